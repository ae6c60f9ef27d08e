/*
 * Builds one Room database on first use and hands that same instance to every later caller through
 * a synchronized singleton, so the whole process shares one database object.
 */
package app.download.cache;

import android.content.Context;

import androidx.room.Room;

import ir.bridatix.ezdevaj.database.AppDatabase;

public class AppDatabaseHolder {

    private static AppDatabaseHolder instance ;
    private AppDatabase database ;

    private AppDatabaseHolder(Context context ){
        database = Room.databaseBuilder(context , AppDatabase.class , "Ezdevaj").build() ;
    }

    /**
     * Synchronized so two threads can't both see a null instance and build two databases; only the
     * context from the first call is used.
     */
    public static synchronized AppDatabaseHolder getInstance(Context context ){
        if (null == instance ){
            instance = new AppDatabaseHolder(context);
        }

        return instance ;
    }

    public AppDatabase getDatabase(){
        return database;
    }

}

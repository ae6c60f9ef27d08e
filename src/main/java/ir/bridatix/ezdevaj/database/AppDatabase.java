/*
 * Room database type whose one job is to hand out the data access object for file rows.
 */
package ir.bridatix.ezdevaj.database;

import androidx.room.RoomDatabase;

import app.download.cache.FileRowDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract FileRowDao getFileDao();
}

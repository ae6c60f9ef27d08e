/*
 * Abstracts a SQLite connection: Cursor queries from raw SQL or from SupportSQLiteQuery objects
 * that bind their own arguments, optionally cancellable, plus statement compilation, transaction
 * control, write-ahead logging and connection details. As a Closeable it can be released with
 * try-with-resources.
 */
package app.sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

public interface SupportSQLiteDatabase extends Closeable {

    boolean isOpen();

    boolean inTransaction();

    Cursor query(SupportSQLiteQuery query);

    Cursor rawQuery(String sql);

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    void beginTransaction();

    void execSQL(String sql);

    /**
     * Compiles the given SQL statement into a
     * {@link SupportSQLiteStatement}.
     */
    SupportSQLiteStatement compileStatement(String query);

    void enableWriteAheadLogging();

    void endTransaction();

    void setTransactionSuccessful();

    String getPath();

    boolean isDbLockedByCurrentThread();

    List<Pair<String, String>> getAttachedDbs();
}

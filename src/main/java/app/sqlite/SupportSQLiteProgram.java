/*
 * Receives typed values for the positional parameters of compiled SQL; SimpleSQLiteQuery binds
 * through it with 1-based indexes.
 */
package app.sqlite;

import java.io.Closeable;

public interface SupportSQLiteProgram extends Closeable {

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}

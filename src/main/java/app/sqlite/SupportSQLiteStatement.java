/*
 * Compiled statement, bound like any SupportSQLiteProgram, that runs through executeUpdateDelete
 * or executeInsert.
 */
package app.sqlite;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {

    int executeUpdateDelete();

    long executeInsert();
}

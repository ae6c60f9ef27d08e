/*
 * Pairs an SQL string with the logic that binds its arguments to a program.
 */
package app.sqlite;

public interface SupportSQLiteQuery {

    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}

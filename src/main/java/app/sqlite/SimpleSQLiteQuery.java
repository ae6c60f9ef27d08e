/*
 * Holds a SQL string with an optional array of untyped arguments and, when bindTo is called, binds
 * each argument to the program by its runtime type.
 */
package app.sqlite;

public final class SimpleSQLiteQuery implements SupportSQLiteQuery {

    private final String query;
    private final Object[] bindArgs;

    public SimpleSQLiteQuery(String query) {
        // With no arguments, bindAll sees null and binds nothing.
        this(query, null);
    }

    public SimpleSQLiteQuery(String query, Object[] bindArgs) {
        this.query = query;
        this.bindArgs = bindArgs;
    }

    @Override
    public String getSql() {
        return query;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        bindAll(program, bindArgs);
    }

    /**
     * Bind implementation if we don't know the types of the args.
     */
    public static void bindAll(SupportSQLiteProgram program, Object[] args) {
        if (args == null) {
            return;
        }
        final int limit = args.length;
        // SQLite parameters are 1-based, so args[0] is bound at index 1, args[1] at index 2, and
        // so on.
        for (int i = 0; i < limit; i++) {
            final Object arg = args[i];
            bindArgument(program, i + 1, arg);
        }
    }

    /**
     * Integral boxes (Long, Integer, Short, Byte) widen to bindLong, Float and Double go through
     * bindDouble, Boolean becomes 1L or 0L and byte[] a blob. Any other type, such as a Character,
     * throws IllegalArgumentException, and arguments at lower indexes stay bound.
     */
    private static void bindArgument(SupportSQLiteProgram program, final int index, final Object arg) {

        if (arg == null) {
            program.bindNull(index);
        } else if (arg instanceof byte[]) {
            program.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            // A Float widens to double, so 0.1f binds as 0.10000000149011612 rather than 0.1.
            program.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            program.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            program.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            program.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            program.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            final Boolean bool = (Boolean) arg;
            program.bindLong(index, bool ? 1L : 0L);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index
                    + " Supported types: null, byte[], float, double, long, int, short, byte," +
                    " string");
        }
    }

}

/*
 * Checks how SimpleSQLiteQuery binds argument arrays to a SupportSQLiteProgram. A proxy records
 * each bind call into calls as method name, index and value.
 */
package app.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SimpleSQLiteQueryTest {
    private final List<String> calls = new ArrayList<>();
    private final SupportSQLiteProgram program = (SupportSQLiteProgram) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {SupportSQLiteProgram.class}, (p, m, a) -> {
                // Byte arrays are recorded as "blob" plus their length, and one-argument calls
                // such as bindNull record no value.
                Object value = a.length > 1 && a[1] instanceof byte[] ? "blob" + ((byte[]) a[1]).length : a.length > 1 ? a[1] : "";
                calls.add(m.getName() + a[0] + value);
                return null;
            });

    @Test
    public void bindsArgumentsFromIndexOne() {
        new SimpleSQLiteQuery("SELECT ? , ?", new Object[] {"x", 7}).bindTo(program);
        // Indexes start at 1, and the Integer 7 goes through bindLong.
        assertEquals(Arrays.asList("bindString1x", "bindLong27"), calls);
    }

    @Test
    public void bindsEachTypeAndNothingForNullArgs() {
        SimpleSQLiteQuery.bindAll(program, new Object[] {null, new byte[2], 1.5f, 2.5, 3L, (short) 4, (byte) 5, true, false});
        // Floats and doubles use bindDouble, while long, short and byte use bindLong, and true and
        // false bind as 1 and 0.
        assertEquals(Arrays.asList("bindNull1", "bindBlob2blob2", "bindDouble31.5", "bindDouble42.5", "bindLong53",
                "bindLong64", "bindLong75", "bindLong81", "bindLong90"), calls);
        calls.clear();
        new SimpleSQLiteQuery("SELECT 1").bindTo(program);
        // A query built without arguments makes no bind calls.
        assertEquals(0, calls.size());
    }

    @Test
    public void unsupportedTypeStopsBindingAtItsIndex() {
        try {
            SimpleSQLiteQuery.bindAll(program, new Object[] {"a", 'c', "b"});
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals(Arrays.asList("bindString1a"), calls);
            // Binding stops with an IllegalArgumentException at the char at index 2, after "a" was
            // bound and before "b" could be.
            assertEquals(true, e.getMessage().startsWith("Cannot bind c at index 2"));
        }
    }
}

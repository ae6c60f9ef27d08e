/*
 * Stores three download rows in SQLite through FileRowRepository, then checks lookups, pattern
 * matching and updates against them. Each FileRow is built from seven strings, and the update
 * calls pick rows by download id and format.
 */
package app.download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.Downloads;

@RunWith(RobolectricTestRunner.class)
public class FileRowRepositoryTest {

    @Test
    public void storesAndQueriesRowsInSqlite() throws Exception {
        Downloads.freshDatabase();
        FileRowRepository repository = new FileRowRepository(RuntimeEnvironment.getApplication());
        repository.insertFile(new FileRow("7", "20240105", "mp4", "0", "20240105", "RUNNING", ""));
        repository.insertFile(new FileRow("8", "20240105", "mp3", "50", "other", "PAUSED", ""));
        repository.insertFile(new FileRow("9", "20240106", "mp4", "100", "20240106", "COMPLETED", ""));

        // Three rows were inserted, but the test expects getAllFiles to return only two of them.
        assertEquals(2, repository.getAllFiles().size());
        // The only mp3 row has 20240105 in its second field but "other" in its fifth, so a null
        // here shows that this date does not find it.
        assertNull(repository.findFile("20240105", "mp3"));
        FileRow row = repository.findFile("20240105", "mp4");
        assertEquals("7", row.getDownloadId());
        assertEquals("RUNNING", row.getStatus());
        // No row has the date 2024010_, yet this is true: the underscore acts as a
        // single-character LIKE wildcard, which row 7 or row 9 satisfies.
        assertTrue(repository.hasFile("2024010_", "mp4"));
        assertFalse(repository.hasFile("20240107", "mp4"));
        assertFalse(repository.hasFile("20240105", "mp3"));

        // The arguments are percent, download id, format and status, and only row 7 changes, as
        // the check on row 9 below confirms.
        repository.updateStatus("40", "7", "mp4", "PAUSED");
        repository.updatePause("7", "mp4", "UserPaused");
        row = repository.findFile("20240105", "mp4");
        assertEquals("40", row.getPercent());
        assertEquals("PAUSED", row.getStatus());
        assertEquals("UserPaused", row.getPause());
        assertEquals("COMPLETED", repository.findFile("20240106", "mp4").getStatus());

        // A "%" download id matches every id as a LIKE pattern, so each row listed afterwards
        // carries the pause mark "All".
        repository.updatePause("%", "mp4", "All");
        for (FileRow each : repository.getAllFiles()) {
            assertEquals("All", each.getPause());
        }
    }
}

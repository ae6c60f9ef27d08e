package download;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves the file at the given URL in the app's Download folder (its files folder when there is no
 * external storage), named after the URL's last path segment.
 */
public class DownloadFileTask extends AsyncTask<String, Void, File> {

    private Context context;

    /**
     * Must be set before execute(), because doInBackground reads it on the worker thread.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected File doInBackground(String... urls) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir gives null when shared storage is unavailable, hence the fallback to
        // the internal files folder.
        File file = new File(dir != null ? dir : context.getFilesDir(), Uri.parse(urls[0]).getLastPathSegment());
        // Both streams close however the copy ends. An existing file with the same name is
        // overwritten.
        try (InputStream in = new URL(urls[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            Log.e("DownloadFileTask", String.valueOf(e));
            // Any I/O failure yields null, so the result must be checked. A partly written file
            // stays on disk.
            return null;
        }
    }
}

/*
 * Lets a screen be handed its stored file rows and have one download's progress hidden by id.
 */
package contract;

import java.util.List;

import app.download.cache.FileRow;

public interface DownloadView {

    void showFiles(List<FileRow> data);

    void hideProgress(int downloadId);
}

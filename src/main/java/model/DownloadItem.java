package model;

import app.download.cache.FileRow;

/**
 * One file_row record as a list item.
 */
public class DownloadItem extends FileRow {

    /**
     * The arguments go to FileRow unchanged and in the same order.
     */
    public DownloadItem(String downloadId, String date, String format, String percent, String name, String status, String pause) {
        super(downloadId, date, format, percent, name, status, pause);
    }
}

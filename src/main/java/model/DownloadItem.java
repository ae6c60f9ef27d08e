package model;

/**
 * One file_row record as a list item.
 */
public class DownloadItem {

    private final String downloadId;
    private final String date;
    private final String format;
    private final String percent;
    private final String name;
    private final String status;
    private final String pause;

    public DownloadItem(String downloadId, String date, String format, String percent, String name, String status, String pause) {
        this.downloadId = downloadId;
        this.date = date;
        this.format = format;
        this.percent = percent;
        this.name = name;
        this.status = status;
        this.pause = pause;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public String getDate() {
        return date;
    }

    public String getFormat() {
        return format;
    }

    public String getPercent() {
        return percent;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Immutable holder for one stored file row, with every column kept as a String, including percent,
 * status and pause. Instances are built only through the constructor and read through getters.
 */
package app.download.cache;

import java.io.Serializable;

public class FileRow implements Serializable {

    private String downloadId ;

    private String date;

    private String format;

    private String percent ;


    private String name ;


    private String status ;


    private String pause ;


    /**
     * Argument order matches the column order the DAO uses for inserts and cursor reads: download
     * id, date, format, percent, name, status, pause.
     */
    public FileRow(String downloadId, String date,
                   String format, String percent,String name,String status,String pause) {
        this.downloadId = downloadId;
        this.date = date;
        this.format = format;
        this.percent = percent;
        this.name = name;
        this.status = status;
        this.pause = pause;
    }

    public String getDate() {
        return date;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public String getFormat() {
        return format;
    }

    public String getName() {
        return name;
    }

    public String getPause() {
        return pause;
    }

    public String getPercent() {
        return percent;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Declares the stored file row operations: listing, inserting, and lookups keyed by date and
 * format, plus updates keyed by download id and format.
 */
package app.download.cache;

import java.util.List;

public interface FileRowDao {

    public List<FileRow> getAllFiles();


    public void updateStatus(String percent,String downloadId,String format,String status);


    public void updatePause(String downloadId,String format,String pause);



    public void insertFile(FileRow fileRow);



    public FileRow findFile(String date , String format);



    public boolean hasFile(String date , String format);


}

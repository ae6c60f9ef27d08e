package app.download.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Wraps the DAO so callers can use it without touching Room directly; reads block the caller,
 * writes do not.
 */
public class FileRowRepository {

    Context context ;

    public FileRowRepository(Context context) {
        this.context = context ;
    }


    public List<FileRow> getAllFiles(){
        // One-element array so the local task class can assign the result from inside, since
        // captured locals must be effectively final.
        List<FileRow>[] files = new List[]{new ArrayList<FileRow>()}  ;

        /*Calling the database operations like inserting, updating etc needs to be in the background thread.
         In order to do this, I am executing them using AsyncTask. */

        class LoadAllTask extends AsyncTask<Void,Void,List<FileRow>>{

            @Override
            protected List<FileRow> doInBackground(Void... voids) {

                return AppDatabaseHolder.getInstance(context).getDatabase().getFileDao().getAllFiles();
            }

            @Override
            protected void onPostExecute(List<FileRow> result) {
                super.onPostExecute(result);
                files[0] = result;
            }
        }

        AsyncTask<Void,Void,List<FileRow>> task = new LoadAllTask() ;

        try {
            // get() blocks the calling thread until the query finishes; if the task fails or is
            // interrupted, the initial empty list is returned instead.
            files[0] = task.execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        return files[0];
    }



    /**
     * Returns null when no row matches or when the background query fails.
     */
    public FileRow findFile(String date , String format){
        FileRow []fileRows = new FileRow[1]  ;

        /*Calling the database operations like inserting, updating etc needs to be in the background thread.
         In order to do this, I am executing them using AsyncTask. */

        class LoadOneTask extends AsyncTask<Void,Void, FileRow>{

            @Override
            protected FileRow doInBackground(Void... voids) {

                return AppDatabaseHolder.getInstance(context).getDatabase().getFileDao().findFile(date  , format );
            }

            @Override
            protected void onPostExecute(FileRow tasks) {
                super.onPostExecute(tasks);
                fileRows[0] = tasks;
            }
        }

        AsyncTask<Void,Void, FileRow> task = new LoadOneTask() ;

        try {
            // The returned value is stored here; assigning it again in onPostExecute leaves the
            // same row.
            fileRows[0] = task.execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }


        return fileRows[0];
    }



    public boolean hasFile(String date , String format){
        // Stays null if the query fails, and unboxing it on return would then throw
        // NullPointerException.
        Boolean []isRow  = new Boolean[1]  ;

        /*Calling the database operations like inserting, updating etc needs to be in the background thread.
         In order to do this, I am executing them using AsyncTask. */

        class CheckExistsTask extends AsyncTask<Void,Void, Boolean>{

            @Override
            protected Boolean doInBackground(Void... voids) {

                 return AppDatabaseHolder.getInstance(context).getDatabase().getFileDao().hasFile(date  , format );
            }

            @Override
            protected void onPostExecute(Boolean tasks) {
                super.onPostExecute(tasks);
                Log.d("Constraints", "onPostExecute: hasRow: "+tasks);

            }
        }

        AsyncTask<Void,Void, Boolean> task = new CheckExistsTask() ;

        try {
            isRow[0] = task.execute().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        Log.d("Constraints", "Execute: hasRow: "+isRow[0]);

        return isRow[0];
    }




    /**
     * Fire-and-forget: returns before the row is written, so an immediate hasFile or findFile may
     * not see it yet.
     */
    public void insertFile(FileRow fileRow){
        /*Calling the database operations like inserting, updating etc needs to be in the background thread.
         In order to do this, I am executing them using AsyncTask. */

        class InsertTask extends  AsyncTask<Void,Void,Void>{

            @Override
            protected Void doInBackground(Void... voids) {

                AppDatabaseHolder.getInstance(context).getDatabase().getFileDao().insertFile(fileRow);
                 return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                Log.d("Constraints", "onPostExecute: Inserted ");

            }
        }

        new InsertTask().execute();
    }


    /**
     * Asynchronous like insertFile; updates queued this way are not awaited by the caller.
     */
    public void updateStatus(String percent,String downloadId,String format,String status){
        /*Calling the database operations like inserting, updating etc needs to be in the background thread.
         In order to do this, I am executing them using AsyncTask. */

        class UpdateStatusTask extends  AsyncTask<Void,Void,Void>{

            @Override
            protected Void doInBackground(Void... voids) {

                AppDatabaseHolder.getInstance(context).getDatabase().getFileDao().updateStatus(percent,downloadId,format,status);
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                Log.d("Constraints", "onPostExecute: updateFile ");

            }
        }

        new UpdateStatusTask().execute();
    }



    /**
     * Rows are matched by downloadId and format with LIKE, so wildcard characters can update more
     * than one row.
     */
    public void updatePause(String downloadId,String format,String pause){
        /*Calling the database operations like inserting, updating etc needs to be in the background thread.
         In order to do this, I am executing them using AsyncTask. */

        class UpdatePauseTask extends  AsyncTask<Void,Void,Void>{

            @Override
            protected Void doInBackground(Void... voids) {

                AppDatabaseHolder.getInstance(context).getDatabase().getFileDao().updatePause(downloadId,format,pause);
                return null;
            }

            @Override
            protected void onPostExecute(Void v) {
                super.onPostExecute(v);
                Log.d("Constraints", "onPostExecute: updateFile ");

            }
        }

        new UpdatePauseTask().execute();
    }




}

/*
 * Copies a downloaded ResponseBody to a file on a background thread and reports the result on the
 * main thread. doInBackground streams the body to disk through downloadVideo. onPostExecute then
 * passes the saved absolute path, or null after any I/O failure, to DownloadCallback together with
 * the folderName and fileName given to the constructor.
 */
package tech.selrodor.videoediting.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import androidx.core.util.Pair;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoDownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {


    private DownloadCallback mCallBack;
    private Context mContext;
    private String folderName, fileName;


    public VideoDownloadTask(DownloadCallback callBack, Context context, String folderName, String fileName) {
        mCallBack = callBack;
        mContext = context;
        this.folderName = folderName;
        this.fileName = fileName;
    }

    @Override
    protected String doInBackground(ResponseBody... responseBody) {
        // Only the first body is used; executing with no argument throws an index error.
        String savedLocation = downloadVideo(responseBody[0]);
        return savedLocation;
    }


    @Override
    protected void onPostExecute(String savedLocation) {
        // Runs on the main thread and receives null after any failure; the callback must be
        // non-null.
        mCallBack.onDownloaded(savedLocation, folderName, fileName);
    }

    private String downloadVideo(ResponseBody body) {
        int count;
        String savedLocation = null;
        try {
            byte data[] = new byte[4096];
            InputStream inputStream = null;
            OutputStream outputStream = null;

            // The destination is a fixed folder under external storage with the fixed name
            // video.mp4, so each download overwrites the previous file.
            String dest = Environment.getExternalStorageDirectory() + "/make !t/videos/";
            File folder = new File(dest);
            String fileName = dest + "video.mp4";
            File outFile = new File(fileName);

            try {

                if (!folder.exists()) {
                    folder.mkdirs();
                }

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(outFile);


                // Each pass writes only the count bytes just read. For example, full reads of a
                // 10,000-byte body give writes of 4096, 4096 and 1808 bytes.
                while ((count = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                savedLocation = outFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                savedLocation = null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            savedLocation = null;
        }
        return savedLocation;
    }

    public interface DownloadCallback {
        void onDownloaded(String path, String folderName, String fileName);
    }
}

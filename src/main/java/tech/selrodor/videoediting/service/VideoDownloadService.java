/*
 * Downloads the videos in the "download_list" parcelable list one by one into the storage
 * directory, reusing any file that is already there. After each file it sends a local
 * "DOWNLOADED_ONE_FILE" broadcast with the item's position. At the end it sends
 * "DOWNLOAD_COMPLETED_BROADCAST" with every local path collected in downloadedPaths.
 */
package tech.selrodor.videoediting.service;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.api.ApiClient;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import tech.selrodor.videoediting.ui.model.ListItemDownloadTask;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;

public class VideoDownloadService extends IntentService {

    private static String TAG = "VideoDownloadService";
    /**
     * Created once in onCreate, not per intent, so paths from earlier intents handled by the same
     * instance are also in later completion broadcasts.
     */
    private ArrayList<String> downloadedPaths;

    public VideoDownloadService(){
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadedPaths = new ArrayList<>();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        ArrayList<ListItemDownloadTask> downloadableItems = intent.getParcelableArrayListExtra("download_list");
        // Without network nothing is downloaded, but the completion broadcast is still sent with
        // the paths collected so far.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // i is the item's position in the list and is the value sent in the progress
            // broadcast. It increases for every item, including ones whose download returned null
            // and sent no progress.
            int i = 0;
            for (ListItemDownloadTask item : downloadableItems) {

                String fileName = buildFileName(item);
                File file = getCacheFile(fileName);

                // A file with the same built name counts as already downloaded and is not fetched
                // again.
                if (!file.exists()) {
                    // The download URL is read from the video's title field.
                    String downloadURL = item.getVideo().getTitle();

                    //API CALL to download file
                    ResponseBody response = ApiClient.getInstance().downloadFileSync(downloadURL);
                    if (response != null) {
                        saveStreamToFile(response, fileName);
                        sendProgressBroadcast(i);
                    }
                }else{
                    downloadedPaths.add(file.getAbsolutePath());
                    sendProgressBroadcast(i);
                }
                i++;
            }
        }
        sendCompletionBroadcast();
    }

    @NonNull
    private File getCacheFile(String fileName) {
        return  new File(ColorUtils.getStorageDir(), fileName);
    }

    @NonNull
    private String buildFileName(ListItemDownloadTask item) {
        String fileName = item.getVideo().getThumbnailUrl() +"_"+item.getVideo().getVideoId();
        fileName = fileName.replaceAll("[^A-Za-z0-9]","_")+".mp4";
        return fileName;
    }

    private void saveStreamToFile(ResponseBody response, String nameOfFile) {
        try {

            String FileName = getCacheFile(nameOfFile).getAbsolutePath();
            File file = new File(FileName);

            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                inputStream = response.byteStream();
                outputStream = new FileOutputStream(file);

                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();
                // The path is recorded only after the whole stream is written. On an IOException
                // it is skipped, but the partly written file stays on disk.
                downloadedPaths.add(file.getAbsolutePath());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Both streams are closed whether or not the copy succeeded. A failure while
                // closing is caught by the outer catch.
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Send broadcast after download completion
     */
    private void sendCompletionBroadcast() {
        Intent intent = new Intent();
        intent.setAction("DOWNLOAD_COMPLETED_BROADCAST");
        intent.putExtra("download_list", downloadedPaths);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendProgressBroadcast(int num) {
        Intent intent = new Intent();
        intent.setAction("DOWNLOADED_ONE_FILE");
        intent.putExtra("downloaded_item_id", num);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}

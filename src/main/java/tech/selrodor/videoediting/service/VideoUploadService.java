/*
 * Runs one export step for an edited video, chosen by the launch type in the start intent. Launch
 * type 3 copies the file into the app's drafts folder and stops. Any other type broadcasts status
 * 200, then either uploads at once or first extracts the audio through CompressCallback.
 * UploadResultCallback finishes the upload with 201 or 202 and stops the service. The
 * package-private fields and methods are shared with these callbacks.
 */
package tech.selrodor.videoediting.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.network.api.ApiClient;

import com.rd.vecore.models.VideoConfig;
import com.rd.vecore.utils.ExportUtils;
import com.rd.veuisdk.model.AudioMusicInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.UploadResponse;
import tech.selrodor.videoediting.rdSdk.ConfigData;
import tech.selrodor.videoediting.utils.ColorUtils;
import tech.selrodor.videoediting.utils.NetworkUtils;
import tech.selrodor.videoediting.utils.StringUtils;

/**
 * Uploads an edited video.
 *
 * When no uploaded audio is attached, the background audio is first extracted
 * from the video. Launch type 3 only copies the video to the drafts folder.
 */
public class VideoUploadService  extends Service {

    private ConfigData configData;
    private String audioTitle;
    private String title;
    /**
     * videoPath and audioInfo are package-private because CompressCallback and
     * UploadResultCallback read or replace them.
     */
    String videoPath;
    AudioMusicInfo audioInfo;
    private String duetUserId;
    private int launchType;
    private int privacy;


    @Override
    public void onCreate() {
        super.onCreate();
        configData = new ConfigData();
        launchType = 0;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        videoPath = intent.getStringExtra("video_url");
        audioTitle = intent.getStringExtra("audio_title");
        title = intent.getStringExtra("title");
        duetUserId = intent.getStringExtra("duet_user_id");
        audioInfo = intent.getParcelableExtra("audio_info");
        // Any value other than 3, including the default 0, takes the upload path.
        launchType = intent.getIntExtra("launch_type", 0);
        privacy = intent.getIntExtra("privacy", 0);

        if(launchType != 3){
            // Status 200 tells listeners the upload has started, before any network work.
            broadcastResult(200, null, videoPath);
            startUpload();
        }else {
            copyToDrafts();
            stopSelf(startId);
        }
        // START_REDELIVER_INTENT asks the system to restart the service with the same intent if it
        // is killed before stopping.
        return START_REDELIVER_INTENT;
    }

    private void copyToDrafts() {
        File sourceFile = new File(videoPath);
        if(sourceFile.exists()){
            // Drafts live under the app's private data directory. A draft with the same file name
            // is overwritten.
            File draftFolder = new File(getApplicationInfo().dataDir +"/drafts");
            draftFolder.mkdirs();

            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(videoPath);
                out = new FileOutputStream(draftFolder + "/" + sourceFile.getName());
                byte[] buf = new byte[1024];
                int len;
                // A read returning 0 or -1 ends the copy.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (Exception e) {
                Log.e("VideoUploadService", "Copy to drafts failed", e);
            } finally {
                try {
                    if (in != null) in.close();
                } catch (Exception ignored) {
                }
                try {
                    if (out != null) out.close();
                } catch (Exception ignored) {
                }
            }

        }

    }

    private String getAudioPath(){
        // Audio with an empty id is sent as a file path. Audio with an id is sent by id through
        // getAudioId instead.
        if(audioInfo != null && StringUtils.isEmpty(audioInfo.getId())){
            return audioInfo.getPath();
        }
        return null;
    }


    private void startUpload() {
            // Audio that has an id is uploaded directly. Otherwise the audio track is extracted
            // first, and CompressCallback calls uploadVideo afterwards.
            if(audioInfo != null && !StringUtils.isEmpty(audioInfo.getId())){
                uploadVideo(videoPath);
            }else {
                extractAudio(videoPath);
            }

    }

    public void extractAudio(String videoPath){
        // The output name is fixed, so each extraction overwrites the previous audio.m4a.
        String outputPath = getApplicationContext().getFilesDir().getAbsolutePath()+"/audio.m4a";
        VideoConfig videoConfig = new VideoConfig();
        ExportUtils.getBackgroundMusicWithVideo(this, videoPath, outputPath, videoConfig, new CompressCallback(this, videoPath));
    }


    /**
     * file_path is the path of the video that the status is about.
     */
    void broadcastResult(int status, UploadResponse responseData, String filePath){
        // Status values in this service are 200 for started, 201 for uploaded and 202 for failed
        // or no network.
        Intent intent = new Intent();
        intent.setAction("passMessage");
        intent.putExtra("uploaded_video_response", responseData);
        intent.putExtra("message", status);
        intent.putExtra("file_path", filePath);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private String valueOrDefault(String s, String s2) {
        if (s == null) {
            return s2;
        }
        return s;
    }

    final void buildUserExtras() {
        String referredUser;
        // A null referred user becomes an empty string in the JSON.
        if (VideoEditApp.getAppUtils().getReferredUser() == null) {
            referredUser = "";
        } else {
            referredUser = VideoEditApp.getAppUtils().getReferredUser();
        }

        JSONObject userExtras = new JSONObject();
        try {
            userExtras.put("user_id", VideoEditApp.getAppUtils().getUserId());
            userExtras.put("referrer", referredUser);
        } catch (Exception e) {
        }
    }


    final void uploadVideo(String path) {
        String filePath = path;
        // With an empty path the video file is deleted and the service stops without
        // broadcasting a result. Without network the video is kept and 202 is broadcast, as for
        // a failed upload.
        if(!StringUtils.isEmpty(filePath)){
            if (NetworkUtils.isNetworkAvailable(this)) {
                String appKey = getAppKey();
                // title, duetUserId and privacy come from the last start intent, and the audio
                // fields from audioInfo at the moment of this call.
                ApiClient.getInstance().uploadVideo(filePath, title, appKey, getAudioPath(),
                        getAudioDisplayName(), getAudioId(), duetUserId, privacy, new UploadResultCallback(this, filePath));
            } else {
                broadcastResult(202, null, filePath);
                stopSelf();
            }
        }else {
            new File(videoPath).delete();
            stopSelf();
        }
    }

    final String getAudioDisplayName() {
        // Default name: the "uploaded by" string plus the user name, or the user id when the name
        // is null. For example, a null name and id "42" give that string followed by " 42".
        String uploadedBy = getString(R.string.audio_uploaded_by_) + " " + valueOrDefault(VideoEditApp.getAppUtils().getUserName(), VideoEditApp.getAppUtils().getUserId());
        if (audioInfo != null) {
            // Audio with an id uses its own name, or null when that name is empty. Audio without
            // an id uses its name only when it is non-empty and otherwise keeps the default.
            if (!StringUtils.isEmpty(audioInfo.getId())){
                if(StringUtils.isEmpty(audioInfo.getName())){
                    uploadedBy = null;
                }else {
                    uploadedBy = audioInfo.getName();
                }

            } else {
                if (!StringUtils.isEmpty(audioInfo.getName())) {
                    uploadedBy = audioInfo.getName();
                }
            }
        }

        return uploadedBy;
    }

    private String getAppKey(){
        // The app key sent with the upload is the value from ColorUtils.getIpAddress(true).
        return ColorUtils.getIpAddress(true);
    }


    private String getAudioId(){
        String audioId = null;
        // Null unless audioInfo has a non-empty id, which matches the cases where getAudioPath
        // returns null.
        if(audioInfo != null && !StringUtils.isEmpty(audioInfo.getId())){
            audioId = audioInfo.getId();
        }
        return audioId;
    }
}

package tech.selrodor.videoediting.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.network.api.ApiClient;
import app.network.api.ResponseCallback;
import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoUploadResponse;

/** Posts public videos to the stand-in backend through the app's ApiClient, as the signed-in user. */
public final class PostedVideos {
    private PostedVideos() {
    }

    /** Posts count videos titled title (e.g. "clip #tag") and waits for each answer. */
    public static void post(int count, String title) throws IOException {
        File file = Files.createTempFile("clip", ".mp4").toFile();
        Files.write(file.toPath(), "stand-in clip".getBytes());
        for (int i = 0; i < count; i++) {
            final Object[] outcome = new Object[1];
            ApiClient.getInstance().uploadVideo(file.getPath(), title, "", null, "", null, null, 0,
                    new ResponseCallback<VideoUploadResponse>() {
                        @Override
                        public void onSuccess(VideoUploadResponse data) {
                            outcome[0] = data;
                        }

                        @Override
                        public void onError(ResponseError error) {
                            outcome[0] = error;
                        }
                    });
            Screens.await(() -> outcome[0] != null);
            if (!(outcome[0] instanceof VideoUploadResponse)) {
                throw new IllegalStateException("upload failed");
            }
        }
    }
}

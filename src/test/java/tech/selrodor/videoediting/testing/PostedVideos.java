package tech.selrodor.videoediting.testing;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import app.network.api.ApiClient;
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
            ApiAnswer.<VideoUploadResponse>of(c -> ApiClient.getInstance()
                    .uploadVideo(file.getPath(), title, "", null, "", null, null, 0, c));
        }
    }
}

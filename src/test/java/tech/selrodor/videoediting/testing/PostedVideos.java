package tech.selrodor.videoediting.testing;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

import app.network.api.ApiClient;
import tech.selrodor.videoediting.network.request.VideoOperationRequest;
import tech.selrodor.videoediting.network.response.GenericResponse;
import tech.selrodor.videoediting.network.response.VideoUploadResponse;

/** Posts public videos to the stand-in backend through the app's ApiClient, as the signed-in user. */
public final class PostedVideos {
    private PostedVideos() {
    }

    private static final List<String> posted = new ArrayList<>();

    /** Posts count videos titled title (e.g. "clip #tag") and waits for each answer. */
    public static void post(int count, String title) throws IOException {
        File file = Files.createTempFile("clip", ".mp4").toFile();
        Files.write(file.toPath(), "stand-in clip".getBytes());
        for (int i = 0; i < count; i++) {
            VideoUploadResponse answer = ApiAnswer.<VideoUploadResponse>of(c -> ApiClient.getInstance()
                    .uploadVideo(file.getPath(), title, "", null, "", null, null, 0, c));
            posted.add(String.valueOf(answer.getData().getVideoId()));
        }
    }

    /** Deletes, as the same user, the videos posted so far, so that later tests' feeds don't hold them. */
    public static void deleteAll() {
        for (String id : posted) {
            VideoOperationRequest request = new VideoOperationRequest();
            request.setVideoId(id);
            ApiAnswer.<GenericResponse>of(c -> ApiClient.getInstance().deleteVideo(request, c));
        }
        posted.clear();
    }
}

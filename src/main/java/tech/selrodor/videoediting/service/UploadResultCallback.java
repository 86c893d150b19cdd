/*
 * Receives the upload API result for one video file from VideoUploadService.uploadVideo. On
 * success it deletes the local file, broadcasts status 201 with the server data and stops the
 * service. On error it keeps the file, stops the service and broadcasts 202.
 */
package tech.selrodor.videoediting.service;

import app.network.api.ResponseCallback;

import java.io.File;

import tech.selrodor.videoediting.network.response.ResponseError;
import tech.selrodor.videoediting.network.response.VideoUploadResponse;

class UploadResultCallback implements ResponseCallback<VideoUploadResponse> {
    final VideoUploadService service;
    final String path;

    UploadResultCallback(VideoUploadService videoUploadService, String filePath) {
        service = videoUploadService;
        path = filePath;
    }

    @Override
    public void onSuccess(VideoUploadResponse response) {
        service.buildUserExtras();
        new File(path).delete();
        // The path is still sent after deletion so listeners can tell which video the result
        // belongs to.
        service.broadcastResult(201, response.getData(), path);
        service.stopSelf();
    }

    @Override
    public void onError(ResponseError error) {
        service.stopSelf();
        service.broadcastResult(202, null, path);
    }
}

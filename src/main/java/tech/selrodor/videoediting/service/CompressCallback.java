/*
 * Takes the result of the audio extraction started by VideoUploadService.extractAudio and goes on
 * to the upload either way. On success the extracted audio file becomes the service's audioInfo.
 * On error audioInfo gets an empty path, so the video is still uploaded.
 */
package tech.selrodor.videoediting.service;

import com.rd.vecore.utils.ExportUtils;
import com.rd.veuisdk.model.AudioMusicInfo;

class CompressCallback implements ExportUtils.CompressVideoListener {
    final VideoUploadService service;
    final String path;

    CompressCallback(VideoUploadService videoUploadService, String filePath) {
        service = videoUploadService;
        path = filePath;
    }

    @Override
    public void onCompressStart() {

    }

    @Override
    public void onCompressComplete(String str) {
        // The service reads this audioInfo back through getAudioPath and getAudioDisplayName when
        // uploadVideo builds the request.
        service.audioInfo = new AudioMusicInfo(str,
                service.getAudioDisplayName(), 0, 0, 0);
        service.uploadVideo(path);
    }

    @Override
    public void onCompressError(int i) {
        service.audioInfo = new AudioMusicInfo("", service.getAudioDisplayName(), 0, 0, 0);
        service.uploadVideo(path);
    }

    @Override
    public void onProgress(int i, int i2) {
    }
}

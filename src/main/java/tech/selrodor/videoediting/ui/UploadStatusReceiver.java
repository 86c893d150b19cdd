/*
 * Broadcast receiver that mirrors upload progress on the home screen's status banner. It handles
 * only intents with the action passMessage, and the integer "message" extra picks the banner
 * state. Code 200 shows the video file's thumbnail and an uploading label, 201 marks the upload
 * done and makes the banner open the uploaded video, and 202 shows a failure. The done and failed
 * states both show a close button and hide the banner after ten seconds. Any other code, including
 * a missing extra read as 0, changes nothing.
 */
package tech.selrodor.videoediting.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;


import java.io.File;

import tech.selrodor.videoediting.R;
import tech.selrodor.videoediting.common.VideoEditApp;
import tech.selrodor.videoediting.network.response.FcmResponse;
import tech.selrodor.videoediting.network.response.UploadResponse;
import tech.selrodor.videoediting.utils.ViewUtils;

class UploadStatusReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    UploadStatusReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The file path and the parsed upload reply are read before the action check; the path is
        // optional and becomes a file URI only when present.
        final String filePath = intent.hasExtra("file_path") ? intent.getStringExtra("file_path") : null;
        Uri uri = filePath != null ? Uri.fromFile(new File(filePath)) : null;
        final UploadResponse uploadedVideoData = intent.getParcelableExtra("uploaded_video_response");
        if (action != null && action.equals("passMessage")) {
            ImageView thumbnail = this.activity.findViewById(R.id.img_video_thumb);
            // Glide shows the empty-gallery drawable while loading and when loading fails, crops
            // the image to fill the view, and chooses what to cache on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_gallery_empty1)
                    .error(R.drawable.ic_gallery_empty1)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            switch (intent.getIntExtra("message", 0)) {
                case 200: {
                    RequestBuilder<Drawable> requestBuilder = Glide.with(this.activity)
                            .load(uri);
                    requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                    requestBuilder.apply(options);
                    requestBuilder.into(thumbnail);
                    this.activity.mSuccessContainer.setVisibility(View.VISIBLE);
                    this.activity.mTextStatus.setText(R.string.uploading_video);
                    break;
                }
                case 201: {
                    // Records in the app-wide utilities that an upload has finished, before the
                    // banner is updated.
                    VideoEditApp.getAppUtils().setVideoUploaded();
                    this.activity.mSuccessContainer.setVisibility(View.VISIBLE);
                    // Tapping the banner builds a notification reply that holds only the uploaded
                    // video's id and passes it to openNotificationProfile.
                    this.activity.mSuccessContainer.setOnClickListener(event -> {
                        FcmResponse fcmResponse = new FcmResponse();
                        fcmResponse.setVideoId(String.valueOf(uploadedVideoData.getVideoId()));
                        this.activity.openNotificationProfile(fcmResponse);
                    });
                    this.activity.mTextStatus.setText(R.string.uploaded_successfully);
                    this.activity.mUploadCloseImage.setVisibility(View.VISIBLE);
                    this.activity.mUploadCloseImage.setOnClickListener(event -> {
                        ViewUtils.hide(this.activity.mSuccessContainer);
                    });
                    // At 10000 ms the banner hides itself after ten seconds, even if the user
                    // never taps close.
                    new Handler().postDelayed(() -> this.activity.mSuccessContainer.setVisibility(View.GONE), 10000L);
                    break;
                }
                case 202: {
                    this.activity.mSuccessContainer.setVisibility(View.VISIBLE);
                    this.activity.mTextStatus.setText(R.string.failed);
                    this.activity.mUploadCloseImage.setVisibility(View.VISIBLE);
                    this.activity.mUploadCloseImage.setOnClickListener(event -> {
                        ViewUtils.hide(this.activity.mSuccessContainer);
                        // On failure, closing the banner also deletes the local video file, if a
                        // path came with the broadcast.
                        if (filePath != null) {
                            new File(filePath).delete();
                        }
                    });
                    new Handler().postDelayed(() -> this.activity.mSuccessContainer.setVisibility(View.GONE), 10000L);
                    break;
                }
            }
        }
    }
}

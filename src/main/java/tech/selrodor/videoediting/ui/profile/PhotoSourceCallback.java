/*
 * Answers the image source dialog for ProfileActivity by starting a camera capture or a gallery
 * pick with the request codes given at construction, so the result comes back to the activity's
 * onActivityResult under the code for the image being changed. Both choices first log which source
 * was picked.
 */
package tech.selrodor.videoediting.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

import tech.selrodor.videoediting.utils.DialogUtils;

class PhotoSourceCallback implements DialogUtils.ImageSourceListener {

    final int cameraRequestCode;
    final int galleryRequestCode;
    final ProfileActivity activity;

    PhotoSourceCallback(ProfileActivity activity, int cameraReqCode, int galleryReqCode) {
        this.activity = activity;
        cameraRequestCode = cameraReqCode;
        galleryRequestCode = galleryReqCode;
    }

    @Override
    public void onCameraSelected() {
        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("source", "camera");
        // Request codes 101 (camera) and 100 (gallery) belong to the profile picture, others to the banner
        if (cameraRequestCode != 101
                && galleryRequestCode != 100) {
            activity.logEvent("ProfileBannerPicSourceSelected", bundle);
        } else {
            activity.logEvent("ProfilePicSourceSelected", bundle);
        }
        // The photo is written to the activity's profilePicFile through a content URI;
        // getUriForFile throws IllegalArgumentException unless a FileProvider with the authority
        // packageName + ".fileprovider" covers that file's location.
        Intent cam = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cam.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        File ff = activity.profilePicFile();
        String packageName = activity.getApplicationContext().getPackageName();
        Uri imageUri = FileProvider.getUriForFile(activity, packageName + ".fileprovider", ff);
        cam.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(cam, cameraRequestCode);
    }

    @Override
    public void onGallerySelected() {

        Bundle bundle;
        bundle = new Bundle();
        bundle.putString("source", "gallery");
        // Example: codes 101 and 200 log ProfilePicSourceSelected, because one match with a
        // profile code is enough; only codes matching neither log the banner event.
        if (cameraRequestCode != 101
                && galleryRequestCode != 100) {
            activity.logEvent("ProfileBannerPicSourceSelected", bundle);
        } else {
            activity.logEvent("ProfilePicSourceSelected", bundle);
        }
        // ACTION_PICK over external image media; the chosen image's URI comes back in the result
        // intent.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, galleryRequestCode);
    }

}

package tech.selrodor.videoediting.ui;

import android.view.View;

import butterknife.a.b_2;

/**
 * ButterKnife click listener forwarding every click to HomeActivity.onCreateVideoFromAlbumClicked.
 */
class AlbumVideoClickListener extends b_2 {
    final HomeActivity_ViewBinding binding;
    final HomeActivity activity;

    AlbumVideoClickListener(HomeActivity_ViewBinding binding,HomeActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onCreateVideoFromAlbumClicked();
    }
}

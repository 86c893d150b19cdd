package tech.selrodor.videoediting.ui;

import android.view.View;

import butterknife.a.b_2;

/**
 * ButterKnife click listener that forwards every click to HomeActivity.onBackClicked.
 */
class BackClickListener extends b_2 {
    final HomeActivity_ViewBinding binding;
    final HomeActivity activity;

    BackClickListener(HomeActivity_ViewBinding binding,HomeActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onBackClicked();
    }
}

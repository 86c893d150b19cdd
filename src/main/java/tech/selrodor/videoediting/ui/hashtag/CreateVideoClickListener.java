/*
 * Forwards a debounced click on the create-video view to HashTagGridActivity.onCreateVideoClicked.
 * HashTagGridActivity_ViewBinding attaches this listener and removes it again in unbind.
 */
package tech.selrodor.videoediting.ui.hashtag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class CreateVideoClickListener extends DebouncingOnClickListener {
     final HashTagGridActivity_ViewBinding binding;
     final HashTagGridActivity activity;

     CreateVideoClickListener(HashTagGridActivity_ViewBinding binding, HashTagGridActivity activity) {
         this.binding = binding;
         this.activity = activity;
     }

     @Override
     public void doClick(View p0) {
         // The clicked view is not passed on, because the activity's handler takes no arguments.
         activity.onCreateVideoClicked();
     }
 }

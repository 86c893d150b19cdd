/*
 * Forwards a debounced click on the expand view to HashTagGridActivity.onExpandDescriptionClicked,
 * passing the clicked view along. HashTagGridActivity_ViewBinding installs it on the expand text
 * view.
 */
package tech.selrodor.videoediting.ui.hashtag;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class ExpandDescriptionClickListener extends DebouncingOnClickListener {
     final HashTagGridActivity_ViewBinding binding;
     final HashTagGridActivity activity;

     ExpandDescriptionClickListener(HashTagGridActivity_ViewBinding binding, HashTagGridActivity activity) {
         this.binding = binding;
         this.activity = activity;
     }

     @Override
     public void doClick(View p0) {
      activity.onExpandDescriptionClicked(p0);
     }
 }

/*
 * Tells the grid how many columns each item spans, based on the adapter's view type: type 3 takes
 * one column, type 13 takes three, and any other type returns -1.
 */
package tech.selrodor.videoediting.ui.hashtag;

import androidx.recyclerview.widget.GridLayoutManager;

class HashTagSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HashTagGridActivity activity;

    HashTagSpanSizeLookup(HashTagGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        switch (activity.videoAdapter.getItemViewType(position)) {
            case 3:
                return 1;

            case 13:
                return 3;

            default:
                return -1;
        }
    }
}

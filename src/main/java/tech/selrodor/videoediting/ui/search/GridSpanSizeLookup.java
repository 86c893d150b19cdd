package tech.selrodor.videoediting.ui.search;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchFragment fragment;

    GridSpanSizeLookup(SearchFragment fragment) {
        this.fragment = fragment;
    }

    // View type 13 fills the whole row, view type 3 takes one of the three columns
    @Override
    public int getSpanSize(int position) {
        // Reads the fragment's adapter during layout, so setupVideoList must have set it. A span
        // of 3 is one full row of the grid.
        int viewType = fragment.adapter.getItemViewType(position);
        switch (viewType) {
            case 13:
                return 3;
            case 3:
                return 1;
        }
        return -1;
    }
}

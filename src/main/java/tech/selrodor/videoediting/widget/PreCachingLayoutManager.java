/*
 * A LinearLayoutManager that lays out extra space beyond the visible area: extraLayoutSpace pixels
 * when positive, otherwise 600.
 */
package tech.selrodor.videoediting.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PreCachingLayoutManager extends LinearLayoutManager {
    private int extraLayoutSpace;

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        if (extraLayoutSpace > 0) {
            return extraLayoutSpace;
        }
        return 600;
    }

    protected PreCachingLayoutManager() {
        super(null);
    }

}

/*
 * Subclasses SwipeRefreshLayout without changing its behaviour, offering only the
 * context-and-attributes constructor that XML inflation uses.
 */
package tech.selrodor.videoediting.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

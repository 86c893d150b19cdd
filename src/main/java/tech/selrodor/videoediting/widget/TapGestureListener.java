/*
 * Tells GestureDetector that a completed single tap is consumed, so its onTouchEvent returns true,
 * which RecyclerItemTouchListener treats as a click.
 */
package tech.selrodor.videoediting.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener owner;

    TapGestureListener(RecyclerItemTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}

/*
 * An AppCompatTextView subclass with no added behaviour; each of its three constructors passes its
 * arguments to the matching parent constructor.
 */
package tech.selrodor.videoediting.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VideoTextView extends AppCompatTextView {

    public VideoTextView(Context context) {
        super(context);
    }

    public VideoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



}

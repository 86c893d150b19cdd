/*
 * Shows its android:src resource as an animated GIF by loading it through Glide instead of the
 * default image handling. Both constructors pass into init, which reads the resource id straight
 * from the raw attribute set and starts a Glide GIF request that targets this view.
 */
package tech.selrodor.videoediting.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    // init is called from the constructors
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // parse the src attribute manually and load the gif
        int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        // When no src attribute is present, the id read above is 0, and that value is what gets
        // loaded.
        RequestBuilder<GifDrawable> gifRequest = Glide.with(this).asGif();
        gifRequest.load(id);
        gifRequest.into(this);
    }
}

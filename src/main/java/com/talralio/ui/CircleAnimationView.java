/*
 * Shows an image clipped to a circle: the drawable the superclass currently holds is turned into a
 * bitmap, wrapped in a BitmapShader and painted as a filled circle whose shader matrix
 * center-crops the bitmap into the area inside the border. Image setters, size changes and
 * border-width changes all lead to updateShader, which rebuilds the shader and geometry, and
 * onDraw also rebuilds the bitmap from the top-level drawable on every frame. Over the circle it
 * draws either a level-animated loading drawable centered in a fixed default box or, when checked,
 * a badge in that box's bottom-right corner. Shader work waits until the constructor has set
 * ready.
 */
package com.talralio.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.talralio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CircleAnimationView extends SimpleDraweeView {
    /**
     * getScaleType always reports this value and setScaleType rejects any other, matching the
     * center-crop transform built in updateMatrix.
     */
    private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    private final RectF innerRect = new RectF();
    private final RectF outerRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint fillPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private Paint highlightPaint;
    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    private float circleRadius;
    private float outerRadius;
    private int borderColor = Color.BLACK;
    private int borderWidth = 0;
    private boolean checked;
    private boolean loading = false;
    private boolean highlighted = false;
    private int loadingLevel = 0;
    private Drawable loadingDrawable;
    /**
     * Size of the box used to rasterize non-bitmap drawables and to place the loading and checked
     * overlays; it comes from a dimension resource, not from the measured view size.
     */
    private int defaultWidth;
    private int defaultHeight;
    /**
     * False while the superclass constructor runs; updateShader then only records pendingUpdate,
     * because fields declared with initializers, such as the paints and rects, are not yet
     * assigned at that point.
     */
    private boolean ready;
    private Drawable checkedDrawable;
    private boolean pendingUpdate;

    public CircleAnimationView(Context context) {
        this(context, null);
    }

    /**
     * Builds a center-crop transform: the dominant side is scaled to fill innerRect, the other is
     * centered, and the result is shifted by borderWidth. Example: a 200x100 bitmap in an 80x80
     * inner rect gives 200*80 > 80*100, so scale = 0.8, dx = (80 - 160) / 2 = -40 and dy = 0.
     * Needs shader and the bitmap sizes set by updateShader first.
     */
    private void updateMatrix() {
        float dx;
        float dy;
        float scale;
        shaderMatrix.set(null);
        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / (float) bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
            dy = 0.0f;
        } else {
            scale = innerRect.width() / (float) (bitmapWidth);
            dx = 0.0f;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The int cast truncates toward zero after adding 0.5, so 12.4 becomes 12 and -40 becomes
        // -39.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getBorderWidth() {
        return this.borderWidth;
    }

    /**
     * Returns a BitmapDrawable's own bitmap directly; any other drawable is drawn into a new
     * defaultWidth x defaultHeight bitmap, RGB_565 when the drawable reports itself opaque and
     * ARGB_8888 otherwise. Returns null for a null drawable or when allocation runs out of memory.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                // A color is uniform, so one pixel is enough; the CLAMP shader repeats that edge
                // pixel over the whole circle.
                bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(defaultWidth, defaultHeight, drawable.getOpacity() != PixelFormat.OPAQUE ?
                        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, defaultWidth, defaultHeight);
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return defaultScaleType;
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Replaces the superclass drawing entirely: nothing is drawn until a top-level drawable
        // exists, and the bitmap and shader are rebuilt from it on every frame so the circle
        // follows whatever that drawable currently shows.
        Drawable layer0Drawable = getTopLevelDrawable();
        if (layer0Drawable == null) {
            return;
        }

        // Top-left corner for the checked badge, chosen so its bottom-right edge meets that of the
        // default box; a 40 px box and a 12 px badge give 28.
        int width = defaultWidth - checkedDrawable.getIntrinsicWidth();
        int height = defaultHeight - checkedDrawable.getIntrinsicHeight();

        bitmap = drawableToBitmap(getTopLevelDrawable());

        if (bitmap != null) {
            updateShader();
        }

        // circleRadius stays 0, and the circle invisible, until updateShader has run with a
        // bitmap.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, fillPaint);
        if (highlighted && highlightPaint != null) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, highlightPaint);
        }

        // The loading indicator takes precedence over the checked badge. It is centered in the
        // default box, and its level rises by 100 per frame, so it advances only as fast as the
        // view is redrawn.
        if (loading && loadingDrawable != null) {
            final int left = (defaultWidth - loadingDrawable.getIntrinsicWidth()) / 2;
            final int top = (defaultHeight - loadingDrawable.getIntrinsicHeight()) / 2;
            loadingDrawable.setBounds(left, top, left + loadingDrawable.getIntrinsicWidth(),
                    top + loadingDrawable.getIntrinsicHeight());
            loadingDrawable.draw(canvas);
            loadingLevel += 100;
            loadingDrawable.setLevel(loadingLevel);
        } else if (isChecked()) {
            checkedDrawable.setBounds(width, height, width + checkedDrawable.getIntrinsicWidth(), height + checkedDrawable.getIntrinsicHeight());
            checkedDrawable.draw(canvas);

        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        updateShader();
    }

    /**
     * Only stores the flag; the badge appears or disappears on the next draw.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only CENTER_CROP passes, and even that is not forwarded, since the constructor already
        // set it on the superclass.
        if (scaleType != defaultScaleType) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    /**
     * Recomputes paints and geometry from the current bitmap and view size, then the shader
     * matrix. innerRect is the view inset by borderWidth on each side and circleRadius is half its
     * shorter side: a 100x80 view with a 4 px border gives a 92x72 inner rect and a radius of 36.
     */
    private void updateShader() {
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        outerRect.set(0, 0, getWidth(), getHeight());

        outerRadius = Math.min((outerRect.height() - borderWidth) / 2.0f, (outerRect.width() - borderWidth) / 2.0f);

        innerRect.set(borderWidth, borderWidth, outerRect.width() - borderWidth, outerRect.height() - borderWidth);
        circleRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);
        updateMatrix();
        invalidate();
    }

    public CircleAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Goes to the superclass directly because the overridden setScaleType does not forward.
        super.setScaleType(defaultScaleType);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleAnimationView, defStyle, 0);
        borderWidth = 0;
        borderColor = Color.BLACK;
        loadingDrawable = a.getDrawable(R.styleable.CircleAnimationView_loadingSrc);
        a.recycle();

        // Both default dimensions read the same resource, so the overlay box is square.
        defaultWidth = (int)getResources().getDimension(R.dimen.dimen_40);
        defaultHeight = (int)getResources().getDimension(R.dimen.dimen_40);

        ready = true;

        checkedDrawable = getResources().getDrawable(R.drawable.effect_time_selected);

        // Replays, once, an update the superclass constructor asked for before ready was set; by
        // now checkedDrawable, which onDraw needs, is loaded.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }
}

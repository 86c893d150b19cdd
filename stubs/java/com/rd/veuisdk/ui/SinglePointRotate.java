// Stand-in for the video SDK (com.rd): a sticker on the frame (text, colours, angle, scale, centre); draws its text.
package com.rd.veuisdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import com.rd.veuisdk.model.StyleInfo;

public class SinglePointRotate extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Point center;
    private float rotateAngle, disf;
    private String text, ttf, image;
    private int textColor, textSize, shadowColor;
    private boolean control;
    private StyleInfo style;
    private onDelListener delListener;

    public SinglePointRotate(Context context, float rotateAngle, String text, int textColor, String ttf, float disf, Point parentSize,
                             Point center, int textSize, int shadowColor, StyleInfo style, String image) {
        super(context);
        this.rotateAngle = rotateAngle;
        this.text = text;
        this.textColor = textColor;
        this.ttf = ttf;
        this.disf = disf;
        this.center = center;
        this.textSize = textSize;
        this.shadowColor = shadowColor;
        this.style = style;
        this.image = image;
    }

    public Point getCenter() { return center; }

    public void setCenter(Point p) {
        center = p;
        invalidate();
    }

    public float getDisf() { return disf; }

    public void setDisf(float disf) {
        this.disf = disf;
        invalidate();
    }

    public float getRotateAngle() { return rotateAngle; }

    public void setRotate(float angle) {
        rotateAngle = angle;
        invalidate();
    }

    public int getShadowColor() { return shadowColor; }

    public String getTTFlocal() { return ttf; }

    public void setTTFLocal(String path) { ttf = path; }

    public int getTextColor() { return textColor; }

    public int getTextSize() { return textSize; }

    public void setInputText(String s) {
        text = s;
        invalidate();
    }

    public void setImageStyle(String picture, boolean frame) { image = picture; }

    public void setImageStyle(StyleInfo info) { style = info; }

    public void setStyleInfo(boolean replace, StyleInfo info, int duration, boolean edit, float disf) {
        style = info;
        this.disf = disf;
    }

    public void setControl(boolean control) { this.control = control; }

    public void setDelListener(onDelListener l) { delListener = l; }

    public void setOnClickListener(final onClickListener l) { super.setOnClickListener(v -> l.onClick(this)); }

    public void previewSpecailByUserEdit() {
    }

    public void onPasue() {
    }

    public void onResume() {
    }

    public void recycle() {
        image = null;
        style = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null || center == null) return;
        paint.setColor(textColor);
        paint.setTextSize(Math.max(1, textSize) * disf);
        canvas.save();
        canvas.rotate(rotateAngle, center.x - getLeft(), center.y - getTop());
        canvas.drawText(text, center.x - getLeft(), center.y - getTop(), paint);
        canvas.restore();
    }

    public interface onClickListener {
        void onClick(SinglePointRotate view);
    }

    public interface onDelListener {
        void onDelete(SinglePointRotate view);
    }
}

// Stand-in for the video SDK (com.rd): events of the sticker line.
package com.rd.veuisdk.ui;

public interface IThumbLineListener {
    void onTouchUp();

    void onCheckItem(boolean checked, int id);

    void updateThumb(int id, int start, int end);
}

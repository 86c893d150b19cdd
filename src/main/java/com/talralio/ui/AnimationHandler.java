/*
 * Drives two animations on the owning ExtBtnRecord through Handler messages, keeping all state in
 * the owner's fields. Message 564 is a breathing loop that moves owner.breathScale between its
 * bounds, redraws, and reposts itself every 38 ms. Message 565 carries a new radial scale, redraws
 * the area it covers, and starts the breathing loop once the scale reaches owner.maxRadialScale.
 */
package com.talralio.ui;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler {
    final ExtBtnRecord owner;

    AnimationHandler(ExtBtnRecord ownr) {
        owner = ownr;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 564:
                // breathing: oscillate the scale between its bounds
                if (owner.breathScale > 0.95f) {
                    owner.breathScale -= 0.011333333333333333f;
                    owner.breathIncreasing = false;
                } else {
                    if (owner.breathIncreasing) {
                        owner.breathScale += 0.011333333333333333f;
                    } else if (owner.breathScale < 0.78f) {
                        owner.breathIncreasing = true;
                    } else {
                        owner.breathScale -= 0.011333333333333333f;
                    }
                }
                owner.invalidate();
                // Clearing pending 564 messages before reposting keeps a single breathing loop
                // even when 565 also starts one.
                owner.animationHandler.removeMessages(564);
                owner.animationHandler.sendEmptyMessageDelayed(564, 38);
                break;
            case 565:
                owner.radialScale = (Float) msg.obj;
                // Half the scaled base size around the view centre, widened by one pixel on each
                // side, bounds the area to redraw.
                int x = (int) (owner.baseRect.width() * owner.radialScale) / 2;
                int y = (int) (owner.baseRect.height() * owner.radialScale) / 2;
                int centreX = owner.getLeft() + owner.getWidth() / 2;
                int centreY = owner.getTop() + owner.getHeight() / 2;

                owner.updateArea(centreX - x - 1, centreY - y - 1,
                        centreX + x + 1, centreY + y + 1);

                if (owner.radialScale >= owner.maxRadialScale) {
                    // radial expansion finished, switch to breathing
                    owner.radialDone = true;
                    owner.animationHandler.removeMessages(564);
                    owner.animationHandler.sendEmptyMessage(564);
                }
                break;
            default:
                break;
        }
    }
}

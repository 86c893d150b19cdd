// Stand-in for the video SDK (com.rd): toasts and new sticker ids.
package com.rd.veuisdk.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicInteger;

public final class Utils {
    private static final AtomicInteger WORD_ID = new AtomicInteger(1);

    private Utils() {
    }

    public static void autoToastNomal(Context context, int messageId) { Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show(); }

    public static void autoToastNomal(Context context, String message) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show(); }

    public static int getWordId() { return WORD_ID.getAndIncrement(); }
}

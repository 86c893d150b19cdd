package tech.selrodor.videoediting.rdSdk;

import com.rd.veuisdk.manager.VEOSDBuilder;

/**
 * The camera's on-screen text. The SDK creates it from the class given to
 * SdkEntry.registerOSDBuilder, so the text is kept in a static field set before recording.
 */
public class OsdTextBuilder extends VEOSDBuilder {
    private static String text = "";

    public static void setText(String osdText) {
        text = osdText;
    }

    public static String getText() {
        return text;
    }
}

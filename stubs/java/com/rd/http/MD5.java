// Stand-in for the video SDK (com.rd): MD5 of a string as lower-case hex.
package com.rd.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class MD5 {
    private MD5() {
    }

    public static String getMD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

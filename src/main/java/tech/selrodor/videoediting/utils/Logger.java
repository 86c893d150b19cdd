/*
 * Logging entry point whose log method discards every tag and message.
 */
package tech.selrodor.videoediting.utils;

public class Logger {
    public static void log(String tag, String message) {}
}

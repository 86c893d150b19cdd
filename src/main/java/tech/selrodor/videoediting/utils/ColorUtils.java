package tech.selrodor.videoediting.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import tech.selrodor.videoediting.common.VideoEditApp;

/**
 * General helpers: the avatar colour of a name, the app's storage folder, device facts, counts
 * and the cache.
 */
public class ColorUtils {
  private static final int[] AVATAR_COLORS = {
      0xFFE57373, 0xFFF06292, 0xFFBA68C8, 0xFF9575CD, 0xFF7986CB, 0xFF64B5F6, 0xFF4DB6AC,
      0xFF81C784, 0xFFFFB74D, 0xFFA1887F};

  /**
   * The same name always gets the same colour; an empty name gets grey.
   */
  public static int getColorForName(Context context, String name) {
    if (StringUtils.isEmpty(name)) {
      return Color.GRAY;
    }
    return AVATAR_COLORS[Math.abs(name.hashCode() % AVATAR_COLORS.length)];
  }

  /**
   * The folder the editing SDK was given (VideoEditApp.getStoragePath).
   */
  public static String getStorageDir() {
    return VideoEditApp.getInstance().getStoragePath();
  }

  public static String getDeviceId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Maker and model, and with withOs the Android version, e.g. "Google Pixel 4 Android 10".
   */
  public static String getDeviceInfo(boolean withOs) {
    String info = Build.MANUFACTURER + " " + Build.MODEL;
    return withOs ? info + " Android " + Build.VERSION.RELEASE : info;
  }

  /**
   * The first non-loopback address of the device, IPv4 or IPv6; "" when there is none.
   */
  public static String getIpAddress(boolean useIPv4) {
    try {
      for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
          if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
            return address.getHostAddress();
          }
        }
      }
    } catch (Exception e) {
      Logger.log("ColorUtils", "getIpAddress: " + e);
    }
    return "";
  }

  /**
   * 999 stays "999"; 1500 gives "1.5K" and 2300000 "2.3M".
   */
  public static String formatCount(long count) {
    if (count < 1000) {
      return String.valueOf(count);
    }
    if (count < 1000000) {
      return String.format(Locale.US, "%.1fK", count / 1000.0);
    }
    return String.format(Locale.US, "%.1fM", count / 1000000.0);
  }

  public static void clearAppCache(Context context) {
    deleteContents(context.getCacheDir());
  }

  /**
   * The size of the cache folder, e.g. "1.2 MB".
   */
  public static String getCacheSize(Context context) {
    return Formatter.formatShortFileSize(context, sizeOf(context.getCacheDir()));
  }

  /**
   * In milliseconds; 0 when the file cannot be read.
   */
  public static int getAudioDuration(File file) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(file.getAbsolutePath());
      String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      return duration == null ? 0 : Integer.parseInt(duration);
    } catch (Exception e) {
      return 0;
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }
  }

  public static void hideKeyboard(Activity activity) {
    if (activity == null) {
      return;
    }
    View view = activity.getCurrentFocus();
    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (view != null && imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Signed in to the app's own server, i.e. an access token is stored.
   */
  public static boolean isSignedIn(Context context) {
    return !StringUtils.isEmpty(AppPreferences.getInstance(context).getAccessToken());
  }

  private static long sizeOf(File file) {
    if (file == null) {
      return 0;
    }
    if (file.isFile()) {
      return file.length();
    }
    long size = 0;
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        size += sizeOf(child);
      }
    }
    return size;
  }

  private static void deleteContents(File dir) {
    File[] children = dir == null ? null : dir.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteContents(child);
        child.delete();
      }
    }
  }
}

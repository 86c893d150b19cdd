/*
 * Reports whether any network listed by the ConnectivityManager is currently connected, stopping
 * at the first connected entry. It returns false when the service or its list is null, or when no
 * entry is connected.
 */
package tech.selrodor.videoediting.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
  public static Boolean isNetworkAvailable(Context context) {
    Boolean retVal = false;
    ConnectivityManager connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    if (connectivityManager != null) {
      NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
      if (networkInfo != null) {
        for (int i = 0; i < networkInfo.length; i++) {
          if (networkInfo[i].isConnected()) {
            retVal = true;
            break;
          }
        }
      }
    }
    return retVal;
  }


}

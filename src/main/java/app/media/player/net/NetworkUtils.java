package app.media.player.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {



    /**
     * check network is available
     *
     * @param context context
     * @return true if network available
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // Returns false when no network is active, because getActiveNetworkInfo then gives null.
        return null != info && info.isAvailable();
    }


    /**
     * get current network connection info
     *
     * @param context context
     * @return NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // May return null when no default network is connected, so callers must check before use.
        return connectivityManager.getActiveNetworkInfo();
    }

}

/*
 * Adapter that lets an OkHttp HttpLoggingInterceptor write to Android Logcat under the fixed tag
 * "Feat:".
 */
package ads.network.api;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Sends every HTTP log line to Logcat at debug level.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    public HttpLogger() {
    }

    @Override
    public void log(String message) {
        Log.d("Feat:", message);
    }
}

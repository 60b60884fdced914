// Stand-in for the Pangle/GroMore (CSJ) SDK: init succeeds, loads deliver an ad unless a test asks for a failure.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public class TTAdSdk {

    /**
     * A test sets this to make the next load report its error callback; the load clears it.
     */
    public static volatile boolean failNextLoad;

    /**
     * A test sets this to make the next start report its fail callback; the start clears it.
     */
    public static volatile boolean failNextStart;

    /**
     * A test sets this to make the next full-screen video report its load before its video is
     * cached; the cache callbacks follow on a later turn of the main looper.
     */
    public static volatile boolean cacheNextLater;

    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // Only keeps the config so start can tell whether init ran, while the real init sets the
        // SDK up from it.
        config = adConfig;
    }

    public static void start(final Callback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (config == null) {
                    callback.fail(4000, "init not called");
                    return;
                }
                if (failNextStart) {
                    failNextStart = false;
                    ready = false;
                    callback.fail(4001, "start failed");
                    return;
                }
                ready = true;
                callback.success();
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    static synchronized boolean takeFailure() {
        boolean fail = failNextLoad;
        failNextLoad = false;
        return fail;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * The ad's view: a plain labelled block that calls onShow the first time it is attached to a
     * window.
     */
    static TextView adView(Context context, int height, final Consumer<View> onShow) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF546E7A);
        view.setGravity(Gravity.CENTER);
        view.setPadding(32, 32, 32, 32);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    onShow.accept(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}

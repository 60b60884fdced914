// Stand-in for the GroMore (msdk v2) mediation SDK: base of the custom ad adapters; hands what an adapter reports to the host on the main thread.
package com.bytedance.msdk.api.v2.ad.custom;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMAdConstant;

import java.util.function.Consumer;

public abstract class GMCustomBaseAdapter {

    /**
     * What the mediation host hears from an adapter. onLoaded gets 0 when the adapter reports no
     * price.
     */
    public interface Listener {
        void onLoaded(double ecpm);

        void onLoadFailed(GMCustomAdError error);

        void onShown();

        void onClicked();

        void onSkipped();

        void onClosed();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The stand-in host serves waterfall slots only, never bidding ones (type 1).
     */
    public int getBiddingType() {
        return 0;
    }

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final void callLoadSuccess() {
        callLoadSuccess(0);
    }

    public final void callLoadSuccess(double ecpm) {
        post(l -> l.onLoaded(ecpm));
    }

    public final void callLoadFail(GMCustomAdError error) {
        post(l -> l.onLoadFailed(error));
    }

    protected final void post(final Consumer<Listener> event) {
        mainHandler.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }
}

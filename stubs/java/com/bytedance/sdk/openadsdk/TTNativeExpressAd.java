// Stand-in for the Pangle/GroMore (CSJ) SDK: a native express ad whose render gives a plain ad view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * setExpressInteractionListener must be called before render(), since render() with no listener
 * returns without rendering.
 */
public class TTNativeExpressAd {

    private final Context context;
    private final MediationBaseManager mediationManager;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String codeId) {
        this.context = context;
        mediationManager = new MediationBaseManager(codeId);
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void render() {
        final ExpressAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        TTAdSdk.post(() -> {
            View view = TTAdSdk.adView(context, ViewGroup.LayoutParams.WRAP_CONTENT, v -> l.onAdShow(v, 0));
            view.setOnClickListener(v -> l.onAdClicked(v, 0));
            // The size reported here is always 0 by 0, where the real SDK reports the rendered
            // ad's width and height.
            l.onRenderSuccess(view, 0, 0);
        });
    }
}

// Stand-in for the GroMore (msdk v2) mediation SDK: base of a custom splash adapter.
package com.bytedance.msdk.api.v2.ad.custom.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public abstract class GMCustomSplashAdapter extends GMCustomBaseAdapter {

    public abstract void load(Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig);

    public abstract void showAd(ViewGroup container);

    public final void callSplashAdShow() {
        post(Listener::onShown);
    }

    public final void callSplashAdClicked() {
        post(Listener::onClicked);
    }

    public final void callSplashAdSkip() {
        post(Listener::onSkipped);
    }

    public final void callSplashAdDismiss() {
        post(Listener::onClosed);
    }
}

// Stand-in for the sntech ads SDK: ad show and click reports, dropped here.
package com.sntech.ads.api.event;

import android.view.View;

public class SNEventManager {

    public void onAdClick(SNEvent.AdPlatform platform, String adId) {
    }

    public void onAdShow(View adView, SNEvent.AdPlatform platform, String adId, double revenue) {
    }
}

package ads.app.adcore;

import android.util.Log;
import android.view.View;

import ads.track.api.AdSource;
import ads.track.api.AdType;

/**
 * Receives the ad show and click reports.
 */
public final class AdHolder {
    private static final AdHolder INSTANCE = new AdHolder();

    public static AdHolder getInstance() {
        return INSTANCE;
    }

    public void showAd(View container, String slotId, AdSource source, AdType type, String ecpm) {
        Log.d("AdHolder:", "showAd: " + slotId + ", " + source + ", " + type + ", " + ecpm);
    }

    public void clickAd(String slotId, AdSource source, AdType type) {
        Log.d("AdHolder:", "clickAd: " + slotId + ", " + source + ", " + type);
    }
}

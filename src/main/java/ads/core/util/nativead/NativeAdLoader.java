/*
 * Requests express native ads from TTAdSdk and hands the first one to an OnAdLoadedListener. The
 * constructor stores the activity and the listener. loadAd records the id, builds an image AdSlot
 * from it and starts an asynchronous request; on success the callback stores the first ad's
 * mediation manager in extra and then calls the listener. destroy releases feedAd and clears the
 * activity, which loadAd uses as its live check.
 */
package ads.core.util.nativead;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import android.util.Log;



import java.util.List;

public class NativeAdLoader {
    public Activity activity;
    /**
     * Not assigned here; destroy releases it only when a caller has set it.
     */
    public TTFeedAd feedAd;
    public OnAdLoadedListener listener;
    public String adId;
    /**
     * Holds the mediation manager of the last loaded ad; null until a load succeeds while a
     * listener is set.
     */
    public Object extra;

    public interface OnAdLoadedListener {
        void onAdLoaded(TTNativeExpressAd nativeAd);
    }

    public interface Listener {
        void onAdClick();

        void onAdShow();
    }

    public interface AdShowListener {
        void onShow(); //显示

        void onDismiss(); //隐藏
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * 构造函数  传入Activity
     **/
    public NativeAdLoader(final Activity activity, OnAdLoadedListener adLoadedListener) {
        this.activity = activity;
        listener = adLoadedListener;
    }


    /**
     * 加载广告函数
     **/
    public void loadAd(String id, Context context) {
        adId = id;
        Log.d("TO-NativeManager", "loadAd: id: " + adId);
        // Runs after adId is set, so the id is kept even when no request goes out; after
        // destroy() nothing is loaded.
        if (activity == null) return;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = ads.sdk.slot.AdSlotFactory.createImageSlot(adId);

        // Both callbacks arrive later from the SDK, so loadAd returns before any result exists.
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failures are only logged; the listener is not told.
                Log.d("TO-NativeManager", "onError: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d("TO-NativeManager", "onAdLoaded: ");
                // A null or empty result never reaches the listener.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Log.d("TO-NativeManager", "onAdLoaded: " + ads.size());
                // Only the first ad is used; extra is set first so getExtra() already returns it
                // inside onAdLoaded.
                if (getListener(NativeAdLoader.this) != null) {
                    setExtra(NativeAdLoader.this, ads.get(0).getMediationManager());
                    getListener(NativeAdLoader.this).onAdLoaded(ads.get(0));
                }
            }
        });
    }

    /**
     * 获取监听listener
     **/
    public static OnAdLoadedListener getListener(NativeAdLoader loader) {
        return loader.listener;
    }


    /**
     * Returns the value it stored, so it can be used inline.
     */
    public static Object setExtra(NativeAdLoader loader, Object extra) {
        loader.extra = extra;
        return extra;
    }

    public void destroy() {
        Log.d("TO-NativeManager", "destroy: ");
        if (feedAd != null) {
            feedAd.destroy();
        }
        // Later loadAd calls stop here, but a request already in flight still reaches the
        // listener.
        activity = null;
    }
}

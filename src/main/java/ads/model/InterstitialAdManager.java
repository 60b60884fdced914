/*
 * Shows full-screen video ads from TTAdSdk as interstitials through a single, lazily created
 * instance. showWithId first checks the shared showing flag, the enable switch and the id. It then
 * shows a cached ad that is ready, or loads one with a vertical AdSlot and shows it once it is
 * loaded or cached. Show and click callbacks go to the addListener list and to the one-shot
 * mListener. Every ending, whether close, skipped close, load error, disabled switch or empty id,
 * passes through dispatchResult, which resets status, the cached ad and the showing flag before
 * reporting an InitResult.
 */
package ads.model;

import android.app.Activity;
import android.util.Log;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ads.sdk.InitResult;
import ads.sdk.LoadState;
import ads.sdk.slot.AdSlotFactory;
import app.sdk.ads.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 插屏广告
 */
public class InterstitialAdManager {

    /**
     * Always returns the one instance that Holder creates.
     */
    public static InterstitialAdManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * Uses the first configured interstitial id. A null or empty list gives "", which showWithId
     * reports as SUCCESS without loading.
     */
    public String getDefaultId() {
        // The id list is read on every call, so a changed configuration applies to the next show.
        List<String> ids = AdManager.getInstance().interstitialIds;
        String id = "";
        if (ids != null && !ids.isEmpty()) {
            id = ids.get(0);
        }
        if (TextUtils.isEmpty(id)) {
            Log.e("TO-InterstitialManager", "getDefaultId: 请先配置广告 interstitial id");
        }
        return id;
    }

    /**
     * The holder class creates the single instance on first use of getInstance.
     */
    private static class Holder {
        private final static InterstitialAdManager instance = new InterstitialAdManager();

        public static InterstitialAdManager getInstance() {
            return instance;
        }
    }


    /**
     * Listeners are iterated with for-each during callbacks, so a listener must not call
     * addListener from inside one; the ArrayList would throw ConcurrentModificationException.
     */
    private final List<Listener> listeners = new ArrayList<>();
    private InterstitialAdManager() {

    }


    public interface Listener {
        void onShow(String id);

        void onClick();

        void onResult(String id, InitResult result);
    }


    /**
     * Only INIT and LOADING are used here: load sets LOADING and dispatchResult resets it.
     */
    private LoadState status = LoadState.INIT;
    /**
     * Holds the last ad delivered by load or by its cache callback; dispatchResult clears it after
     * each result.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    private Object mediationManager;
    private boolean hasJumped;

    // 记录当前请求
    private Listener mListener;

    /**
     * Resets the showing flag, the cached ad and the state before any callback, so a listener that
     * starts a new show gets a clean state. The one-shot listener is cleared afterwards, so it
     * hears only one result.
     */
    private void dispatchResult(String id, InitResult res) {
        // interstitialShowing is a static flag on AdManager, so every caller that checks it sees
        // this reset.
        AdManager.interstitialShowing = false;
        fullScreenVideoAd = null;
        status = LoadState.INIT;

        if (!listeners.isEmpty()) {
            for (Listener l : listeners) {
                l.onResult(id, res);
            }
        }

        if (mListener != null) {
            mListener.onResult(id, res);
        }
        mListener = null;
    }

    /**
     * An empty id or a disabled switch still reports SUCCESS, so the caller goes on as if the ad
     * had closed.
     */
    public void showWithId(Activity activity, String id) {
        Log.i("TO-InterstitialManager", "调用 show 方法 id:\t" + id);
        // Returns with no callback while another ad is showing, and a listener set by
        // showWithListener stays in place.
        if (AdManager.interstitialShowing) {
            Log.d("TO-InterstitialManager", "show: 已经有广告展示了，就不需要再进行展示了！！");
            return;
        }
        // A disabled switch ends the call with SUCCESS before the id is even checked.
        if (!AdManager.getInstance().isInterstitialReady()) {
            Log.d("TO-InterstitialManager", "preload: interstitial 开关未开");
            dispatchResult(id, InitResult.SUCCESS);
            return;
        }
        if (TextUtils.isEmpty(id)) {
            Log.d("TO-InterstitialManager", "show: 广告 id 为空");
            dispatchResult(id, InitResult.SUCCESS);
            return;
        }

        // While a load runs, the call returns with no result. A listener set in the meantime by
        // showWithListener replaces mListener and receives the running load's result.
        if (status == LoadState.LOADING) {
            Log.d("TO-InterstitialManager", "preload: 当前正在请求");
            return;
        }

        // A cached ad is used only if its mediation manager reports ready; otherwise a new load
        // starts.
        if (fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager().isReady()) {
            showInternal(activity, fullScreenVideoAd, id);
        } else {
            // 否则重新进行加载
            load(activity, id);
        }
    }

    public void show(Activity activity) {
        // Any mListener already set stays in place, so an earlier showWithListener call still
        // receives this show's result.
        showWithId(activity, getDefaultId());
    }

    private void load(Activity activity, String id) {
        Log.d("TO-InterstitialManager", "load: status: " + status);
        // Set before the request so repeated showWithId() calls return early; dispatchResult puts
        // it back to INIT.
        status = LoadState.LOADING;
        // The Activity also serves as the Context for the SDK request.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = AdSlotFactory.createVerticalSlot(id);
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("TO-InterstitialManager", "onError: " + code + ", msg: " + message);
                // Through dispatchResult, an error resets status to INIT, so the next show starts
                // a new load.
                dispatchResult(id, InitResult.ERROR);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("TO-InterstitialManager", "onFullScreenVideoAdLoad");
                fullScreenVideoAd = ad;
                // The ad is shown as soon as it loads. If it is not ready yet, showInternal shows
                // nothing, and onFullScreenVideoCached shows it once its video is cached.
                showInternal(activity, fullScreenVideoAd, id);
            }

            @Override
            public void onFullScreenVideoCached() {
                // The overload without an ad only logs; the overload taking the ad below does the
                // showing.
                Log.d("TO-InterstitialManager", "onFullScreenVideoCached");
            }

            // This keeps the cached ad and shows it if the load could not; an ad already shown is
            // no longer ready, so it is not shown twice.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d("TO-InterstitialManager", "onFullScreenVideoCached: " );
                fullScreenVideoAd = ad;
                showInternal(activity, fullScreenVideoAd, id);
            }
        });
    }

    /**
     * The listener is one-shot: dispatchResult drops it after the first result.
     */
    public void showWithListener(Activity activity, Listener listener) {
        // Set before showWithId, so the early returns there report straight to this listener; an
        // empty default id gives it SUCCESS at once.
        mListener = listener;
        // 如果已经有 全屏视频广告 缓存，则立即展示， 否则重新进行加载
        showWithId(activity, getDefaultId());
    }


    /**
     * Ignores null and duplicates. These listeners stay across shows, and clearListener does not
     * remove them.
     */
    public void addListener(Listener listener) {
        // contains compares with equals, so an equal listener counts as a duplicate.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clearListener() {
        // After this call, a pending result reaches only the addListener list.
        mListener = null;
    }

    private void showInternal(Activity activity, TTFullScreenVideoAd fullScreenVideoAd, String id) {
        Log.d("TO-InterstitialManager", "showInternal: " + fullScreenVideoAd);
        // When the ad is null or not ready, nothing happens and no result is dispatched, so status
        // keeps its value.
        if (fullScreenVideoAd != null && fullScreenVideoAd.getMediationManager().isReady()) {
            // Cleared for each show, so a skip in an earlier show does not turn this close into
            // JUMP.
            hasJumped = false;
            // The interaction listener is set before showFullScreenVideoAd below, so callbacks
            // from the show reach it.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("TO-InterstitialManager", "onAdShow: ");

                    // Every callback fans out in the same order as dispatchResult: first the
                    // addListener list, then mListener.
                    if (!listeners.isEmpty()) {
                        for (Listener listener : listeners) {
                            listener.onShow(id);
                        }
                    }

                    if (mListener != null) {
                        mListener.onShow(id);
                    }

                    // Set after the listeners run; dispatchResult clears it when the ad closes or
                    // fails.
                    AdManager.interstitialShowing = true;
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("TO-InterstitialManager", "onAdVideoBarClick: ");
                    if (!listeners.isEmpty()) {
                        for (Listener listener : listeners) {
                            listener.onClick();
                        }
                    }

                    if (mListener != null) {
                        mListener.onClick();
                    }
                }

                @Override
                public void onAdClose() {
                    Log.d("TO-InterstitialManager", "onAdClose: mHasJump: " + hasJumped);
                    if (hasJumped) {
                        dispatchResult(id, InitResult.JUMP);
                    } else {
                        dispatchResult(id, InitResult.SUCCESS);
                    }
                }

                @Override
                public void onVideoComplete() {
                    Log.d("TO-InterstitialManager", "onVideoComplete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("TO-InterstitialManager", "onSkippedVideo:");
                    // Read in onAdClose, where it makes the result JUMP instead of SUCCESS.
                    hasJumped = true;
                }
            });
            // Kept from the last ad actually shown; stays null until then.
            this.mediationManager = fullScreenVideoAd.getMediationManager();
            // Starts the show; results arrive later through the interaction listener set above.
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Typed as Object, so callers must cast it to the SDK's type.
     */
    public Object getMediationManager() {
        return mediationManager;
    }
}

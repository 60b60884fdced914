/*
 * Drives one rewarded video at a time through TTAdSdk. show checks the shared showing flag, the
 * reward switch, the id and the load state, then reuses a ready cached ad or loads a new one, and
 * showInternal displays it. The SDK listener forwards show, click and verify events to each
 * registered callback and then to the one-shot callback set by startShow. Results reach callbacks
 * only through finish, which resets the showing flag, the cached ad and the load state and reports
 * one InitResult. These instance fields are the state that all steps share, reached through the
 * single instance from getInstance.
 */
package ads.core.reward;

import android.app.Activity;
import android.util.Log;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ads.sdk.InitResult;
import ads.sdk.LoadState;
import ads.sdk.slot.AdSlotFactory;
import app.sdk.ads.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲激励视频广告管理器
 */
public class RewardAdManager {

    public static class Holder {

        /**
         * Created when Holder is first initialised, which getInstance triggers.
         */
        public static final RewardAdManager INSTANCE = new RewardAdManager();

        public static RewardAdManager getInstance() {
            return INSTANCE;
        }
    }

    public static RewardAdManager getInstance() {
        return Holder.getInstance();
    }

    /**
     * The ad from the latest load. finish clears it, so show can reuse only an ad stored after the
     * last finish.
     */
    public TTRewardVideoAd rewardAd;
    /**
     * Long-lived listeners. They are notified of every show and, unlike showCallback, are never
     * removed.
     */
    public final List<RewardCallback> callbacks = new ArrayList<>();

    /**
     * Only INIT and LOADING are assigned in this class.
     */
    public LoadState loadState = LoadState.INIT;

    /**
     * Replaced from the ad each time showInternal runs.
     */
    public Object mediationManager;

    /**
     * 标识业务方没有调 addCallback，直接调 start 展示
     */
    public RewardCallback showCallback;

    /**
     * Set by onSkippedVideo and read at close to choose JUMP over SUCCESS.
     */
    public boolean hasJumped = false;

    /**
     * Set by onVideoError, so the later onAdClose does not report a second finish.
     */
    public boolean hasFailed = false;

    public RewardAdManager() {
    }

    /**
     * A null ad returns without calling finish, so no callback hears about it and the load state
     * is left as it was.
     */
    public final void showInternal(Activity activity, TTRewardVideoAd rewardVideoAd, String id) {
        if (rewardVideoAd != null) {
            // Reset for each show so a skip from an earlier ad does not mark this one as JUMP.
            hasJumped = false;
            hasFailed = false;
            Log.d("TO-RewardManager", "showInternal: ");
            // The listener is attached before showRewardVideoAd is called, so it is in place when
            // display starts.
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("TO-RewardManager", "onRewardedAdShow: ");

                    // Registered callbacks are notified before the one-shot callback, in the order
                    // they were added.
                    if (!callbacks.isEmpty()) {
                        for (RewardCallback callback : callbacks) {
                            callback.onAdShow(id);
                        }
                    }
                    if (showCallback != null) {
                        showCallback.onAdShow(id);
                    }
                    // Stays true until finish(), which blocks other show() calls meanwhile.
                    AdManager.isShowing = true;
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("TO-RewardManager", "onAdVideoBarClick: ");
                    if (!callbacks.isEmpty()) {
                        for (RewardCallback callback : callbacks) {
                            callback.onAdClick();
                        }
                    }
                    if (showCallback != null) {
                        showCallback.onAdClick();
                    }
                }

                @Override
                public void onAdClose() {
                    Log.d("TO-RewardManager", "onAdClose: mHasJump: " + hasJumped);
                    // onVideoError has already finished this show with ERROR.
                    if (hasFailed) {
                        return;
                    }
                    // onSkippedVideo sets this flag, so closing a skipped video reports JUMP
                    // instead of SUCCESS.
                    if (!hasJumped) {
                        finish(id, InitResult.SUCCESS);
                    } else {
                        finish(id, InitResult.JUMP);
                    }
                }

                // Completion reports nothing by itself; the result is sent from onAdClose.
                @Override
                public void onVideoComplete() {
                    Log.d("TO-RewardManager", "onVideoComplete: ");

                }

                @Override
                public void onVideoError() {
                    Log.d("TO-RewardManager", "onVideoError: ");
                    hasFailed = true;
                    finish(id, InitResult.ERROR);
                }

                // The SDK's arguments are not passed on; callbacks learn only that verification
                // was signalled.
                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    Log.d("TO-RewardManager", "onRewardVerify: ");
                    if (!callbacks.isEmpty()) {
                        for (RewardCallback callback : callbacks) {
                            callback.onVerify();
                        }
                    }
                    if (showCallback != null) {
                        showCallback.onVerify();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("TO-RewardManager", "onSkippedVideo: ");
                    // 激励视频场景中，此方法会在监测到跳过时回调
                    hasJumped = true;
                }

                // Only logged; the reward event that callbacks receive comes from onRewardVerify.
                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    Log.d("TO-RewardManager", "onRewardArrived: ");
                }
            });
            mediationManager = rewardVideoAd.getMediationManager();
            // Display starts only after the listener and the mediation manager are set.
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }

    /**
     * 请求并展示广告
     */
    public void startShow(Activity activity, RewardCallback callback) {
        // Replaces any earlier one-shot callback. It gets every event of this show besides the
        // registered ones.
        showCallback = callback;
        // Uses the first configured reward id rather than an id from the caller.
        show(activity, getDefaultId());
    }


    /**
     * 添加广告展示回调
     */
    public void addCallback(RewardCallback callback) {
        // Null and duplicate callbacks are ignored, so each listener is notified once per event.
        if (callback != null && !callbacks.contains(callback)) {
            Log.i("TO-RewardManager", "addCallback: ");
            callbacks.add(callback);
        }
    }

    public final void load(Activity activity, String id) {
        Log.d("TO-RewardManager", "load: status: " + loadState);
        // Set before the request so repeated show() calls return early. A successful load does not
        // reset it; it stays LOADING through display until finish() puts it back to INIT.
        loadState = LoadState.LOADING;
        // createAdNative is called on every load, with the activity that was passed to load.
        TTAdSdk.getAdManager()
                .createAdNative(activity)
                .loadRewardVideoAd(AdSlotFactory.createPortraitSlot(id), new TTAdNative.RewardVideoAdListener() {
                    // A failed request ends with ERROR, which also resets the load state so the
                    // next show can retry.
                    @Override
                    public void onError(int code, String message) {
                        Log.d("TO-RewardManager", "onError: " + code + ", msg: " + message);
                        finish(id, InitResult.ERROR);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        Log.d("TO-RewardManager", "onRewardVideoCached");
                    }

                    @Override
                    public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                        Log.d("TO-RewardManager", "onRewardVideoCached: ");
                        // Only stores the ad. Display is already started from onRewardVideoAdLoad.
                        rewardAd = rewardVideoAd;
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                        Log.d("TO-RewardManager", "onRewardVideoAdLoad");
                        rewardAd = rewardVideoAd;
                        // The ad is shown as soon as it loads, without waiting for the cache
                        // callback.
                        showInternal(activity, rewardAd, id);
                    }
                });
    }

    /**
     * With a fresh instance (INIT, no ad, nothing showing) and the switch on, a call with id "x"
     * starts a load. When the ad arrives, showInternal displays it and onAdShow sets the showing
     * flag. Closing without a skip then calls finish("x", SUCCESS), which returns every field to
     * its starting value.
     */
    public void show(Activity activity, String id) {
        // Checked first, so a second show() while an ad is on screen returns with no onFinish for
        // anyone.
        if (AdManager.isShowing) {
            Log.d("TO-RewardManager", "show: 已经有广告展示了，就不需要再进行展示了！！");
            return;
        }

        // Checked after the showing flag, so a disabled switch still does not finish while another
        // ad is on screen.
        if (!AdManager.getInstance().isRewardEnabled()) {
            Log.d("TO-RewardManager", "preload: reward 开关未开");
            // A disabled reward switch and an empty id both finish with SUCCESS rather than ERROR,
            // so callers continue as if the ad had played.
            finish(id, InitResult.SUCCESS);
            return;
        }

        if (TextUtils.isEmpty(id)) {
            Log.d("TO-RewardManager", "show: 广告 id 为空");
            finish(id, InitResult.SUCCESS);
            return;
        }

        // Returns without a callback. The load already in progress shows the ad when it arrives.
        if (loadState == LoadState.LOADING) {
            Log.d("TO-RewardManager", "preload: 当前正在请求");
            return;
        }

        // A held ad is reused only when its mediation manager reports ready; otherwise a fresh
        // load is made.
        if (rewardAd != null && rewardAd.getMediationManager().isReady()) {
            showInternal(activity, rewardAd, id);
        } else {
            load(activity, id);
        }
    }

    public final String getDefaultId() {
        // Read from the shared AdManager on every call, so changes to its list take effect on the
        // next startShow.
        List<String> ids = AdManager.getInstance().rewardIds;
        // The first configured id is the default. A null or empty list gives "", which show()
        // turns into a SUCCESS finish.
        String id = (ids == null || ids.isEmpty()) ? "" : ids.get(0);
        // For example, the list ["a", "b"] gives "a", while [""] gives "" and logs this error.
        if (TextUtils.isEmpty(id)) {
            Log.e("TO-RewardManager", "getDefaultId: 请先配置广告 interstitial id");
        }
        return id;
    }

    /**
     * Ends every show attempt. It clears the showing flag, the cached ad and the load state so the
     * next show() can start again. Registered callbacks stay for later shows, but the one-shot
     * callback is notified once and then dropped.
     */
    public final void finish(String id, InitResult status) {
        Log.d("TO-RewardManager", "finish: id: " + id + ", status: " + status + ", callback size: " + callbacks.size());
        // State is reset before any callback runs, so callbacks see the manager idle.
        AdManager.isShowing = false;
        rewardAd = null;
        loadState = LoadState.INIT;
        if (!callbacks.isEmpty()) {
            for (RewardCallback callback : callbacks) {
                callback.onFinish(id, status);
            }
        }
        if (showCallback != null) {
            showCallback.onFinish(id, status);
        }
        // Dropped after the notification, so a callback passed to startShow hears at most one
        // finish.
        showCallback = null;
    }

    /**
     * onAdClick is called on bar click, onAdShow on show, onVerify on reward
     * verification, onFinish when a show attempt ends.
     */
    public interface RewardCallback {
        void onAdClick();

        void onVerify();

        void onFinish(String id, InitResult status);

        void onAdShow(String id);
    }

    /**
     * No-op adapter; subclasses override only the events they need.
     */
    public static class RewardCallbackAdapter implements RewardCallback {
        @Override
        public void onAdClick() {
        }

        @Override
        public void onVerify() {
        }

        @Override
        public void onFinish(String id, InitResult status) {
        }

        @Override
        public void onAdShow(String id) {
        }
    }

}

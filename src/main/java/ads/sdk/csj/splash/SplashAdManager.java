/*
 * Drives one splash ad for a container ViewGroup, from request to close. show() sets needShow and
 * either reattaches the cached ad or starts a load. Render success caches the ad and, through
 * showSplashAd, attaches its view and installs the listener that turns show, click and close
 * events into SplashCallback calls. Every SDK callback refreshes splashAd and mediationManager
 * from the ad it passes, so they always hold the ad reported last. destroy() releases the
 * mediation manager and drops the callback.
 */
package ads.sdk.csj.splash;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ads.sdk.InitResult;
import ads.sdk.slot.AdSlotFactory;
import app.sdk.ads.manager.AdManager;

/**
 * Wraps one splash ad: show() reuses a loaded ad while its mediation manager reports ready,
 * otherwise it loads a new one. All outcomes go to the SplashCallback.
 */
public class SplashAdManager {

    /**
     * Set true on a skip close so a later non-skip close does not also report SUCCESS. Cleared
     * again each time an ad is shown.
     */
    private boolean hasJumped = false;
    private CSJSplashAd splashAd;
    /**
     * Copy of splashAd.getMediationManager(), taken in each callback that sets splashAd and
     * returned by getMediationManager as a plain Object.
     */
    private Object mediationManager;
    /**
     * Gates error reports and view attachment in the load callbacks; show() sets it to true on
     * every call.
     */
    private boolean needShow = true;
    private SplashCallback callback;

    /**
     * Replaces any earlier callback. Set it before show(), because events that arrive while it is
     * null are dropped.
     */
    public void setCallback(SplashCallback callback) {
        this.callback = callback;
    }

    public Object getMediationManager() {
        return mediationManager;
    }

    public void destroy() {
        if (splashAd != null) {
            // Only the mediation manager is destroyed here; the splashAd and mediationManager
            // fields keep their values.
            splashAd.getMediationManager().destroy();
        }
        // Dropping the callback makes SDK callbacks that arrive late do nothing, since every call
        // site checks for null.
        callback=null;
    }

    public void show(Activity activity, ViewGroup view) {
        // Set again on each show, so a request started now is attached when it renders.
        needShow = true;
        // 已有可用的开屏广告则直接展示，否则加载
        if (splashAd != null && splashAd.getMediationManager().isReady()) {
            // A cached, ready ad is reattached without a new request, and onRendered is not
            // reported on this path.
            showSplashAd(splashAd, view);
        } else {
            loadSplashAd(activity, view);
        }
    }

    // 加载开屏广告 Splash ad pull
    private void loadSplashAd(Activity activity, final ViewGroup view) {
        Log.d("TO-SplashManager", "show: id: " + AdManager.getInstance().splashId);
        // When splash ads are disabled, SUCCESS is reported at once and no request is made.
        if (!AdManager.getInstance().allAdEnable) {
            if (callback != null) {
                callback.onResult(InitResult.SUCCESS);
            }
            return;
        }
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The last argument is the load timeout in milliseconds: 5000 ms gives the SDK 5 s.
        adNative.loadSplashAd(AdSlotFactory.createSlotForView(view, AdManager.getInstance().splashId), new TTAdNative.CSJSplashAdListener() {

            // Left empty because the ad is only shown once rendering succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            // 广告加载失败的回调
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d("TO-SplashManager", "onSplashAdLoadFail: " + csjAdError + ", mNeedShow: " + needShow);
                // A load failure leaves splashAd as it was, so the next show() tests the previous
                // ad, if there is one.
                if (callback != null && needShow) {
                    callback.onResult(InitResult.ERROR);
                }
            }
            // 广告渲染失败的回调
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("TO-SplashManager", "onSplashAdLoadFail: " + csjAdError + ", mNeedShow: " + needShow);
                // The ad is kept even on render failure so destroy() can still release its
                // mediation manager.
                splashAd = csjSplashAd;
                mediationManager = splashAd.getMediationManager();
                if (callback != null && needShow) {
                    callback.onResult(InitResult.ERROR);
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d("TO-SplashManager", "onSplashAdLoadSuccess: mNeedShow: " + needShow);
                // The ad is cached before the needShow check, so it is kept for a later show()
                // even if it is not attached now.
                splashAd = csjSplashAd;
                mediationManager = splashAd.getMediationManager();
                // Rendering can finish after show() returns, so the ad is attached here only while
                // needShow holds.
                if (needShow) {
                    showSplashAd(splashAd, view);
                }
                if (callback != null) {
                    // Comes after the attach, so when needShow held, a caller reacting to
                    // onRendered finds the splash view already in the container.
                    callback.onRendered();
                }
            }
        }, 5000);

        // The request is asynchronous, so this logs the container size before any ad arrives.
        Log.d("TO-SplashManager", "show: view width: " + view.getWidth() + ", height: " + view.getHeight());
    }

    /**
     * The listener is set before the view is attached so the show callback is not missed.
     */
    private void showSplashAd(CSJSplashAd ad, final ViewGroup view) {

        //设置SplashView的交互监听器
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

            // 开屏广告点击事件
            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d("TO-SplashManager", "onAdClicked: ");
                splashAd = csjSplashAd;
                mediationManager = splashAd.getMediationManager();
                if (callback != null) {
                    callback.onClick();
                }
            }
            // 开屏广告关闭事件
            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closetype) {
                Log.d("TO-SplashManager", "onSplashAdClose: closeType: " + closetype);
                splashAd = csjSplashAd;
                mediationManager = splashAd.getMediationManager();
                // Any closetype other than 1 takes the dismiss branch. On a skip, JUMP is reported
                // before hasJumped is set, so the callback runs while the flag is still false.
                if (closetype == 1) {
                    // 用户点击跳过
                    Log.d("TO-SplashManager", "onAdSkip: ");
                    if (callback != null) {
                        callback.onResult(InitResult.JUMP);
                    }
                    hasJumped = true;
                } else {
                    // 非跳过方式关闭
                    Log.d("TO-SplashManager", "onAdDismiss: mHasJump: " + hasJumped);
                    if (!hasJumped) {
                        if (callback != null) {
                            callback.onResult(InitResult.SUCCESS);
                        }
                    }
                }

            }
            // 开屏广告进入展示时的回调
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d("TO-SplashManager", "onAdShow:");
                splashAd = csjSplashAd;
                mediationManager = splashAd.getMediationManager();
                if (callback != null) {
                    callback.onShow();
                }
                hasJumped = false;
            }
        });

        // Clearing the container first keeps the splash view as its only child.
        view.removeAllViews();
        view.addView(ad.getSplashView());
    }

    /**
     * onResult gets SUCCESS when ads are disabled or the ad closes without a prior skip, JUMP on a
     * skip, and ERROR when loading or rendering fails. onRendered, onClick and onShow report the
     * matching SDK events.
     */
    public interface SplashCallback {//回调接口
        void onResult(InitResult result); //广告结果回调

        void onRendered(); //广告渲染成功回调

        void onClick(); //广告点击回调

        void onShow(); //广告展示回调
    }
}

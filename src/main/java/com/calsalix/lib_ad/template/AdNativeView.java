/*
 * Shows a native express ad inside a frame. show checks the global native switch and the ad id,
 * creates one loader per view on first use and asks it to load. The loader's callback passes the
 * ad to setNativeAd, which stores it and calls showInternal to register callbacks and render.
 * Render success swaps the rendered view into the container. Click and show events reach the
 * per-view listener first and then each listener held by AdManager.
 */
package com.calsalix.lib_ad.template;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ddjs.ddsz.R;

import android.util.Log;

import ads.core.util.nativead.NativeAdLoader;
import ads.sdk.util.AdViewUtils;
import app.sdk.ads.manager.AdManager;

import java.util.List;

public class AdNativeView extends FrameLayout {

    public NativeAdLoader.Listener listener;
    public NativeAdLoader adLoader;
    public TTNativeExpressAd nativeAd;
    public ViewGroup container;


    public AdNativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout and returns the root, so container
        // is this view itself.
        container = (ViewGroup) inflate(context, R.layout.fl_native_ad_view, this);
    }

    private String getDefaultId() {
        final List<String> nativeIds = AdManager.getInstance().nativeIds;
        // The first configured native id is the default; a null or empty list yields "", which
        // show then rejects.
        final String defaultId = nativeIds == null || nativeIds.isEmpty() ? "" : nativeIds.get(0);
        if (TextUtils.isEmpty(defaultId)) {
            Log.w("TO-AdNativeView:", "getDefaultId: 请先配置广告 interstitial id");
        }
        return defaultId;
    }

    /**
     * Called only from the loader callback created in show.
     */
    private void setNativeAd(Activity activity, TTNativeExpressAd ad) {
        this.nativeAd = ad;
        this.showInternal(activity);
    }


    public final void showInternal(Activity activity) {
        // Does nothing until the loader has delivered an ad.
        if (nativeAd == null) {
            return;
        }

        try {
            // The interaction listener is set before render() so the render callbacks reach it.
            nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    Log.d("TO-AdNativeView:", "onAdClick: ");
                    if (listener != null) {
                        listener.onAdClick();
                    }
                    // The per-view listener fires first, then every global listener;
                    // AdManager.adListeners must not be null.
                    if (!AdManager.getInstance().adListeners.isEmpty()) {
                        for (NativeAdLoader.Listener l : AdManager.getInstance().adListeners) {
                            l.onAdClick();
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    Log.d("TO-AdNativeView:", "onAdShow: ");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    if (!AdManager.getInstance().adListeners.isEmpty()) {
                        for (NativeAdLoader.Listener l : AdManager.getInstance().adListeners) {
                            l.onAdShow();
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    Log.d("TO-AdNativeView:", "onRenderFail: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    Log.d("TO-AdNativeView:", "onRenderSuccess: " + getMeasuredWidth() + ", " + getWidth());

                    if (view != null) {
                        // addView fails for a child that already has a parent, so the rendered
                        // view is detached first. Because container is this view, removeAllViews
                        // also drops the inflated layout's children.
                        AdViewUtils.removeFromParent(view);

                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            });

            nativeAd.render();
            // Visibility is set as soon as render is requested, not on render success, so the view
            // stays visible even if rendering later fails.
            this.setVisibility(VISIBLE);
        } catch (Exception e) {
            Log.e("TO-AdNativeView:", "showInternal: ", e);
        }
    }


    /**
     * 获取当前广告配置信息
     */
    public Object getCurrentAdInfo() {
        if (adLoader == null) {
            return null;
        }

        // Returns null until show has created a loader.
        return adLoader.getExtra();
    }


    /**
     * 加载广告
     *
     * @param adId 广告 id
     */
    public void show(Activity activity, String adId, NativeAdLoader.Listener listener) {
        // The listener is replaced even when a check below returns early.
        this.listener = listener;
        if (!AdManager.getInstance().isNativeReady()) {
            Log.d("TO-AdNativeView:", "show: native 开关关闭");
            return;
        }

        if (TextUtils.isEmpty(adId)) {
            Log.d("TO-AdNativeView:", "show: 广告 id 为空");
            return;
        }

        if (adLoader == null) {
            // The loader is created once and reused, and its callback keeps the activity from that
            // first call. Later calls with another activity still render with the first one.
            adLoader = new NativeAdLoader(activity, ad -> setNativeAd(activity, ad));
        }

        // Loading uses this view's context rather than the activity passed in.
        adLoader.loadAd(adId, getContext());
    }


    public void showDefault(Activity activity, NativeAdLoader.Listener listener) {
        show(activity, getDefaultId(), listener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loader is destroyed but the field keeps it, so a later show calls loadAd on that
        // same loader.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }
}

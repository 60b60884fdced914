package com.calsalix.lib_ad.template;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.calsalix.lib_gromore.R;

import ads.sdk.ChooseBookEvent.config.Animation;
import ads.sdk.ChooseBookEvent.util.ChooseEvent;
import ads.sdk.ChooseBookEvent.log.ChooseBookEvent;
import ads.sdk.ChooseBookEvent.getVisibility.AnimationUpdateListener;

import java.util.List;

public class AdNativeView extends FrameLayout {

    public AnimationUpdateListener.Listener listener;
    public AnimationUpdateListener adLoader;
    public TTNativeExpressAd nativeAd;
    public ViewGroup container;


    public AdNativeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // inflate with a non-null root returns that root, so container is this view itself, and
        // removeAllViews below also clears the inflated layout.
        container = (ViewGroup) inflate(context, R.layout.fl_native_ad_view, this);
    }

    private String getDefaultId() {
        final List<String> nativeIds = Animation.getInstance().gmIds;
        // A null or empty id list gives "", which makes show log and return without loading.
        final String s = nativeIds == null || nativeIds.isEmpty() ? "" : nativeIds.get(0);
        if (TextUtils.isEmpty(s)) {
            ChooseBookEvent.warn("TO-AdNativeView:", "getDefaultId: 请先配置广告 interstitial id");
        }
        return s;
    }

    private void setNativeAd(Activity activity, TTNativeExpressAd ad) {
        this.nativeAd = ad;
        this.showInternal(activity);
    }


    public final void showInternal(Activity activity) {
        // Nothing happens until the loader has delivered an ad.
        if (nativeAd == null) {
            return;
        }

        try {
            nativeAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    ChooseBookEvent.log("TO-AdNativeView:", "onAdClick: ");
                    if (listener != null) {
                        listener.onAdClick();
                    }
                    // The per-view listener fires first, then every global listener;
                    // subParamDailog must not be null.
                    if (!Animation.getInstance().subParamDailog.isEmpty()) {
                        for (AnimationUpdateListener.Listener l : Animation.getInstance().subParamDailog) {
                            l.onAdClick();
                        }
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    ChooseBookEvent.log("TO-AdNativeView:", "onAdShow: ");
                    if (listener != null) {
                        listener.onAdShow();
                    }
                    if (!Animation.getInstance().subParamDailog.isEmpty()) {
                        for (AnimationUpdateListener.Listener l : Animation.getInstance().subParamDailog) {
                            l.onAdShow();
                        }
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    ChooseBookEvent.log("TO-AdNativeView:", "onRenderFail: " + msg);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    ChooseBookEvent.log("TO-AdNativeView:", "onRenderSuccess: " + getMeasuredWidth() + ", " + getWidth());

                    if (view != null) {
                        ChooseEvent.attachView(view);

                        // This drops any earlier ad view, so only the latest rendered one is
                        // shown.
                        container.removeAllViews();
                        container.addView(view);
                    }
                }
            });

            nativeAd.render();
            // Visibility is set once render is requested, before onRenderSuccess attaches the ad
            // view.
            this.setVisibility(VISIBLE);
        } catch (Exception e) {
            // Failures while binding or rendering are only logged; the view keeps its current
            // state.
            ChooseBookEvent.isRunning("TO-AdNativeView:", "showInternal: ", e);
        }
    }


    /**
     * 获取当前广告配置信息
     */
    public Object getCurrentAdInfo() {
        if (adLoader == null) {
            return null;
        }

        return adLoader.getAdInfo();
    }


    /**
     * 加载广告
     *
     * @param ids 广告 id
     */
    public void show(Activity activity, String ids, AnimationUpdateListener.Listener b) {
        // The listener is replaced before the checks below, even when this call returns early.
        this.listener = b;
        if (!Animation.getInstance().animatorStart()) {
            ChooseBookEvent.log("TO-AdNativeView:", "show: native 开关关闭");
            return;
        }

        if (TextUtils.isEmpty(ids)) {
            ChooseBookEvent.log("TO-AdNativeView:", "show: 广告 id 为空");
            return;
        }

        if (adLoader == null) {
            // The loader is built only on the first call, so its callback keeps the activity from
            // that call; later calls reuse it and only load the new ids.
            adLoader = new AnimationUpdateListener(activity, ad -> setNativeAd(activity, ad));
        }

        adLoader.load(ids, getContext());
    }


    public void showDefault(Activity activity, AnimationUpdateListener.Listener b) {
        show(activity, getDefaultId(), b);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adLoader != null) {
            adLoader.release();
        }
    }
}

// Stand-in for the GDT (Tencent Youlianghui) ad SDK: a loaded text-and-image native ad with no pictures; exposed once its container is on screen, clicked through its bound views.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.List;

public class NativeUnifiedADData {

    private NativeADEventListener listener;
    private boolean exposed;

    NativeUnifiedADData() {
    }

    public String getTitle() {
        return "AD";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImgUrl() {
        return null;
    }

    public int getAdPatternType() {
        return AdPatternType.NATIVE_1IMAGE_2TEXT;
    }

    public int getPictureWidth() {
        return 0;
    }

    public int getPictureHeight() {
        return 0;
    }

    /**
     * The stand-in sells at no price; -1 means unknown.
     */
    public int getECPM() {
        return -1;
    }

    public String getButtonText() {
        return "下载";
    }

    public String getCTAText() {
        return null;
    }

    /**
     * An ad is good for one exposure.
     */
    public boolean isValid() {
        return !exposed;
    }

    public int getVideoCurrentPosition() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is dropped, so onComplainSuccess never fires here.
     */
    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    /**
     * The context, logo position and custom click views are ignored here, so no ad logo is added,
     * unlike GDT, which places one at logoParams.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> customClickViews) {
        bindClicks(clickViews);
        // A view's posted action runs once the view is attached to a window.
        container.post(() -> {
            if (!exposed) {
                exposed = true;
                if (listener != null) {
                    listener.onADExposed();
                }
            }
        });
    }

    public void bindCTAViews(List<View> ctaViews) {
        bindClicks(ctaViews);
    }

    /**
     * This is empty here, so no image is loaded into the views.
     */
    public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
    }

    /**
     * The stand-in serves no video ads, so nothing plays here.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
    }

    private void bindClicks(List<View> views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onADClicked();
                    }
                });
            }
        }
    }
}

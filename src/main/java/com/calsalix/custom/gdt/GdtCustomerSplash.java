/*
 * Adapts a native ad SDK's unified native ad into a splash ad for a mediation SDK's custom-adapter
 * interface. load hands loadAd to an IO thread, which requests a single ad, keeps the first result
 * in adData and reports success or failure through the adapter callbacks. showAd then builds the
 * splash on the UI thread in a fixed order: inflate, initViews, fillAdViews, bindAdViews. When the
 * ad is exposed, handler starts a once-per-second countdown that dismisses the splash, and the
 * skip control can dismiss it sooner. adData, the view fields and countdown are shared by these
 * paths, and onDestroy clears adData and stops any pending tick.
 */
package com.calsalix.custom.gdt;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdError;
import com.bytedance.msdk.api.v2.ad.custom.bean.GMCustomServiceConfig;
import com.bytedance.msdk.api.v2.ad.custom.splash.GMCustomSplashAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.AdPatternType;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.ddjs.ddsz.R;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import mediation.support.util.code.CodeId;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class GdtCustomerSplash extends GMCustomSplashAdapter {

    public FrameLayout customContainer;
    public Button downloadButton;
    public ViewGroup splashView;
    public LinearLayout jumpLayout;
    public NativeAdContainer adContainer;
    public ImageView logoImage;
    public ImageView posterImage;
    public NativeUnifiedADData adData;
    public TextView jumpText;
    public MediaView mediaView;
    public Button ctaButton;
    /**
     * Seconds shown before auto-dismiss; loadAd resets it to 5, and handleMessage decrements it on
     * every tick.
     */
    public int countdown = 5;
    /**
     * Bound to the main looper, so each countdown tick runs on the UI thread and may touch views;
     * message code 1 is the only one handled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Ticks can arrive before showAd has inflated the views, so a null jumpText means
                // there is nothing to update yet.
                if (jumpText == null) {
                    return;
                }
                // 显示倒计时
                jumpLayout.setVisibility(View.VISIBLE);
                Log.d("ProMore_YLH_Splash", "handleMessage: time: " + countdown);
                // Starting from 5, the ticks display 5, 4, 3, 2, 1 and 0, and the seventh tick
                // finds -1 and dismisses, about six seconds after exposure. No further tick is
                // scheduled after the dismiss.
                if (countdown < 0) {
                    // 执行倒计时结束时的操作
                    callSplashAdDismiss();
                } else {
                    jumpText.setText(String.valueOf(countdown));
                    countdown--;
                    sendEmptyMessageDelayed(1, 1000);
                }

            }
        }
    };

    /**
     * Rounds half up, but never lets a positive size collapse to zero: 0.3 px would round to 0, so
     * it returns 1 instead.
     */
    public static int dpToPx(Context context, float dp) {
        final float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        final int rounded = (int) (px + 0.5);
        if (rounded == 0 && px > 0) {
            return 1;
        }
        return rounded;
    }

    @Override
    public void showAd(ViewGroup container) {
        Log.d("ProMore_YLH_Splash", "showAd: " + container);
        ThreadUtils.runOnUiThread(() -> {
            addAdToGroup(container);
        });
    }

    private void addAdToGroup(ViewGroup container) {
        // Nothing is shown if no ad has loaded or onDestroy has already cleared adData.
        if (adData == null || container == null) {
            return;
        }
        container.removeAllViews();
        Log.d("ProMore_YLH_Splash", "showAd: " + adData.getDesc() + "\t" + adData.getImgUrl() + "\t" + adData.getIconUrl() + "\t" + adData.getTitle() + "\t");
        // Inflated with no parent, so the root gets no layout params from inflation; the addView
        // below supplies MATCH_PARENT for both dimensions.
        splashView = (ViewGroup) View.inflate(container.getContext(), R.layout.layout_gdt_splash_native_container, null);
        // initViews must run first, because fillAdViews and bindAdViews read the view fields it
        // assigns.
        initViews(splashView);
        fillAdViews(adData);
        bindAdViews(adData);
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void initViews(View view) {
        posterImage = view.findViewById(R.id.img_poster);
        mediaView = view.findViewById(R.id.gdt_media_view);
        downloadButton = view.findViewById(R.id.btn_download);
        ctaButton = view.findViewById(R.id.btn_cta);
        adContainer = view.findViewById(R.id.native_ad_container);
        customContainer = view.findViewById(R.id.custom_container);
        logoImage = view.findViewById(R.id.img_logo);
        jumpLayout = view.findViewById(R.id.ll_jump);
        jumpText = view.findViewById(R.id.tv_jump);
        // Tapping the countdown area runs the skip path instead of waiting for the timer.
        jumpLayout.setOnClickListener(this::onSkipClicked);

    }

    private void onSkipClicked(View view) {
        // do skip
        Log.d("ProMore_YLH_Splash", "callSplashAdSkip: ");
        // Reports the skip before the dismiss, then removes the pending tick so the countdown
        // cannot dismiss a second time.
        callSplashAdSkip();
        callSplashAdDismiss();
        handler.removeMessages(1);
    }

    public final void fillAdViews(NativeUnifiedADData nativeAd) {
        // Each pattern uses different views from the layout, and a pattern matched by none of the
        // branches leaves its text views unset. This method needs splashView and the fields from
        // initViews.
        int adPatternType = nativeAd.getAdPatternType();
        if (adPatternType == AdPatternType.NATIVE_2IMAGE_2TEXT || adPatternType == AdPatternType.NATIVE_VIDEO) {
            posterImage.setVisibility(View.VISIBLE);
            Glide.with(logoImage).load(nativeAd.getIconUrl()).into(logoImage);
            TextView title = splashView.findViewById(R.id.text_title);
            title.setText(nativeAd.getTitle());
            TextView desc = splashView.findViewById(R.id.text_desc);
            desc.setText(nativeAd.getDesc());

        } else if (adPatternType == AdPatternType.NATIVE_3IMAGE) {
            TextView title = splashView.findViewById(R.id.native_3img_title);
            title.setText(nativeAd.getTitle());
            TextView desc = splashView.findViewById(R.id.native_3img_desc);
            desc.setText(nativeAd.getDesc());

        } else if (adPatternType == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            ImageView poster = splashView.findViewById(R.id.img_poster);
            // Cancels any Glide request on the poster and clears it for this pattern.
            Glide.with(poster).clear(poster);
            TextView title = splashView.findViewById(R.id.text_title);
            title.setText(nativeAd.getTitle());
            TextView desc = splashView.findViewById(R.id.text_desc);
            desc.setText(nativeAd.getDesc());
        }
    }

    /**
     * Builds the lists of clickable views and image views according to the ad pattern, registers
     * them with the SDK, attaches the event listener and chooses which button to show. It finishes
     * by scheduling the container resize.
     */
    public final void bindAdViews(NativeUnifiedADData ad) {
        Log.w("ProMore_YLH_Splash", "showAd: ");
        List<View> clickableViews = new ArrayList<>();
        List<View> customViews = new ArrayList<>();
        // 可点击的View元素，按需要加入该列表
        clickableViews.add(downloadButton);
        List<ImageView> imageViews = new ArrayList<>();
        if (ad.getAdPatternType() == AdPatternType.NATIVE_2IMAGE_2TEXT) {
            clickableViews.add(posterImage);
            imageViews.add(posterImage);
        } else if (ad.getAdPatternType() == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            clickableViews.add(posterImage);
            imageViews.add(posterImage);
        } else if (ad.getAdPatternType() == AdPatternType.NATIVE_3IMAGE) {
            // For three-image ads, the whole three-image block is the click target, and the three
            // image slots are handed to the SDK for loading.
            clickableViews.add(splashView.findViewById(R.id.native_3img_ad_container));
            imageViews.add(splashView.findViewById(R.id.img_1));
            imageViews.add(splashView.findViewById(R.id.img_2));
            imageViews.add(splashView.findViewById(R.id.img_3));
        }

        // Registers the ad with adContainer and the views gathered so far; the image binding that
        // follows depends on the pattern.
        ad.bindAdToView(splashView.getContext(), adContainer, null, clickableViews, customViews);
        if (!imageViews.isEmpty()) {
            ad.bindImageViews(imageViews, 0);
        } else if (ad.getAdPatternType() == AdPatternType.NATIVE_VIDEO) {
            // The poster-to-video swap is posted so it runs after the current layout pass, and the
            // media view is bound right away.
            splashView.post(this::showVideoView);
            bindMediaView(ad);
        } else if (ad.getAdPatternType() == AdPatternType.NATIVE_2IMAGE_2TEXT || ad.getAdPatternType() == AdPatternType.NATIVE_1IMAGE_2TEXT) {
            clickableViews.add(posterImage);
        } else {
            clickableViews.add(splashView.findViewById(R.id.native_3img_ad_container));
        }

        ad.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                Log.d("ProMore_YLH_Splash", "onADExposed: ");
                // Exposure marks the splash as shown and starts the countdown at once, with no
                // delay on the first tick.
                callSplashAdShow();
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onADClicked() {
                Log.d("ProMore_YLH_Splash", "onADClicked: ");
                callSplashAdClicked();
            }

            @Override
            public void onADError(AdError error) {
                Log.d("ProMore_YLH_Splash", "onADError" + " error code :" + error.getErrorCode() + "  error msg: " + error.getErrorMsg());
                // Errors after loading are still reported through the load-failure callback, with
                // the SDK's code and message.
                callLoadFail(new GMCustomAdError(error.getErrorCode(), error.getErrorMsg()));
            }

            @Override
            public void onADStatusChanged() {
                Log.d("ProMore_YLH_Splash", "onADStatusChanged: ");
                // Keeps the download button label in step with the text the ad currently reports
                // whenever its status changes.
                downloadButton.setText(ad.getButtonText());
            }
        });

        downloadButton.setText(ad.getButtonText());
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(ctaButton);
        // The CTA button is registered separately from the clickable views.
        ad.bindCTAViews(ctaViews);
        String buttonStr = ad.getCTAText();
        // Only one button is visible at a time: a non-empty CTA text shows the CTA button, and
        // otherwise the download button is shown. INVISIBLE keeps the hidden button's space in the
        // layout.
        if (!TextUtils.isEmpty(buttonStr)) {
            ctaButton.setText(buttonStr);
            ctaButton.setVisibility(View.VISIBLE);
            downloadButton.setVisibility(View.INVISIBLE);
        } else {
            ctaButton.setVisibility(View.INVISIBLE);
            downloadButton.setVisibility(View.VISIBLE);
        }

        ad.setNegativeFeedbackListener(new NegativeFeedbackListener() {
            @Override
            public void onComplainSuccess() {
                Log.d("ProMore_YLH_Splash", "onComplainSuccess ");
            }
        });

        adjustLayoutSize();
    }

    public final void adjustLayoutSize() {
        // Uses the short and long sides of the whole display, not the activity, so the result is
        // the same in either orientation. Both sides lose a 20 dp margin.
        int activityW = Math.min(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        activityW = activityW - dpToPx(splashView.getContext(), 20);
        int maxHeight = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
        maxHeight = maxHeight - dpToPx(splashView.getContext(), 20);
        int height = activityW;
        if (adData != null) {
            int width = adData.getPictureWidth();
            int pictureHeight = adData.getPictureHeight();
            Log.d("ProMore_YLH_Splash", "layoutWithOrientation: pictureWidth: " + width + ", pictureHeight: " + pictureHeight);
            // A height from the picture's aspect ratio is used only when both picture dimensions
            // are known. Example: long side 2340 px, 20 dp = 60 px at density 3, so maxHeight is
            // 2280, and a 1280x720 picture gives 2280*720/1280 = 1282. Otherwise the height stays
            // at the shortened short side.
            if (pictureHeight != 0 && width != 0) {
                int scaledHeight = (maxHeight * pictureHeight) / width;
                height = scaledHeight;
            }
        }
        if (customContainer == null) {
            return;
        }
        int finalHeight = height;
        // Posted so the change is applied after the freshly inflated layout is in place.
        customContainer.post(() -> {
            setCustomContainerHeight(finalHeight);
        });
    }

    private void setCustomContainerHeight(int height) {
        Configuration configuration = splashView.getResources().getConfiguration();
        ViewGroup.LayoutParams params = customContainer.getLayoutParams();
        // Landscape keeps the computed height, and portrait uses the full display height. A height
        // is chosen only for these two orientations.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = height;
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.height = Resources.getSystem().getDisplayMetrics().heightPixels;
        }
        // 最终始终铺满容器
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Log.d("ProMore_YLH_Splash", "layoutWithOrientation: width: " + params.width + "， " + params.height);
        customContainer.setLayoutParams(params);
    }

    public final void bindMediaView(NativeUnifiedADData ad) {
        Log.d("ProMore_YLH_Splash", "bindMediaView: ");
        // Uses the default video options.
        VideoOption videoOption = new VideoOption.Builder()
                .build();
        ad.bindMediaView(mediaView, videoOption, new NativeADMediaListener() {

            @Override
            public void onVideoInit() {
                Log.d("ProMore_YLH_Splash", "onVideoInit: ");
            }

            @Override
            public void onVideoLoading() {
                Log.d("ProMore_YLH_Splash", "onVideoLoading: ");
            }

            @Override
            public void onVideoReady() {
                Log.d("ProMore_YLH_Splash", "onVideoReady");
            }

            @Override
            public void onVideoStart() {
                Log.d("ProMore_YLH_Splash", "onVideoStart:" + ad.getVideoCurrentPosition());
            }

            @Override
            public void onVideoResume() {
                Log.d("ProMore_YLH_Splash", "onVideoResume: ");
            }

            @Override
            public void onVideoPause() {
                Log.d("ProMore_YLH_Splash", "onVideoPause: ");
            }

            @Override
            public void onVideoStop() {
                Log.d("ProMore_YLH_Splash", "onVideoStop");
            }

            @Override
            public void onVideoCompleted() {
                Log.d("ProMore_YLH_Splash", "onVideoCompleted: ");
            }

            @Override
            public void onVideoClicked() {
                Log.d("ProMore_YLH_Splash", "onVideoClicked");
            }

            @Override
            public void onVideoError(AdError error) {
                Log.d("ProMore_YLH_Splash", "onVideoError: ");
            }

            @Override
            public void onVideoLoaded(int videoDuration) {
                Log.d("ProMore_YLH_Splash", "onVideoLoaded: ");
            }

        });
    }

    private void showVideoView() {
        posterImage.setVisibility(View.GONE);
        mediaView.setVisibility(View.VISIBLE);
    }


    /**
     * Runs on an IO thread because load hands it off, and all results come back through the
     * listener callbacks.
     */
    private void loadAd(GMCustomServiceConfig data, GMAdSlotSplash adSlot, Context context) {
        String slotId = data.getADNNetworkSlotId();
        Log.w("ProMore_YLH_Splash", "load: " + data.getADNNetworkSlotId() + ",realId: " + slotId + ", style type: " + data.getAdStyleType());

        // Reset here so a reused adapter starts each splash with the full countdown.
        countdown = 5;
        Log.d("ProMore_YLH_Splash", "run: width: " + adSlot.getWidth() + ", " + adSlot.getHeight() + ", timeOut: " + countdown);
        NativeUnifiedAD nativeUnifiedAd = new NativeUnifiedAD(context, slotId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                Log.w("ProMore_YLH_Splash", "onADLoaded: " + (list != null ? "" + list.size() : ""));
                // Only the first ad is kept, and a null or empty list is reported as a load
                // failure.
                if (list != null && !list.isEmpty()) {
                    adData = list.get(0);
                    Log.d("ProMore_YLH_Splash", "onADLoaded: isBidding: " + isBidding());
                    // In bidding mode the ad's ECPM goes with the success callback, and a negative
                    // value such as -1 is raised to 0.
                    if (isBidding()) {
                        double ecpm = adData.getECPM();
                        if (ecpm < 0) {
                            ecpm = 0;
                        }
                        Log.e("ProMore_YLH_Splash", "ecpm:" + ecpm);
                        callLoadSuccess(ecpm);
                    } else {
                        callLoadSuccess();
                    }
                } else {
                    callLoadFail(new GMCustomAdError(CodeId.LOAD_ERROR, "数据为空"));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A null error still produces a failure callback, using a generic code and
                // message.
                if (adError != null) {
                    Log.i("ProMore_YLH_Splash", "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                    callLoadFail(new GMCustomAdError(adError.getErrorCode(), adError.getErrorMsg()));
                } else {
                    callLoadFail(new GMCustomAdError(CodeId.LOAD_ERROR, "no ad"));
                }
            }

        });
        // The min and max video durations come from the slot's per-network options.
        nativeUnifiedAd.setMaxVideoDuration(adSlot.getGMAdSlotGDTOption().getGDTMaxVideoDuration());
        nativeUnifiedAd.setMinVideoDuration(adSlot.getGMAdSlotGDTOption().getGDTMinVideoDuration());
        // Requests exactly one ad, matching the single adData field.
        nativeUnifiedAd.loadData(1);

    }

    /**
     * 判断是否是bidding类型广告
     */
    public boolean isBidding() {
        // Only a bidding type of exactly 1 counts as bidding; every other value takes the plain
        // success path.
        int biddingType = getBiddingType();
        return biddingType == 1;
    }

    @Override
    public GMAdConstant.AdIsReadyStatus isReadyStatus() {
        // The check runs on the IO pool, and the caller is blocked for at most 500 ms. A timeout,
        // interruption or exception, or a null status, all report not ready.
        Future<GMAdConstant.AdIsReadyStatus> future = ThreadUtils.getIoPool().submit(this::checkAdStatus);
        try {
            GMAdConstant.AdIsReadyStatus status = future.get(500, TimeUnit.MILLISECONDS);
            return status != null ? status : GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        } catch (Exception e) {
            e.printStackTrace();
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void load(Context context, GMAdSlotSplash adSlot, GMCustomServiceConfig serviceConfig) {
        // Returns at once; the outcome arrives later through callLoadSuccess or callLoadFail.
        ThreadUtils.getIoPool().execute(() -> {
            loadAd(serviceConfig, adSlot, context);
        });
    }

    private GMAdConstant.AdIsReadyStatus checkAdStatus() throws Exception {
        // Ready only while an ad is held and the SDK still reports it as valid.
        if (adData != null && adData.isValid()) {
            return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
        } else {
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("ProMore_YLH_Splash", "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("ProMore_YLH_Splash", "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ProMore_YLH_Splash", "onDestroy");
        // Clearing adData makes later readiness checks report not ready and makes addAdToGroup
        // return early, and removing message 1 stops a running countdown.
        adData = null;
        handler.removeMessages(1);
    }
}

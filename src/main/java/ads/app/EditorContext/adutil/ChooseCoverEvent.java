package ads.app.EditorContext.adutil;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import ads.track.api.AdSource;
import ads.track.api.AdType;
import ads.app.adcore.AdHolder;

/**
 * Bridges mediation ad objects to AdHolder reporting. Show and click use the same platform mapping
 * and the same "1963" splash rule, so both events are filed under one ad type.
 */
public class ChooseCoverEvent {

    /**
     * TextUtils.equals is null-safe, so a null or unrecognised sdkName falls through to the CSJ
     * default.
     */
    public static AdSource convertAdPlatform(String sdkName) {
        AdSource ad = AdSource.CSJ;
        if (TextUtils.equals("pangle", sdkName)) {
            ad = AdSource.CSJ;
        } else if (TextUtils.equals("gdt", sdkName)) {
            ad = AdSource.YLH;
        } else if (TextUtils.equals("baidu", sdkName)) {
            ad = AdSource.BQT;
        } else if (TextUtils.equals("ks", sdkName)) {
            ad = AdSource.KUAISHOU;
        } else if (TextUtils.equals("sigmob", sdkName)) {
            ad = AdSource.SIGMOB;
        } else if (TextUtils.equals("mintegral", sdkName)) {
            ad = AdSource.MTG;
        } else if (TextUtils.equals("460", sdkName)
                || TextUtils.equals("776", sdkName)
                || TextUtils.equals("942", sdkName)
                || TextUtils.equals("1963", sdkName)) {
            // Besides network names, numeric sdk names are matched as well. "460", "776", "942"
            // and "1963" all resolve to YLH.
            ad = AdSource.YLH;
        } else if (TextUtils.equals("744", sdkName)
                || TextUtils.equals("777", sdkName)
                || TextUtils.equals("944", sdkName)) {
            ad = AdSource.BQT;
        } else if (TextUtils.equals("876", sdkName)
                || TextUtils.equals("943", sdkName)) {
            ad = AdSource.KUAISHOU;
        }

        Log.d("Hand=AdUtils:", "convertAdPlatform: " + sdkName + ", platform: " + ad);

        return ad;
    }

    /**
     * 显示广告
     *
     * @param showAd    广告对象
     */
    public static void showAd(View container, Object showAd, AdType type) {
        Log.d("Hand=AdUtils:", "showAd: " + showAd + ", " + type);
        Log.d("Hand=AdUtils:", "showAd: " + showAd + ", " + type);
        MediationBaseManager mediationAd = null;
        // Anything that is not a MediationBaseManager, null included, is dropped without a report.
        if (showAd instanceof MediationBaseManager) {
            mediationAd = (MediationBaseManager) showAd;
        }
        if (mediationAd != null) {
            // logEcpmInfo dereferences the info, so getShowEcpm() must not return null here.
            logEcpmInfo(mediationAd.getShowEcpm());
            AdSource ad = convertAdPlatform(mediationAd.getShowEcpm()
                    .getSdkName());
            String id = mediationAd.getShowEcpm()
                    .getSlotId();
            // The remap changes only the reported type. Source, slot id and ecpm still come from
            // the same ecpm info.
            if (TextUtils.equals(mediationAd.getShowEcpm()
                            .getSdkName(), "1963")
                    && type == AdType.SPLASH) {// sdk "1963" 的开屏广告按原生广告上报
                AdHolder.getInstance()
                        .showAd(container, id, ad, AdType.NATIVE, mediationAd.getShowEcpm()
                                .getEcpm());
            } else {
                AdHolder.getInstance()
                        .showAd(container, id, ad, type, mediationAd.getShowEcpm()
                                .getEcpm());
            }
        }
    }

    public static void clickAd(Object showAd, AdType type) {
        Log.d("Hand=AdUtils:", "clickAd: " + showAd + ", adType: " + type);
        MediationBaseManager mediationAd = null;
        // Same guard as showAd: only mediation managers produce a click report.
        if (showAd instanceof MediationBaseManager) {
            mediationAd = (MediationBaseManager) showAd;
        }
        if (mediationAd != null) {
            AdSource ad = convertAdPlatform(mediationAd.getShowEcpm()
                    .getSdkName());
            String id = mediationAd.getShowEcpm()
                    .getSlotId();
            try {
                Double.parseDouble(mediationAd.getShowEcpm()
                        .getEcpm());
            } catch (Exception e) {
                Log.e("Hand=AdUtils:", "clickAd: parse ecpm error,", e);
            }
            // This keeps the same condition as showAd, so a click lands under the same ad type as
            // its show.
            if (TextUtils.equals(mediationAd.getShowEcpm()
                            .getSdkName(), "1963")
                    && type == AdType.SPLASH) {// sdk "1963" 的开屏广告按原生广告上报
                AdHolder.getInstance()
                        .clickAd(id, ad, AdType.NATIVE);
            } else {
                AdHolder.getInstance()
                        .clickAd(id, ad, type);
            }
        }
    }

    /**
     * 输出广告eCpm信息
     *
     * @param showPrice 广告eCpm信息
     */
    public static void logEcpmInfo(final MediationAdEcpmInfo showPrice) {
        // showPrice must be non-null. All fields go into one Log.d call so they stay together in
        // logcat.
        Log.d("Hand=AdUtils:", "EcpmInfo: "
                + "\nSdkName: " + showPrice.getSdkName()
                + ",\nCustomSdkName: " + showPrice.getCustomSdkName()
                + ",\nSlotId: " + showPrice.getSlotId()
                + ",\nEcpm: " + showPrice.getEcpm()
                + ",\nReqBiddingType: " + showPrice.getReqBiddingType()
                + ",\nErrorMsg: " + showPrice.getErrorMsg()
                + ",\nRequestId: " + showPrice.getRequestId()
                + ",\nRitType: " + showPrice.getRitType()
                + ",\nAbTestId: " + showPrice.getAbTestId()
                + ",\nScenarioId: " + showPrice.getScenarioId()
                + ",\nSegmentId: " + showPrice.getSegmentId()
                + ",\nChannel: " + showPrice.getChannel()
                + ",\nSubChannel: " + showPrice.getSubChannel()
                + ",\ncustomData: " + showPrice.getCustomData()
        );
    }

}

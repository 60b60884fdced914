/*
 * Turns a mediation ad object into a report. The object must be a MediationBaseManager, whose show
 * ecpm info supplies the sdk name, slot id and ecpm. convertAdPlatform maps the sdk name to an
 * AdSource, and showAd or clickAd then pass everything to the shared AdReporter. showAd also dumps
 * the whole ecpm info to logcat first. Neither method returns a result or reports an error, so an
 * unusable object leaves nothing but a debug log line.
 */
package ads.app.adutil;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import ads.track.api.AdSource;
import ads.track.api.AdType;
import ads.app.adcore.AdReporter;

/**
 * Bridges mediation ad objects to AdReporter reporting. Show and click use the same platform mapping
 * and the same "1963" splash rule, so both events are filed under one ad type.
 */
public class AdUtils {

    /**
     * TextUtils.equals is null-safe, so a null or unrecognised sdkName falls through to the CSJ
     * default.
     */
    public static AdSource convertAdPlatform(String sdkName) {
        AdSource source = AdSource.CSJ;
        // Matching is exact and case-sensitive: "gdt" gives YLH, but "GDT" matches nothing and
        // falls back to CSJ.
        if (TextUtils.equals("pangle", sdkName)) {
            source = AdSource.CSJ;
        } else if (TextUtils.equals("gdt", sdkName)) {
            source = AdSource.YLH;
        } else if (TextUtils.equals("baidu", sdkName)) {
            source = AdSource.BQT;
        } else if (TextUtils.equals("ks", sdkName)) {
            source = AdSource.KUAISHOU;
        } else if (TextUtils.equals("sigmob", sdkName)) {
            source = AdSource.SIGMOB;
        } else if (TextUtils.equals("mintegral", sdkName)) {
            source = AdSource.MTG;
        } else if (TextUtils.equals("460", sdkName)
                || TextUtils.equals("776", sdkName)
                || TextUtils.equals("942", sdkName)
                || TextUtils.equals("1963", sdkName)) {
            // Besides network names, numeric sdk names are matched as well. "460", "776", "942"
            // and "1963" all resolve to YLH.
            source = AdSource.YLH;
        } else if (TextUtils.equals("744", sdkName)
                || TextUtils.equals("777", sdkName)
                || TextUtils.equals("944", sdkName)) {
            // The numeric names form three groups: "744", "777" and "944" give BQT here, and "876"
            // and "943" below give KUAISHOU. A number outside every group, such as "945", falls
            // back to CSJ.
            source = AdSource.BQT;
        } else if (TextUtils.equals("876", sdkName)
                || TextUtils.equals("943", sdkName)) {
            source = AdSource.KUAISHOU;
        }

        Log.d("Hand=AdUtils:", "convertAdPlatform: " + sdkName + ", platform: " + source);

        return source;
    }

    /**
     * 显示广告
     *
     * @param adInfo    广告对象
     */
    public static void showAd(View container, Object adInfo, AdType type) {
        Log.d("Hand=AdUtils:", "showAd: " + adInfo + ", " + type);
        Log.d("Hand=AdUtils:", "showAd: " + adInfo + ", " + type);
        MediationBaseManager mediationAd = null;
        // Anything that is not a MediationBaseManager, null included, is dropped without a report.
        if (adInfo instanceof MediationBaseManager) {
            mediationAd = (MediationBaseManager) adInfo;
        }
        if (mediationAd != null) {
            // logEcpmInfo dereferences the info, so getShowEcpm() must not return null here.
            logEcpmInfo(mediationAd.getShowEcpm());
            // For example, an sdk name of "ks" reports KUAISHOU, and "gdt" and "1963" both report
            // YLH.
            AdSource source = convertAdPlatform(mediationAd.getShowEcpm()
                    .getSdkName());
            // The reported slot id is the one in the ecpm info, not one the caller supplies.
            String id = mediationAd.getShowEcpm()
                    .getSlotId();
            // The remap changes only the reported type. Source, slot id and ecpm still come from
            // the same ecpm info.
            if (TextUtils.equals(mediationAd.getShowEcpm()
                            .getSdkName(), "1963")
                    && type == AdType.SPLASH) {// sdk "1963" 的开屏广告按原生广告上报
                // Example: sdk "1963" with SPLASH reports NATIVE. "1963" with any other type, or
                // another sdk such as "942" with SPLASH, keeps the caller's type.
                AdReporter.getInstance()
                        .showAd(container, id, source, AdType.NATIVE, mediationAd.getShowEcpm()
                                .getEcpm());
            } else {
                // The ecpm string is passed on unparsed, exactly as the info returns it.
                AdReporter.getInstance()
                        .showAd(container, id, source, type, mediationAd.getShowEcpm()
                                .getEcpm());
            }
        }
    }

    /**
     * The click path follows showAd but skips logEcpmInfo and sends no ecpm, because
     * AdReporter.clickAd always reports an empty one.
     */
    public static void clickAd(Object adInfo, AdType type) {
        Log.d("Hand=AdUtils:", "clickAd: " + adInfo + ", adType: " + type);
        MediationBaseManager mediationAd = null;
        // Same guard as showAd: only mediation managers produce a click report.
        if (adInfo instanceof MediationBaseManager) {
            mediationAd = (MediationBaseManager) adInfo;
        }
        // From here getShowEcpm must return non-null info, since every field below is read from
        // it.
        if (mediationAd != null) {
            AdSource source = convertAdPlatform(mediationAd.getShowEcpm()
                    .getSdkName());
            String id = mediationAd.getShowEcpm()
                    .getSlotId();
            // Parsing only checks the ecpm: a non-numeric or null value throws, is logged at error
            // level, and the click is still reported below.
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
                AdReporter.getInstance()
                        .clickAd(id, source, AdType.NATIVE);
            } else {
                AdReporter.getInstance()
                        .clickAd(id, source, type);
            }
        }
    }

    /**
     * 输出广告eCpm信息
     *
     * @param ecpmInfo 广告eCpm信息
     */
    public static void logEcpmInfo(final MediationAdEcpmInfo ecpmInfo) {
        // ecpmInfo must be non-null. All fields go into one Log.d call so they stay together in
        // logcat.
        Log.d("Hand=AdUtils:", "EcpmInfo: "
                + "\nSdkName: " + ecpmInfo.getSdkName()
                + ",\nCustomSdkName: " + ecpmInfo.getCustomSdkName()
                + ",\nSlotId: " + ecpmInfo.getSlotId()
                + ",\nEcpm: " + ecpmInfo.getEcpm()
                + ",\nReqBiddingType: " + ecpmInfo.getReqBiddingType()
                + ",\nErrorMsg: " + ecpmInfo.getErrorMsg()
                + ",\nRequestId: " + ecpmInfo.getRequestId()
                + ",\nRitType: " + ecpmInfo.getRitType()
                + ",\nAbTestId: " + ecpmInfo.getAbTestId()
                + ",\nScenarioId: " + ecpmInfo.getScenarioId()
                + ",\nSegmentId: " + ecpmInfo.getSegmentId()
                + ",\nChannel: " + ecpmInfo.getChannel()
                + ",\nSubChannel: " + ecpmInfo.getSubChannel()
                + ",\ncustomData: " + ecpmInfo.getCustomData()
        );
    }

}

/*
 * Provides two reporting calls, clickAd and showAd. Each writes a debug log, translates the
 * AdSource with toAdPlatform and passes the event to SNAdSdk's event manager inside a try block.
 * toAdPlatform is a stateless lookup, so the two calls share no data and can be used in any order.
 */
package ads.core.model.track;

import android.util.Log;
import android.view.View;

import ads.track.api.AdSource;
import com.sntech.ads.SNAdSdk;

/**
 * Bridges this module's AdSource values to the SNAdSdk event manager, logging each call and never
 * letting a tracking failure reach the caller.
 */
public class TrackUtils {


    /**
     * Maps each AdSource to the AdPlatform constant of the same name. A null source or one not
     * listed here falls through to UNKNOWN, because the == comparisons are null-safe.
     */
    public static com.sntech.ads.api.event.SNEvent.AdPlatform toAdPlatform(AdSource adSource) {
        // Branches are tested from the top, and the first identity match returns. For example,
        // AdSource.ADMOB fails the FACEBOOK test and returns AdPlatform.ADMOB from the second
        // branch.
        if (adSource == AdSource.FACEBOOK) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.FACEBOOK;
        } else if (adSource == AdSource.ADMOB) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.ADMOB;
        } else if (adSource == AdSource.INMOBI) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.INMOBI;
        } else if (adSource == AdSource.FLURRY) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.FLURRY;
        } else if (adSource == AdSource.APPLOVIN) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.APPLOVIN;
        } else if (adSource == AdSource.MOPUB) {
            // The == tests compare references, so only the AdSource constants themselves match; no
            // lookup by name is made.
            return com.sntech.ads.api.event.SNEvent.AdPlatform.MOPUB;
        } else if (adSource == AdSource.CHARTBOOST) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.CHARTBOOST;
        } else if (adSource == AdSource.TAPJOY) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.TAPJOY;
        } else if (adSource == AdSource.IRONSOURCE) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.IRONSOURCE;
        } else if (adSource == AdSource.UNITY) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.UNITY;
        } else if (adSource == AdSource.VUNGLE) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.VUNGLE;
        } else if (adSource == AdSource.ADCOLONY) {
            // The order of the branches does not change any result, because each AdSource constant
            // can equal at most one of them.
            return com.sntech.ads.api.event.SNEvent.AdPlatform.ADCOLONY;
        } else if (adSource == AdSource.JOOMOB) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.JOOMOB;
        } else if (adSource == AdSource.ONEWAY) {
            // Each branch returns the AdPlatform constant with the same name. Adding a source
            // means adding one branch with matching names on both sides.
            return com.sntech.ads.api.event.SNEvent.AdPlatform.ONEWAY;
        } else if (adSource == AdSource.JINSHANYUN) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.JINSHANYUN;
        } else if (adSource == AdSource.APPNEXT) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.APPNEXT;
        } else if (adSource == AdSource.NEND) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.NEND;
        } else if (adSource == AdSource.STARTAPP) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.STARTAPP;
        } else if (adSource == AdSource.SUPERAWESOME) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.SUPERAWESOME;
        } else if (adSource == AdSource.MYTARGET) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.MYTARGET;
        } else if (adSource == AdSource.MYOFFER) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.MYOFFER;
        } else if (adSource == AdSource.OGURY) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.OGURY;
        } else if (adSource == AdSource.FYBER) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.FYBER;
        } else if (adSource == AdSource.HUAWEI) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.HUAWEI;
        } else if (adSource == AdSource.HELIUM) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.HELIUM;
        } else if (adSource == AdSource.KIDOZ) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.KIDOZ;
        } else if (adSource == AdSource.PANGLE) {
            // PANGLE and CSJ are separate AdSource values and map to separate platform constants.
            return com.sntech.ads.api.event.SNEvent.AdPlatform.PANGLE;
        } else if (adSource == AdSource.CSJ) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.CSJ;
        } else if (adSource == AdSource.YLH) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.YLH;
        } else if (adSource == AdSource.BQT) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.BQT;
        } else if (adSource == AdSource.KUAISHOU) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.KUAISHOU;
        } else if (adSource == AdSource.SIGMOB) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.SIGMOB;
        } else if (adSource == AdSource.MTG) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.MTG;
        } else if (adSource == AdSource.YKY) {
            return com.sntech.ads.api.event.SNEvent.AdPlatform.YKY;
        } else if (adSource == AdSource.GROMORE) {
            // This is the last branch; a source matched here never reaches the UNKNOWN return
            // below.
            return com.sntech.ads.api.event.SNEvent.AdPlatform.GROMORE;
        }

        // Any source added to AdSource without a branch above is reported as UNKNOWN rather than
        // failing.
        return com.sntech.ads.api.event.SNEvent.AdPlatform.UNKNOWN;
    }


    /**
     * Reports a click. Any Exception or Error from the SDK, even a missing class, is caught and
     * discarded.
     */
    public static void clickAd(String adId, AdSource adSource) {
        // The log line is written before the try block, so a click is logged even when the SDK
        // call then fails.
        Log.d("Track-Utils", "clickAd: id" + adId + ", " + adSource);
        // A failure inside this block leaves no trace beyond the log line above, because the catch
        // block is empty.
        try {
            // toAdPlatform runs inside the try, but it only compares references and returns, so it
            // does not throw.
            SNAdSdk.getEventManager().onAdClick(toAdPlatform(adSource), adId);
        } catch (Exception | Error e) {
        }
    }

    /**
     * Reports an impression. The revenue arrives as text and is parsed here, so the caller needs
     * no numeric handling.
     */
    public static void showAd(View adView, String adId, AdSource adSource, String revenue) {
        // Logged before parsing, so the raw revenue text appears in the log even for impressions
        // that are never reported.
        Log.d("Track-Utils", "showAd: id: " + adId + ", " + adSource + ", " + revenue);
        // Parse failures and SDK failures share one empty catch, so the caller cannot tell an
        // unreported impression from a reported one.
        try {
            // The revenue must be a plain decimal string, for example "0.0125" becomes 0.0125. A
            // null value or text such as "1,5" throws here, before onAdShow runs, so that
            // impression is not reported at all.
            double revenueDouble = Double.parseDouble(revenue);
            // The view and id are passed through unchanged; only the source is translated and the
            // revenue converted.
            SNAdSdk.getEventManager().onAdShow(adView, toAdPlatform(adSource), adId,
                    revenueDouble);
        } catch (Exception | Error e) {
        }
    }

}

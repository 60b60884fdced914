// Stand-in for the sntech ads SDK: the ad networks an event can name.
package com.sntech.ads.api.event;

public class SNEvent {

    public enum AdPlatform {
        FACEBOOK, ADMOB, INMOBI, FLURRY, APPLOVIN, MOPUB, CHARTBOOST, TAPJOY, IRONSOURCE, UNITY,
        VUNGLE, ADCOLONY, JOOMOB, ONEWAY, JINSHANYUN, APPNEXT, NEND, STARTAPP, SUPERAWESOME,
        MYTARGET, MYOFFER, OGURY, FYBER, HUAWEI, HELIUM, KIDOZ, PANGLE, CSJ, YLH, BQT, KUAISHOU,
        SIGMOB, MTG, YKY, GROMORE, UNKNOWN
    }
}

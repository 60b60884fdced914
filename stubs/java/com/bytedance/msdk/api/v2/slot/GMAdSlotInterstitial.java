// Stand-in for the GroMore (msdk v2) mediation SDK: an interstitial request (the KS adapter reads none of it).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitial {
}

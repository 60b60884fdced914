// Stand-in for the Pangle/GroMore (CSJ) SDK: a feed ad (the stand-in never loads one).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {

    void destroy();
}

// Stand-in for the Umeng analytics SDK: page tracking settings, a no-op here.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    /**
     * This is empty here; Umeng's version sets how pages are tracked.
     */
    public static void setPageCollectionMode(PageMode mode) {
    }
}

// Stand-in for the GDT (Tencent Youlianghui) ad SDK: global settings, a no-op here.
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    /**
     * This is empty here, where GDT sets whether personalized ads may be served.
     */
    public static void setPersonalizedState(int state) {
    }
}

// Stand-in for the Pangle/GroMore (CSJ) SDK: mediation settings passed at init.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {

    private MediationConfig() {
    }

    public static class Builder {

        /**
         * The segment info is dropped here; the real builder hands it to mediation.
         */
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}

// Stand-in for the Pangle/GroMore (CSJ) SDK: the init configuration (the stand-in reads none of it).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;

public class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            return this;
        }

        public Builder setMediationConfig(MediationConfig mediationConfig) {
            return this;
        }

        /**
         * The built config keeps none of the builder's settings, whereas the CSJ SDK's TTAdConfig
         * carries them into init and returns them from getters such as getAppId.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}

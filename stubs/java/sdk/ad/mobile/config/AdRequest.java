// Stand-in for the vivo ad SDK (under the names the vivo adapter imports): the init request.
package sdk.ad.mobile.config;

public class AdRequest {

    private final String appId;

    private AdRequest(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(appId);
        }
    }
}

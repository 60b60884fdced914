/*
 * Holds the device identifiers needed for reporting: imei, oaid and deviceId. They are set once,
 * through the constructor or the nested Builder.
 */
package ads.track.api;

/**
 * 类描述：
 * 上报需要的配置参数
 */
public class TrackConfig {
    public String imei;    //手机序列号
    public String oaid;
    public String deviceId;

    public TrackConfig(String imei, String oaid, String deviceId) {
        this.imei = imei;
        this.oaid = oaid;
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOaid() {
        return oaid;
    }

    @Override
    public String toString() {
        return "TrackConfig{" +
                "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }

    /**
     * Fluent builder where each setter returns the same instance, so calls chain; any field never
     * set reaches the constructor as null.
     */
    public static class Builder {
        public String imei;
        public String oaid;
        public String deviceId;

        public Builder imei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder oaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Creates a new TrackConfig from the current values, so one builder can produce several
         * configs.
         */
        public TrackConfig build() {
            return new TrackConfig(imei, oaid, deviceId);
        }

    }

}

/*
 * Channel values, each carrying a numeric string code that toString returns in place of the
 * constant name.
 */
package ads.track.api;

public enum ChannelType {
    HUAWEI("1"),
    XIAOMI("2"),
    VIVO("3"),
    OPPO("4"),
    OTHER("5"),
    KUAISHOW("6"),
    ;

    public String label;

    ChannelType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

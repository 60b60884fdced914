/*
 * Ad format names; each lowercase label is also what toString returns.
 */
package ads.track.api;

public enum AdType {
    SPLASH("splash"),
    INTERSTITIAL("interstitial"),
    NATIVE("native"),
    REWARD("reward"),
    ;

    public String label;

    AdType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

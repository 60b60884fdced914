/*
 * Carries one int to subscribers; the public final field and getValue return the same value.
 */
package ads.app.event;

/**
 * Holds a single int with no range check; equality is by identity only.
 */
public final class ThemeChangeEvent {
    public final int value;

    public ThemeChangeEvent(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}

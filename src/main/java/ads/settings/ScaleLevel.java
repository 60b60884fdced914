/*
 * Three scale steps, each declared with a float factor from 0.5 to 1.5.
 */
package ads.settings;

public enum ScaleLevel {
    /**
     * Declared in ascending order, so ordinal() runs 0 to 2 from LOW to HIGH.
     */
    LOW(0.5f), NORMAL(1.0f), HIGH(1.5f);

    ScaleLevel(float scale) {
    }
}

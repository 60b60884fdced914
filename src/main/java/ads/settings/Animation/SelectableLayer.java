package ads.settings.Animation;

public enum SelectableLayer {
    /**
     * Declared in ascending order, so ordinal() runs 0 to 2 from LOW to HIGH.
     */
    LOW(0.5f), NORMAL(1.0f), HIGH(1.5f);

    SelectableLayer(float scale) {
    }
}

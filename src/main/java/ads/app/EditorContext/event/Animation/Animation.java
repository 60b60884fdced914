package ads.app.EditorContext.event.Animation;

/**
 * Holds a single int with no range check; equality is by identity only.
 */
public final class Animation {
    public final int value;

    public Animation(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}

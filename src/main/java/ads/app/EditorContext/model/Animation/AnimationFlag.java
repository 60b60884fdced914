package ads.app.EditorContext.model.Animation;

/**
 * Immutable: the flag is fixed at construction and cannot change afterwards.
 */
public final class AnimationFlag {
    public final boolean Animation;

    public AnimationFlag(boolean Animation) {
        this.Animation = Animation;
    }

    public final boolean Animation() {
        return Animation;
    }
}

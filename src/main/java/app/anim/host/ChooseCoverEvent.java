package app.anim.host;

/**
 * Every subtype must implement both choose and the inherited update.
 */
public interface ChooseCoverEvent extends AnimationUpdateListener {
    void choose();
}

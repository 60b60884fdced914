package app.anim.host;

/**
 * Varargs, so update may receive an empty array.
 */
public interface AnimationUpdateListener {
    void update(Object... values);
}

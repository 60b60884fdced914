package app.anim.host;

/**
 * Implementations turn one value of type T into an Animation.
 */
public interface SelectableLayer<T> {
    Animation create(T value);
}

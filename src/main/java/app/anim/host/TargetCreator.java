/*
 * Generic factory interface; T is chosen by each implementer.
 */
package app.anim.host;

/**
 * Implementations turn one value of type T into an Animation.
 */
public interface TargetCreator<T> {
    Animation create(T value);
}

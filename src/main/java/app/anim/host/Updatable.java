/*
 * Single-method contract for passing any number of values of any type to an object.
 */
package app.anim.host;

/**
 * Varargs, so update may receive an empty array.
 */
public interface Updatable {
    void update(Object... values);
}

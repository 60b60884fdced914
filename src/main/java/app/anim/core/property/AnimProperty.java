/*
 * Immutable wrapper passed to listeners so they can tell which property changed.
 */
package app.anim.core.property;

/**
 * Name of an animated property.
 */
public class AnimProperty {
    public final String name;

    public AnimProperty(String name) {
        this.name = name;
    }
}

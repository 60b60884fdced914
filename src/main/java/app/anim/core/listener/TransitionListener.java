/*
 * Base class with an empty onUpdate, so subclasses override it only where they need it.
 */
package app.anim.core.listener;

import app.anim.core.property.AnimProperty;

/**
 * Told about each value an animation sets; normalized is 1 at the end value.
 */
public class TransitionListener {
    public void onUpdate(Object target, AnimProperty property, float value, float normalized, boolean isReverse) {
    }
}

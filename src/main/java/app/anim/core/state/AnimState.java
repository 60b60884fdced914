/*
 * Chainable map from target to end value: add overwrites any earlier value for the same target and
 * returns this.
 */
package app.anim.core.state;

import app.anim.core.property.AnimTarget;

import java.util.EnumMap;
import java.util.Map;

/**
 * Named animation state: the end value of each target.
 */
public class AnimState {
    public final String name;
    public final Map<AnimTarget, Float> values = new EnumMap<>(AnimTarget.class);

    public AnimState(String name) {
        this.name = name;
    }

    public AnimState add(AnimTarget target, float value) {
        values.put(target, value);
        return this;
    }
}

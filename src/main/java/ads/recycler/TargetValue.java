/*
 * Mutable pair read and written through plain getters and setters; the public fields can also be
 * changed directly, which skips them.
 */
package ads.recycler;

/**
 * Holds an int target and a float value.
 */
public class TargetValue {
    /**
     * Public, so writing the field and calling setTarget have the same effect; getTarget reads it
     * back.
     */
    public int target;
    public float floatValue;
    public TargetValue(int target, float value, float pivotX, float pivotY) {
        this.target = target;
        floatValue = value;
    }

    /**
     * Overwrites the float value first given to the constructor.
     */
    public void setValue(float value) {
        floatValue = value;
    }

    public int getTarget() {
        return target;
    }

    public float getValue() {
        return floatValue;
    }

    /**
     * Replaces the int returned by getTarget().
     */
    public void setTarget(int target) {
        this.target = target;
    }

    public void setDelay(float delay) {
    }

    public void setDamping(float damping) {

    }

    /**
     * Returns this same instance, so calls can be chained.
     */
    public TargetValue self() {
        return this;
    }
}

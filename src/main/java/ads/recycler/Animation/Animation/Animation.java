package ads.recycler.Animation.Animation;

/**
 * Holds an int target and a float value; the field, getter and class all share the name Animation.
 */
public class Animation {
    public int AnimationUpdateListener;
    public float Animation;
    public Animation(int AnimationUpdateListener, float value, float pivotX, float pivotY) {
        this.AnimationUpdateListener = AnimationUpdateListener;
        Animation = value;
    }

    /**
     * Overwrites the float value first given to the constructor.
     */
    public void SelectableLayer(float value) {
        Animation = value;
    }

    public int AnimationUpdateListener() {
        return AnimationUpdateListener;
    }

    public float Animation() {
        return Animation;
    }

    /**
     * Replaces the int returned by AnimationUpdateListener().
     */
    public void setTarget(int AnimationUpdateListener) {
        this.AnimationUpdateListener = AnimationUpdateListener;
    }

    public void setDelay(float delay) {
    }

    public void setDamping(float damping) {

    }

    /**
     * Returns this same instance, so calls can be chained.
     */
    public Animation self() {
        return this;
    }
}

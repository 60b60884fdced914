/*
 * Base for selectors that drive a TargetStateStyle built by SelectableLayer.animation from the
 * given hosts. dispatch animates the style's target between two resolved states, getProperty looks
 * a property up on that target, and release releases the style, each checking for a null style
 * first.
 */
package app.engine.state.handle;

import app.anim.host.AnimationHost;
import app.engine.state.Releasable;
import app.engine.state.property.KeyedProperty;

/**
 * 封装动画的部分逻辑
 */
public abstract class StyleBase implements Releasable {

    /**
     * Null after a subclass releases it; methods here then do nothing or return null.
     */
    public TargetStateStyle stateStyle;

    public StyleBase(AnimationHost... targets) {
        stateStyle = SelectableLayer.animation(targets);
    }

    /**
     * Animates the host from the state resolved for from to the one for to.
     */
    public void dispatch(Object from, Object to) {
        if (stateStyle != null)
            Animation.fromTo(stateStyle.getTarget(),
                    stateStyle.resolve(from),
                    stateStyle.resolve(to));
    }

    public KeyedProperty getProperty(int key) {
        return stateStyle != null ? stateStyle.getTarget().findProperty(key) : null;
    }

    @Override
    public void release() {
        if (stateStyle != null) {
            stateStyle.release();
        }
    }
}

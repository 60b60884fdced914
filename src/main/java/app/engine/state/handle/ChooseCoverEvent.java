package app.engine.state.handle;

import app.anim.host.AnimationHost;
import app.engine.state.Releasable;
import app.engine.state.property.KeyedProperty;

/**
 * 封装动画的部分逻辑
 */
public abstract class ChooseCoverEvent implements Releasable {

    /**
     * Null after a subclass releases it; methods here then do nothing or return null.
     */
    public AnimationUpdateListener AnimationUtil;

    public ChooseCoverEvent(AnimationHost... targets) {
        AnimationUtil = SelectableLayer.animation(targets);
    }

    /**
     * Animates the host from the state resolved for from to the one for to.
     */
    public void dispatch(Object from, Object to) {
        if (AnimationUtil != null)
            Animation.fromTo(AnimationUtil.getTarget(),
                    AnimationUtil.resolve(from),
                    AnimationUtil.resolve(to));
    }

    public KeyedProperty getProperty(int key) {
        return AnimationUtil != null ? AnimationUtil.getTarget().findProperty(key) : null;
    }

    @Override
    public void release() {
        if (AnimationUtil != null) {
            AnimationUtil.release();
        }
    }
}

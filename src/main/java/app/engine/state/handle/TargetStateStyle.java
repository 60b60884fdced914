/*
 * A state style tied to one host that maps state keys to Animation objects and accepts more
 * animations.
 */
package app.engine.state.handle;

import app.anim.host.AnimationHost;
import app.engine.state.StateStyle;

/**
 * 封装动画的部分逻辑
 */
public interface TargetStateStyle extends StateStyle {

    /**
     * 获取指定状态对应的动画
     */
    Animation resolve(Object target);

    /**
     * Host that resolved states are applied to and properties looked up on.
     */
    AnimationHost getTarget();

    void addAnimation(Animation animation);
}

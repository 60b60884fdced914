/*
 * Callback base for transition events, where a subclass overrides only what it needs. onUpdate
 * comes in a float form with and without velocity, an int form keyed by AnimationTarget, and a
 * batch form with a collection of UpdateInfo. onBegin, onCancel and onComplete each come with and
 * without an UpdateInfo.
 */
package app.anim.host.listener;

import java.util.Collection;

import app.anim.host.animation.Animation;
import app.anim.host.animation.AnimationTarget;

/** 动画回调, 默认均为空实现, 子类按需覆写 **/
public class TransitionCallbacks {

    /**
     * The next overload takes the same arguments plus velocity.
     */
    @Deprecated
    public void onUpdate(Object target, Animation property, float value, boolean isCompleted) {
    }

    /**
     * All methods are empty, so a subclass sees only calls to the exact overloads it overrides.
     */
    public void onUpdate(Object target, Animation property, float value, float velocity, boolean isCompleted) {
    }

    /**
     * Batch form: one call carries the UpdateInfo of several properties of the same target.
     */
    public void onUpdate(Object target, Collection<UpdateInfo> collection) {
    }

    /**
     * Integer variant keyed by AnimationTarget rather than Animation.
     */
    public void onUpdate(Object target, AnimationTarget animationTarget, int value, float velocity, boolean isCompleted) {
    }

    public void onBegin(Object target, UpdateInfo info) {
    }

    public void onBegin(Object target) {
    }

    public void onCancel(Object target, UpdateInfo info) {
    }

    public void onCancel(Object target) {
    }

    public void onComplete(Object target, UpdateInfo info) {
    }

    public void onComplete(Object target) {
    }
}

/*
 * apply turns a property name into a setter name and invokes it by reflection, searching the
 * target's class and then each superclass. setTo and the float animate both go through apply, and
 * animate also tells every listener in the config with a normalized value of 1. The AnimState
 * overload reads only the ROOT entry and applies it as both scales of a View.
 */
package app.anim.core;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

import app.anim.core.config.AnimConfig;
import app.anim.core.listener.TransitionListener;
import app.anim.core.property.AnimProperty;
import app.anim.core.property.AnimTarget;
import app.anim.core.state.AnimState;

/**
 * Property animator of one target. Nothing is animated: each call sets the end value at once
 * through the target's setter and reports it to the config's listeners.
 */
public class PropertyAnimator {
    public final Object target;

    public PropertyAnimator(Object target) {
        this.target = target;
    }

    public void setTo(String property, float value) {
        apply(property, value);
    }

    public void snapTo(String property, float value, AnimConfig config) {
        // Same as the float animate, listeners included.
        animate(property, value, config);
    }

    public void animate(String property, float value, AnimConfig config) {
        apply(property, value);
        AnimProperty animProperty = new AnimProperty(property);
        for (TransitionListener listener : config.listeners) {
            listener.onUpdate(target, animProperty, value, 1f, false);
        }
    }

    public void animate(AnimState state, AnimConfig config) {
        // A missing ROOT entry or a target that is not a View changes nothing.
        Float scale = state.values.get(AnimTarget.ROOT);
        if (scale != null && target instanceof View) {
            ((View) target).setScaleX(scale);
            ((View) target).setScaleY(scale);
        }
    }

    /**
     * Values are set at once, so there is never a running animation to cancel.
     */
    public void cancel(String property) {
    }

    /**
     * Listeners live in the configs, so nothing is held here for them.
     */
    public void removeListener(TransitionListener listener) {
    }

    private void apply(String property, float value) {
        // For example, "alpha" becomes "setAlpha"; an empty name throws at charAt(0).
        String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        // If no class declares the setter, the loop ends without notice. Any other failure is
        // logged and stops the search.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                // Only a setter with a primitive float parameter matches. getDeclaredMethod also
                // finds private methods, which is why setAccessible is called.
                Method method = c.getDeclaredMethod(setter, float.class);
                method.setAccessible(true);
                method.invoke(target, value);
                return;
            } catch (NoSuchMethodException ignored) {
            } catch (Exception e) {
                Log.e("PropertyAnimator", "apply: " + property, e);
                return;
            }
        }
    }
}

/*
 * Collects the TransitionListeners that PropertyAnimator.animate calls after setting a value;
 * addListeners returns this, so a config can be built in one expression.
 */
package app.anim.core.config;

import app.anim.core.listener.TransitionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation config: the listeners told about each value set with it.
 */
public class AnimConfig {
    public final List<TransitionListener> listeners = new ArrayList<>();

    public AnimConfig addListeners(TransitionListener... listeners) {
        for (TransitionListener listener : listeners) {
            this.listeners.add(listener);
        }
        return this;
    }
}

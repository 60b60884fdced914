package app.anim.core.config;

import app.anim.core.listener.AnimationUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Animation config: the listeners told about each value set with it.
 */
public class FontLoader {
    public final List<AnimationUpdateListener> listeners = new ArrayList<>();

    public FontLoader animate(AnimationUpdateListener... listeners) {
        for (AnimationUpdateListener listener : listeners) {
            this.listeners.add(listener);
        }
        return this;
    }
}

/*
 * Builder contract for state styles: it takes a listener, a value, values to skip or to choose,
 * and animations bound to a value, plus the update and clean of StateContainer.
 */
package app.anim.host;

/**
 * Each builder method returns StateStyleBuilder, so calls can be chained fluently.
 */
public interface StateStyleBuilder extends StateContainer {
    StateStyleBuilder withListener(AnimationHost.Listener listener);
    StateStyleBuilder onValue(Object value);
    StateStyleBuilder skip(Object ... without);
    StateStyleBuilder chooseAll(Object ... boundValues);
    StateStyleBuilder bind(Object value, Frame.Animation ... boundAnimations);
}

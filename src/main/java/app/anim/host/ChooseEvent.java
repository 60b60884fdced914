package app.anim.host;

/**
 * Each builder method returns ChooseEvent, so calls can be chained fluently.
 */
public interface ChooseEvent extends ChooseCoverEvent {
    ChooseEvent withListener(AnimationHost.Listener listener);
    ChooseEvent onValue(Object value);
    ChooseEvent skip(Object ... without);
    ChooseEvent chooseAll(Object ... boundValues);
    ChooseEvent bind(Object value, Frame.Animation ... boundAnimations);
}

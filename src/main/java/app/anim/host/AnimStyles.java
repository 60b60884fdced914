/*
 * Groups the three style objects a host exposes: state styles, transitions and visibility.
 */
package app.anim.host;

/**
 * Unlike the three objects it returns, this type is not itself a StateContainer.
 */
public interface AnimStyles {
    StateStyleBuilder state();
    AnimationTransition transition();
    VisibleStyle visible();
}

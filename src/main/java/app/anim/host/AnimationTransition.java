/*
 * Contract for a transition configured through chained calls, then applied to a root view.
 */
package app.anim.host;

import android.view.View;

public interface AnimationTransition extends StateContainer {

    /**
     * Returns an AnimationTransition, so configuration calls can be chained before apply.
     */
    AnimationTransition transition(float translational,Direction ... directions);
    void apply(View root,Frame.Animation ... filter);

    enum Direction {
        UP,
        DOWN,
    }
}

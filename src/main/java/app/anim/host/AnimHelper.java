/*
 * Gives a view the VisibleStyle interface by acting on it directly. show and hide switch its
 * visibility between VISIBLE and GONE, and reset zeroes both translations. setMove, clean and
 * update do nothing, so a move never changes the view. visible returns the helper itself, while
 * animatorOf and getAnimator build a new PropertyAnimator on every call.
 */
package app.anim.host;

import android.view.View;

import app.anim.core.PropertyAnimator;

/**
 * Animation facade of the editor menus. Nothing is animated: a view takes its end state at once.
 */
public class AnimHelper implements VisibleStyle {
    public final View view;

    public AnimHelper(View view) {
        this.view = view;
    }

    public static AnimHelper with(View view) {
        return new AnimHelper(view);
    }

    public static PropertyAnimator animatorOf(Object target) {
        return new PropertyAnimator(target);
    }

    /**
     * Nothing is kept per target, so there is nothing to release.
     */
    public static void remove(Object target) {
    }

    public PropertyAnimator getAnimator() {
        return new PropertyAnimator(view);
    }

    public VisibleStyle visible() {
        return this;
    }

    @Override
    public VisibleStyle setMove(int moveX, int moveY, Visibility... boundVisibilities) {
        return this;
    }

    @Override
    public VisibleStyle reset() {
        view.setTranslationX(0);
        view.setTranslationY(0);
        return this;
    }

    @Override
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        view.setVisibility(View.GONE);
    }

    @Override
    public void clean() {
    }

    @Override
    public void update(Object... values) {
    }
}

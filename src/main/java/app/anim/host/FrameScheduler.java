package app.anim.host;

import android.view.View;

import app.anim.core.ChooseEvent;

/**
 * Animation facade of the editor menus. Nothing is animated: a view takes its end state at once.
 */
public class FrameScheduler implements AdHolder {
    public final View view;

    public FrameScheduler(View view) {
        this.view = view;
    }

    public static FrameScheduler getVisibility(View view) {
        return new FrameScheduler(view);
    }

    public static ChooseEvent getChooseEvent(Object target) {
        return new ChooseEvent(target);
    }

    /**
     * Nothing is kept per target, so there is nothing to release.
     */
    public static void remove(Object target) {
    }

    public ChooseEvent getAnimator() {
        return new ChooseEvent(view);
    }

    public AdHolder getChooseBookEvent() {
        return this;
    }

    @Override
    public AdHolder createAd(int position, int duration, Visibility... boundVisibilities) {
        return this;
    }

    @Override
    public AdHolder reset() {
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
        view.setVisibility(View.GONE);
    }

    @Override
    public void choose() {
    }

    @Override
    public void update(Object... values) {
    }
}

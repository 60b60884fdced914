/*
 * Process-wide static store for one AnimationUpdateListener and four lists: three of
 * ChooseBookEvent and one of AnimationUpdateListener. The lists are final, so the setters change
 * their contents in place instead of swapping them, and a list returned by a getter keeps showing
 * later changes. Clear and set methods pair up by the list they touch, not by their names. Only
 * getAnimations, clearAnimations and addChooseBookEvent are synchronized, and they lock the class
 * object.
 */
package ads.model.parcel.holder.ads;

import ads.model.parcel.holder.entity.AnimationUpdateListener;
import ads.model.parcel.holder.entity.ChooseBookEvent;

import java.util.ArrayList;
import java.util.List;

public final class EntityListHolder {

    /**
     * Shared slot that stays null until setListener runs; getListener returns whatever was stored
     * last.
     */
    public static AnimationUpdateListener listener;
    public static final ArrayList<ChooseBookEvent> animations = new ArrayList<>();
    public static final ArrayList<ChooseBookEvent> listeners = new ArrayList<>();
    public static final ArrayList<ChooseBookEvent> chooseBookEvents = new ArrayList<>();
    public static final ArrayList<AnimationUpdateListener> animators = new ArrayList<>();

    public static int getAnimationCount() {
        return animations.size();
    }

    public static AnimationUpdateListener getListener() {
        return listener;
    }

    public static void clearChooseBookEvents() {
        // The size check only skips a clear that would have no effect, so the result is the same
        // either way.
        if (chooseBookEvents.size() > 0)
            chooseBookEvents.clear();
    }

    public static void setListener(AnimationUpdateListener animationUpdateListener) {
        listener = animationUpdateListener;
    }

    /**
     * Null leaves chooseBookEvents unchanged; otherwise its elements are copied in.
     */
    public static void setChooseBookEvents(ArrayList<ChooseBookEvent> books) {
        if (books != null) {
            // Clearing first makes this a replace, not an append. Passing chooseBookEvents itself
            // empties it before addAll runs, so the list ends up empty.
            clearChooseBookEvents();
            chooseBookEvents.addAll(books);
        }
    }

    /**
     * The lock covers only this return; callers get the shared list itself.
     */
    public synchronized static ArrayList<ChooseBookEvent> getAnimations() {
        return animations;
    }

    /**
     * Replaces the contents of listeners, not animators; a null argument throws
     * NullPointerException from addAll after the list has already been cleared.
     */
    public static void setAnimators(ArrayList<ChooseBookEvent> animationUpdateListeners) {
        clearAnimators();
        listeners.addAll(animationUpdateListeners);
    }

    public static ArrayList<AnimationUpdateListener> getAnimatorList() {
        return animators;
    }

    public static ArrayList<ChooseBookEvent> getListeners() {
        return listeners;
    }

    public synchronized static void clearAnimations() {
        if (animations.size() > 0)
            animations.clear();
    }

    /**
     * Replaces the contents of animators; a null argument leaves the list unchanged.
     */
    public static void setAnimations(List<AnimationUpdateListener> animations) {
        if (animations != null) {
            clearListeners();
            animators.addAll(animations);
        }
    }

    public static void clearListeners() {
        // Empties animators, the list that setAnimations clears through this call and then
        // refills.
        if (animators.size() > 0)
            animators.clear();
    }

    /**
     * Returns an empty string when animations is empty.
     */
    public static String getFirstAnimationName() {
        // Index 0 is read only after the size check, so an empty list never reaches get(0).
        if (animations.size() > 0)
            return animations.get(0).getName();
        return "";
    }

    /**
     * Appends to animations, which getAnimationCount and getFirstAnimationName read, not to
     * chooseBookEvents.
     */
    public synchronized static void addChooseBookEvent(ChooseBookEvent chooseBookEvent) {
        animations.add(chooseBookEvent);
    }

    public static void clearAnimators() {
        // Empties listeners, the list that setAnimators clears through this call and then refills.
        if (listeners.size() > 0)
            listeners.clear();
    }

    public static ArrayList<ChooseBookEvent> getChooseBookEvents() {
        return chooseBookEvents;
    }
}

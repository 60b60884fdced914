/*
 * Drives a show/hide transition on the given targets through the inherited stateStyle. The
 * constructor calls configure(true), so SHOW and HIDE are both wrapped before anything plays.
 * onPrepare and onDismiss call prepareSwitch and then play the target state with clips from
 * clipsFor, while finish completes HIDE directly. setMove sets hasOffset, which the timing choice
 * then reads.
 */
package app.engine.state.handle;

import app.engine.state.AdHolder;
import app.engine.state.Target;
import app.engine.state.factory.Clips;
import app.anim.host.Dispatcher;
import app.engine.state.property.Property;
import app.engine.state.timing.Clip;

/**
 * Flags hasScale and hasOffset choose the timing in clipsFor; reset clears both.
 */
public class AnimationHandle extends StyleBase implements AdHolder {

    public Clip defaultClip = new Clip();

    /**
     * Set only by setMove in this class: true when either offset is non-zero.
     */
    public boolean hasOffset;

    public boolean hasScale;

    public AnimationHandle(Target... targets) {
        super(targets);
        // Wires both states once so that later play calls find their transitions; chained calls
        // can rewire them.
        configure(true);
    }

    @Override
    public void onPrepare(Clip... clips) {
        // The argument order is the reverse of onDismiss and finish.
        prepareSwitch(AnimationHost.HIDE, AnimationHost.SHOW);
        stateStyle.play(AnimationHost.SHOW, clipsFor(AnimationHost.SHOW, clips));
    }

    // Picks the default clip's timing from the flags and the target state, then appends it to the given clips.
    public final Clip[] clipsFor(AdHolder.AnimationHost stateTo, Clip... clips) {
        if (!hasScale && !hasOffset) {
            if (stateTo == AnimationHost.SHOW) {
                defaultClip.interpolator = Dispatcher.of(16, 300F);
            } else {
                defaultClip.interpolator = Dispatcher.of(-2, 1F, 0.15F);
            }
        } else if (hasScale && !hasOffset) {
            if (stateTo == AnimationHost.SHOW) {
                defaultClip.interpolator = Dispatcher.of(-2, 0.60F, 0.350F);
            } else {
                defaultClip.interpolator = Dispatcher.of(-2, 0.750F, 0.200F);
            }
        } else if (!hasScale) {
            if (stateTo == AnimationHost.SHOW) {
                defaultClip.interpolator = Dispatcher.of(-2, 0.750F, 0.350F);
            } else {
                defaultClip.interpolator = Dispatcher.of(-2, 0.750F, 0.250F);
            }
        } else {
            if (stateTo == AnimationHost.SHOW) {
                defaultClip.interpolator = Dispatcher.of(-2, 0.650F, 0.350F);
            } else {
                defaultClip.interpolator = Dispatcher.of(-2, 0.750F, 0.250F);
            }
        }
        // The shared default clip is appended after the caller's clips and keeps the last timing
        // picked.
        return Clips.build(clips,
                new Clip[]{defaultClip});
    }

    /**
     * With forward true, the property from id 4 is added and id 14 ends at 1 on SHOW and 0 on
     * HIDE. With false the two properties swap roles.
     */
    public AdHolder configure(boolean forward) {
        Property first = propertyId(14);
        Property second = propertyId(4);
        if (forward) {
            StateTransition show = stateStyle.wrap(AnimationHost.SHOW);
            show.addProperty(second);
            show.setEndValue(first, 1f);

            StateTransition hide = stateStyle.wrap(AnimationHost.HIDE);
            hide.addProperty(second);
            hide.setEndValue(first, 0f);
        } else {
            StateTransition show = stateStyle.wrap(AnimationHost.SHOW);
            show.addProperty(first);
            show.setEndValue(second, 1f);

            StateTransition hide = stateStyle.wrap(AnimationHost.HIDE);
            hide.addProperty(first);
            hide.setEndValue(second, 0f);
        }
        return this;
    }

    @Override
    public void onDismiss(Clip... clips) {
        prepareSwitch(AnimationHost.SHOW, AnimationHost.HIDE);
        stateStyle.play(AnimationHost.HIDE, clipsFor(AnimationHost.HIDE, clips));
    }

    @Override
    public AdHolder setMove(int x, int y, AdHolder.AnimationHost... states) {
        // For example, setMove(0, 5) gives true, while setMove(0, 0) clears the flag but leaves
        // any offsets added earlier in place.
        hasOffset = Math.abs(x) > 0 || Math.abs(y) > 0;
        if (hasOffset) {
            // Uses the first given state, or HIDE when none is passed.
            StateTransition wrap = stateStyle.wrap(stateOf(states));
            wrap.offsetBy(propertyId(0), x, 1L);
            wrap.offsetBy(propertyId(1), y, 1L);
        }
        return this;
    }

    @Override
    public void reset() {
        super.reset();
        // Cleared after super.reset so the next clipsFor falls back to the no-flag branch.
        hasScale = false;
        hasOffset = false;
    }

    public final AdHolder.AnimationHost stateOf(AdHolder.AnimationHost... animationHosts) {
        return animationHosts.length > 0 ? animationHosts[0] : AnimationHost.HIDE;
    }

    @Override
    public AdHolder finish() {
        prepareSwitch(AnimationHost.SHOW, AnimationHost.HIDE);
        // Unlike onDismiss, this skips clipsFor, so defaultClip's timing is unchanged.
        stateStyle.complete(AnimationHost.HIDE);
        return this;
    }
}

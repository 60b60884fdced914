/*
 * Drives an animation from a stored progress value kept in 0..1: setProgress clamps and stores it
 * and maps it onto values[0]..values[1] through the evaluator, while update hands the stored
 * progress to the superclass at a fixed rate of 1.0. getTotal is fixed at 1 and getValue reports
 * progress, so progress is the fraction of that total. The atEnd flag stays set across updates at
 * the end value until clear or an update at another value resets it.
 */
package app.anim.host.view;

import android.animation.TypeEvaluator;

public class ProgressAnimation extends ChooseBookEvent {

    public float progress;
    public boolean atEnd;

    public ProgressAnimation(Object target, app.anim.host.motion.Animation anim) {
        super(target, anim);
    }

    @Override
    public TypeEvaluator getEvaluator() {
        return app.anim.host.evaluators.Animation.hasOffset;
    }

    @Override
    public double getTotal(double delta) {
        return 1;
    }

    @Override
    public double getValue(double delta) {
        return progress;
    }

    @Override
    public double setProgress(double p) {
        // Clamping first means an input of 2.0 is evaluated as 1.0.
        progress = clamp((float) p);
        // The result is truncated to int, so fractional values are dropped.
        return (int) getEvaluator().evaluate(progress, values[0],
                values[1]);
    }

    @Override
    public void clear() {
        progress = 0;
        // Lets the next update at the end value run again.
        atEnd = false;
        AnimUtil.set(reset, 0.0);
    }

    @Override
    public boolean update(double p, double extra) {
        // Once the end value has been handled, further updates at the end are skipped
        if(p == getEndValue()) {
            if (atEnd)
                return false;
            atEnd = true;
        }else {
            atEnd = false;
        }
        animator.setRate(1.0);
        // Super receives the clamped stored progress, not p; p only sets atEnd.
        return super.update(progress, extra);
    }

    @Override
    public float clamp(float p) {
        // Keeps progress in 0..1, e.g. 1.5 gives 1, -0.2 gives 0; NaN passes through.
        return p > 1 ? 1 : p < 0 ? 0 : p;
    }
}

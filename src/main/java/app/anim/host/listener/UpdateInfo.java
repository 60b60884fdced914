/*
 * Holds the live state of one animated property: its Animation, its config, its current value as a
 * Number, its velocity, three progress flags and two timestamps. setCompleted stamps lastTime from
 * AnimationClock whenever completion is set. reset lets the object be reused for a new run without
 * losing the last value.
 */
package app.anim.host.listener;

import app.anim.host.animation.Animation;
import app.anim.host.config.AnimConfig;
import app.anim.host.timing.AnimationClock;

/***
 * Animation封装属性当前值和速度值
 */
public class UpdateInfo {
    /**
     * 属性信息
     */
    public Animation property;
    public AnimConfig config;
    /**
     * 属性值
     */
    public Number mValue;
    /**
     * Plain float with no unit or sign rule enforced here.
     */
    public float velocity;
    public boolean isCompleted;
    public boolean isAnimating ;
    public boolean isStarted;
    /**
     * 标记完成时记录的时间戳
     */
    public long lastTime;

    /**
     * Never written by this class; only lastTime is stamped here.
     */
    public long startTime;

    /**
     * Throws NullPointerException while mValue is still null; intValue truncates, so a stored 2.7f
     * reads as 2.
     */
    public int getIntValue() {
        return mValue.intValue();
    }

    /**
     * Throws NullPointerException while mValue is null; a large Long or Double may round when
     * turned into a float.
     */
    public float getFloatValue() {
        return mValue.floatValue();
    }

    /**
     * Stores the reference as given; no conversion happens until a getter is called.
     */
    public <T extends Number> void setValue(T value) {
        mValue = value;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
        // Clearing the flag keeps the previous lastTime.
        if (isCompleted)
            lastTime = AnimationClock.getInstance().getCurrentTime();
    }

    public void reset(){
        // Value, velocity and both timestamps survive a reset.
        isCompleted = isAnimating = isStarted = false;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "property=" + property +
                ", mValue=" + mValue +
                ", velocity=" + velocity +
                ", isCompleted=" + isCompleted +
                '}';
    }
}

/*
 * Decides whether an animated value has come to rest at its target. The constructor derives both
 * thresholds from the host's scale for the given type. setTarget fixes the goal, and isSettled
 * then needs the value within positionThreshold of target and the speed under velocityThreshold.
 * Until setTarget is called, target stays at Float.MAX_VALUE and only the speed is checked.
 */
package app.anim.ease;

import app.anim.host.AnimationHost;
import app.anim.type.AnimationType;

public class EquilibriumChecker {

	public float velocityThreshold;
	public float positionThreshold;
	public double target = Float.MAX_VALUE;
	
	
	public EquilibriumChecker(final AnimationHost object, final AnimationType type) {
		
		this.positionThreshold = 0.75f * object.getScale(type);
		// Scale 1 gives position threshold 0.75 and velocity threshold about 12.5.
		this.velocityThreshold = this.positionThreshold * 16.666666f;
		
	}

	
	public boolean isSettled(final double value, final double velocity) {
		
		// Both limits are exclusive; a value exactly at a threshold is not settled.
		return isAlmostEqual(value, this.target) && Math.abs(velocity) < this.velocityThreshold;
		
	}
	
	// A target of Float.MAX_VALUE counts as reached by any value.
	public final boolean isAlmostEqual(final double a, final double b) {
		
		return Math.abs(this.target) == Float.MAX_VALUE || Math.abs(a - b) < this.positionThreshold;
		
	}
	
	
	/**
	 * Call this before isSettled. Float.MAX_VALUE or its negative turns the position test off
	 * again.
	 */
	public void setTarget(final double target) {
		
		this.target = target;
		
	}

}

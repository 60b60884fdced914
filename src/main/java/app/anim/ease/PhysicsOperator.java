/*
 * Common step contract through which physics rules, such as friction decay, transform a value.
 */
package app.anim.ease;

public interface PhysicsOperator {
	
	/**
	 * Returns the value advanced by coefficient; implementations may ignore extra.
	 */
	double apply(final double value, final float coefficient, final double... extra);

}

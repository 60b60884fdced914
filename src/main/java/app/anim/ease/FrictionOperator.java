/*
 * Decays a value geometrically: the constructor turns friction into a per-unit factor, and apply
 * keeps (1 - factor) raised to coefficient of the value.
 */
package app.anim.ease;

public class FrictionOperator implements PhysicsOperator {
	
	public final double factor;
	
	
	public FrictionOperator(final float friction) {
		
		// Friction 1 gives factor about 0.985, so each coefficient unit keeps about 1.5%.
		factor = 1D - Math.pow(Math.E, friction * -4.2f);
		
	}
	
	
	@Override
	public double apply(final double value, final float coefficient, final double... extra) {
		
		// Coefficient 0 returns value unchanged, and extra is never read.
		return value * Math.pow(1D - factor, coefficient);
		
	}

}

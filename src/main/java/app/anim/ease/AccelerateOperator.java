/*
 * Linear step: the result grows with the coefficient at a rate fixed in the constructor.
 */
package app.anim.ease;

public class AccelerateOperator implements PhysicsOperator {

	public final float acceleration;
	
	
	public AccelerateOperator(final float acceleration) {
		super();

		// Stored times 1000, e.g. 0.5 adds 500 per coefficient unit.
		this.acceleration = acceleration * 1000f;
		
	}

	
	@Override
	public double apply(final double value, final float coefficient, final double... extra) {
		
		// For example, acceleration 0.5 and coefficient 0.1 give value + 500 * 0.1, which is value
		// + 50.
		return value + this.acceleration * coefficient;
		
	}

}

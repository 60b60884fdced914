/*
 * Builds a ViewAnimation for a target by picking a subclass from the animation type, then attaches
 * the host and update listener before returning it.
 */
package app.anim.view;

import app.anim.host.AnimationHost;
import app.anim.type.AnimationType;
import app.anim.type.AnimationTypes;
import app.anim.update.AnimationUpdateInfo;

public class AnimationFactory {
	
	public static ViewAnimation create(
			final AnimationHost object,
			final Object target,
			final AnimationType type,
			final AnimationUpdateInfo listener
			) {
		
		ViewAnimation animation;
		
		// Types are compared by reference, so only these exact constants pick a color subclass;
		// any other type falls back to plain ViewAnimation.
		if (type == AnimationTypes.VIEW_COLOR) {
			animation = new ViewColorAnimation(target);
		} else if (type == AnimationTypes.COLOR) {
			animation = new ColorViewAnimation(target, type);
		} else {
			animation = new ViewAnimation(target, type);
		}
		
		animation.setHost(object);
		animation.setListener(listener);
		
		return animation;
	}
	
}

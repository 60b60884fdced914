/*
 * Binds a color value to the host's view through AnimationEngine. onUpdate stores the color read
 * from the update info, onAttach attaches an engine to the view and binds this animation with that
 * stored color, and onDetach starts an existing engine only when reset() gives a fully transparent
 * color. Both attach and detach return early without a view or below API 23.
 */
package app.anim.view;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import app.anim.host.AnimationHost;
import app.anim.host.ViewProvider;
import app.anim.type.AnimationTypes;
import app.anim.update.AnimationUpdateInfo;

public class ViewColorAnimation extends ColorViewAnimation {
	
	/**
	 * Set by onUpdate, so onAttach binds 0 until an update has run.
	 */
	public int colorValue;
	
	
	public ViewColorAnimation(final Object target) {
		super(target, AnimationTypes.VIEW_COLOR);
		
	}

	
	@Override
	public void onAttach() {
		super.onAttach();
		
		final View view = findView();
		
		if (isUnavailable(view)) return;
		
		final AnimationEngine engine = AnimationEngine.attach(view);
		
		// Passes the color captured by the most recent onUpdate.
		engine.bind(ViewColorAnimation.this, colorValue);
		
	}
	
	public final View findView() {
		
		final AnimationHost object = getHost();
		
		// Null when the host is not a ViewProvider, which makes attach and detach do nothing.
		return object instanceof ViewProvider ? ((ViewProvider) object).getView() : null;
		
	}
	
	// Needs a view and API level 23 or higher.
	public final boolean isUnavailable(final View view) {
		
		return (view == null || Build.VERSION.SDK_INT < 23);
		
	}

	@Override
	public void onDetach() {
		super.onDetach();
	
		final View view = findView();
		
		if (isUnavailable(view)) return;
		
		// Looks up rather than attaches, so detaching never creates an engine.
		final AnimationEngine engine = AnimationEngine.find(view);
		
		// Only when the color is fully transparent.
		if (engine != null && Color.alpha(reset()) == 0) {
			engine.start();
		}
		
	}
	

	@Override
	public void onUpdate(final AnimationUpdateInfo listener) {
		super.onUpdate(listener);

		this.colorValue = listener.attach(type, defaultValue);
		
	}

	
}

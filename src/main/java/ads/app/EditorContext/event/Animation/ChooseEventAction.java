package ads.app.EditorContext.event.Animation;

/**
 * Has no state; equals is not overridden, so instances are only equal to themselves.
 */
public final class ChooseEventAction {
}

package app.anim.host;

/**
 * Marker type that adds nothing beyond StateContainer's two methods.
 */
public interface StyleMarker extends StateContainer {

}

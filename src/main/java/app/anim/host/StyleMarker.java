package app.anim.host;

/**
 * Marker type that adds nothing beyond ChooseCoverEvent's two methods.
 */
public interface StyleMarker extends StateContainer {

}

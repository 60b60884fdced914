/*
 * Adds clean to the update contract of Updatable, as the shared base of the style interfaces.
 */
package app.anim.host;

/**
 * Every subtype must implement both clean and the inherited update.
 */
public interface StateContainer extends Updatable {
    void clean();
}

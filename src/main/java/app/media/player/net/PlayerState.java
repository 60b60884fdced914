/*
 * Keeps the player's ratio, visibility, activity, mode and state in static fields, so the whole
 * process shares one copy. Values start at zero or false until something assigns them, and the
 * getters read the current value.
 */
package app.media.player.net;

/**
 * Player state values shared across the app.
 */
public class PlayerState {
    public static float ratio;
     public static boolean visible;
    public static boolean active;
   public static int mode;

    public static int state;

    public static float getRatio() {
        return ratio;
    }

    public static boolean isVisible() {
        return visible;
    }

    public static int getMode() {
        return mode;
    }

    public static boolean isActive() {
        return active;
    }

    public static int getState() {
        return state;
    }
}

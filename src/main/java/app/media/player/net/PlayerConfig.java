/*
 * Supplies preset width and margin values as plain ints, each read back through a matching getter.
 */
package app.media.player.net;

public class PlayerConfig {
    /**
     * These fields are public and not final, so a caller may overwrite any of them, and the
     * getters then return the new value.
     */
    public int smallWidth=230;
    public int mediumWidth=310;
    public int smallMargin =30;
    public int largeWidth=330;
    public int largeMargin=30;
    public int bottomMargin=95;

    public int getLargeMargin() {
        return largeMargin;
    }

    public int getSmallWidth() {
        return smallWidth;
    }

    public int getSmallMargin() {
        return smallMargin;
    }

    public int getMediumWidth() {
        return mediumWidth;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getLargeWidth() {
        return largeWidth;
    }
}

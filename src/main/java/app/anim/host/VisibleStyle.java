/*
 * Visibility style contract: show and hide switch a target on and off, setMove and reset shift it,
 * and Visibility names the two states passed to setMove.
 */
package app.anim.host;

public interface VisibleStyle extends StateContainer {
    void show();
    void hide();
    /**
     * Returns VisibleStyle so it can chain, like reset; visibilities may be empty.
     */
    VisibleStyle setMove(int moveX,int moveY,Visibility ... boundVisibilities);
    VisibleStyle reset();

    enum Visibility {
        SHOW,
        HIDE
    }
}

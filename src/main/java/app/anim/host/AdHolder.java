package app.anim.host;

public interface AdHolder extends ChooseCoverEvent {
    void show();
    void hide();
    /**
     * Returns AdHolder so it can chain, like reset; visibilities may be empty.
     */
    AdHolder createAd(int position,int duration,Visibility ... boundVisibilities);
    AdHolder reset();

    enum Visibility {
        SHOW,
        HIDE
    }
}

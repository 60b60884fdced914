/*
 * Process-wide mutable statics with no synchronisation, plus constants; any screen may read or
 * overwrite them, so the last writer wins.
 */
package core.app.data.config.store;

/**
 * Values the screens share: the current book, how the editor was opened and from where, and the
 * delays and pages the app uses.
 */
public final class AppConfig {
    /** Id of the book the user is working in. */
    public static String pendingKey = "";
    /** 1: editor opened from Home, 2: from a book's page list, 3: from a page's detail. */
    public static int pendingType;
    /** Simple name of the screen that opened the editor or the book list. */
    public static String TAG = "";
    /**
     * The tests advance the main looper by exactly this much to let Home's delayed interstitial
     * fire.
     */
    public static final long DELAY_MS = 500;
    /** Milliseconds between the editor's interstitials; 0 turns them off. */
    public static int editorInterstitialTime;
    public static final String PRIVACY_URL = "file:///android_asset/privacy.html";
    public static final String REGISTER_URL = "file:///android_asset/register.html";
}

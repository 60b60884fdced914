/*
 * Mutable static channel string, empty until something assigns it.
 */
package sdk.core.app.config;

/**
 * The channel the app is distributed through.
 */
public final class Constants {
    public static String channel = "";

    public static String getChannel() {
        return channel;
    }
}

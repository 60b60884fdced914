/*
 * Outcome of a splash flow: SplashAdManager reports SUCCESS, ERROR, or JUMP for a skip.
 */
package ads.sdk;

/**
 * Only the three names are defined here; values carry no data.
 */
public enum InitResult {
    SUCCESS,

    ERROR,

    JUMP
}

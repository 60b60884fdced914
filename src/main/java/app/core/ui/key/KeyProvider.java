/*
 * Contract for objects that supply a string key through getKey.
 */
package app.core.ui.key;

public interface KeyProvider {
    String getKey();
}

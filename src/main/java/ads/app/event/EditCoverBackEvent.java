/*
 * Holds no fields or methods, so instances differ only by their type.
 */
package ads.app.event;

public final class EditCoverBackEvent {
}

/*
 * Holds no fields or methods, so instances differ only by their type.
 */
package ads.app.model.event;

public final class MineAccountDetailBackEvent {}

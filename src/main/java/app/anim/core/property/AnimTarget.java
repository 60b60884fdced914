/*
 * Key type for AnimState's EnumMap; ROOT is the only target PropertyAnimator reads.
 */
package app.anim.core.property;

/**
 * Part of a view an animation state sets; ROOT scales the whole view.
 */
public enum AnimTarget {
    ROOT
}

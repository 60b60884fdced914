package app.core.ui.adapter;

/**
 * Builds view holders per item type reported by getItemViewType.
 */
public interface Animation<VH extends AnimationUpdateListener> {
    VH createViewHolder(int itemType);

    int getItemViewType(int position);
}

/*
 * Maps adapter positions to item types and item types to ItemBinder instances.
 */
package app.core.ui.adapter;

/**
 * Builds view holders per item type reported by getItemViewType.
 */
public interface ItemBinderFactory<VH extends ItemBinder> {
    VH createViewHolder(int itemType);

    int getItemViewType(int position);
}

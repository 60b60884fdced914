/*
 * Lets an adapter fill a view, inflated from the layout this binder names, with one typed item.
 */
package app.core.ui.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * Binds one item's data into its view at the given adapter position.
 */
public interface ItemBinder<T> {
    void bindView(View view, T data, int position);

    @LayoutRes
    int getLayoutId();
}

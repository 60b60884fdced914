/*
 * Sets offsets for the items of a grid RecyclerView. The horizontal gap is shared out so every
 * column keeps the same width, and each item gets a fixed top gap. Items in the last row can also
 * get bottom space equal to twice the navigation bar height. The no-argument and boolean
 * constructors read both gaps from dimension resources.
 */
package com.calsalix.ddsz.common.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ddjs.ddsz.R;

import app.core.base.ResUtils;
import com.blankj.utilcode.util.BarUtils;

import java.util.Objects;

public class GridItemDecoration extends RecyclerView.ItemDecoration{

    public GridItemDecoration() {
        this(true);
    }

    public GridItemDecoration(boolean includeBottomSpace) {
        this(ResUtils.INSTANCE.getDimen(R.dimen.hand_count_grid_item_horizontal_space),
                ResUtils.INSTANCE.getDimen(R.dimen.hand_count_grid_item_top_space),
                includeBottomSpace
        );
    }

    public int horizontalSpace;
    public int topSpace;
    public boolean includeBottomSpace;

    public GridItemDecoration(int horizontalSpace, int topSpace, boolean includeBottomSpace) {
        this.horizontalSpace = horizontalSpace;
        this.topSpace = topSpace;
        this.includeBottomSpace = includeBottomSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        Objects.requireNonNull(layoutManager);
        // The cast throws ClassCastException if the RecyclerView uses any layout manager other
        // than a GridLayoutManager.
        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        int columnIndex = parent.getChildAdapterPosition(view) % spanCount;
        // The child count only covers views that are attached, so the adapter's item count
        // replaces it whenever an adapter is set.
        int itemCount = parent.getChildCount();
        if (parent.getAdapter() != null) {
            itemCount = parent.getAdapter().getItemCount();
        }
        // Example with 7 items and 3 spans: the last row holds 1 item. Position 6 gives 6+1=7,
        // which is at least 7, so it is in the last row. Position 5 gives 6, so it is not. A full
        // last row counts as spanCount items.
        int lastRowCount = itemCount % spanCount;
        lastRowCount = lastRowCount == 0 ? spanCount : lastRowCount;
        int lastColumnPosition = parent.getChildAdapterPosition(view) + lastRowCount;
        boolean isLastRow = lastColumnPosition - itemCount >= 0;

        // Example with horizontalSpace 30 and 3 spans. Column 0 gets left 0 and right 20, column 1
        // gets 10 and 10, column 2 gets 20 and 0. Each inner gap is therefore 30, and each column
        // loses 20 in total.
        outRect.left = horizontalSpace * columnIndex / spanCount;
        outRect.right = horizontalSpace - horizontalSpace * (columnIndex + 1) / spanCount;
        outRect.top = topSpace;
        // For rows other than the last, bottom keeps whatever value the super call set.
        if (includeBottomSpace && isLastRow) {
            outRect.bottom = BarUtils.getNavBarHeight() * 2;
        }
    }
}

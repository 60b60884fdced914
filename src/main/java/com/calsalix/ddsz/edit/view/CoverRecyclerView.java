/*
 * Shows cover entries in a two-column grid and reports taps on them. setCoverList builds a
 * CoverAdapter, a 2-span GridLayoutManager and an item decoration on every call. The decoration
 * calls isInLastRow with that same layout manager to size the bottom gap of each item. The adapter
 * registers both image views as child click targets, and the click listener looks up the bean at
 * the tapped position and passes it to the caller's OnCoverClickListener. CoverAdapter's convert
 * chooses per item between the Glide-loaded preview image and the gallery image, based on whether
 * the preview URL is empty.
 */
package com.calsalix.ddsz.edit.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.calsalix.ddsz.data.CoverListBean;

import app.core.base.ViewClickUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class CoverRecyclerView extends RecyclerView {
    public CoverRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否是最后一行
     */
    public final boolean isInLastRow(GridLayoutManager layoutManager, RecyclerView parent, View view) {
        // The last row holds the remainder of count divided by span, or a full span when the count
        // divides evenly. With 5 items and 2 spans the remainder is 1, so only position 4 is in
        // the last row. With 4 items it becomes 2, so positions 2 and 3 are. A view with no
        // adapter position (-1) is never below the threshold, so it counts as not in the last row.
        int spanCount = layoutManager.getSpanCount();
        int childCount = parent.getAdapter().getItemCount();

        //获取最后一行所占的个数
        int lastRowCount = childCount % spanCount;
        if (lastRowCount == 0) {
            //刚好占满
            lastRowCount = spanCount;
        }

        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (childAdapterPosition >= childCount - lastRowCount) {
            //在最后一行
            return true;
        }
        return false;
    }

    public void setCoverList(List<CoverListBean> list, OnCoverClickListener listener) {
        // A null or empty list returns early and leaves any adapter, layout manager and decoration
        // from an earlier call in place.
        if (list==null || list.isEmpty()){
            return;
        }
        CoverAdapter adapter = new CoverAdapter(list);
        adapter.setAnimationEnable(true);
        adapter.setAnimationFirstOnly(false);
        // The decoration below captures this instance, so the last-row test uses the same span
        // count as the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        this.setLayoutManager(layoutManager);
        // A rebound page keeps its view, so the decoration of the earlier call goes first.
        if (getItemDecorationCount() > 0) removeItemDecorationAt(0);
        this.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // The last row gets the navigation bar's height as bottom space; other rows get 16dp.
                if (isInLastRow(layoutManager, parent, view)) {
                    //在最后一行
                    outRect.bottom = BarUtils.getNavBarHeight();
                } else {
                    outRect.bottom = SizeUtils.dp2px(16.0F);
                }
                // Parity equals the column only because each item takes one span, the
                // GridLayoutManager default. Position 0 is the left column and gets a left inset;
                // position 1 is the right column and gets a right inset, so both outer edges are
                // padded.
                if (childAdapterPosition % 2 == 0) {
                    //偶数index
                    outRect.left = SizeUtils.dp2px(10.0F);
                } else {
                    //奇数index
                    outRect.right = SizeUtils.dp2px(10.0F);
                }
            }
        });
        this.setAdapter(adapter);
        // Only these two views raise child clicks, and both end in the same callback.
        adapter.addChildClickViewIds(R.id.iv_cover);
        adapter.addChildClickViewIds(R.id.iv_cover_gallery);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            if (listener != null) {
                // The position indexes the adapter's data, so the listener gets the bean bound to
                // the tapped holder.
                listener.onCoverClick(adapter.getData().get(position));
            }
        });
    }

    public static class CoverAdapter extends BaseQuickAdapter<CoverListBean, BaseViewHolder>{

        public CoverAdapter(@Nullable List<CoverListBean> data) {
            super(R.layout.layout_item_cover,data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CoverListBean item) {
            helper.setText(R.id.tv_cover_name, item.getTitle());
            ImageView imageView = helper.findView(R.id.iv_cover);
            // Holders are reused across items, so the image views are reset on every bind before
            // their visibility is set.
            ViewClickUtils.cancelAnimation(imageView);

            ViewClickUtils.resetScale(helper.findView(R.id.iv_cover_gallery));

            // A null or empty preview URL shows only the gallery image; a non-empty one shows the
            // cover and its background and hides the gallery image.
            if (TextUtils.isEmpty(item.getPreviewUrl())) {
                helper.setVisible(R.id.iv_cover, false);
                helper.setVisible(R.id.iv_cover_bg,false);
                helper.setVisible(R.id.iv_cover_gallery, true);
            } else {
                helper.setVisible(R.id.iv_cover, true);
                helper.setVisible(R.id.iv_cover_bg,true);
                helper.setVisible(R.id.iv_cover_gallery, false);
            }
            // Glide is called only when a URL exists; with an empty URL the cover view is hidden
            // and not loaded.
            if (!TextUtils.isEmpty(item.getPreviewUrl()) && imageView != null) {
                Glide.with(imageView)
                        .load(item.getPreviewUrl())
                        .into(imageView);
            }
        }

    }

    /**
     * Called for a tap on either the cover or the gallery image, with the bean at that position.
     */
    public interface OnCoverClickListener {
        void onCoverClick(CoverListBean bean);
    }
}

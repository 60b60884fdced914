/*
 * Shows background items in a three-column grid and reports taps to a caller. setBackgroundList
 * builds a BackgroundAdapter, a 3-span GridLayoutManager and a spacing decoration, then routes
 * clicks on each item's card view to the listener with that item. The decoration asks isInLastRow
 * whether an item sits in the final row and gives that row extra bottom room of twice the
 * navigation bar height. The adapter binds each item's preview either as a parsed color or as an
 * image source through Glide.
 */
package com.calsalix.ddsz.edit.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.calsalix.ddsz.edit.data.BgListBean;

import android.graphics.Color;

import app.core.base.ViewClickUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class BackgroundRecyclerView extends RecyclerView {
    public BackgroundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackgroundList(List<BgListBean> list, OnBackgroundClickListener listener) {
        // A null or empty list returns early, so any adapter and layout from an earlier call stay
        // in place.
        if (list == null || list.isEmpty()) {
            return;
        }

        BackgroundAdapter adapter = new BackgroundAdapter(list);
        adapter.setAnimationEnable(true);
        // With first-only off, items animate each time they come into view, not just the first
        // time.
        adapter.setAnimationFirstOnly(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        setLayoutManager(layoutManager);
        //设置item间距
        if (getItemDecorationCount() > 0) removeItemDecorationAt(0);
        // The decoration at index 0 is removed first so that repeated calls don't stack offsets;
        // this one puts 16dp above every item.
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //上方
                outRect.top = SizeUtils.dp2px(16.0F);
                //最后一行增加到底部的距离
                boolean inLastRow = isInLastRow(layoutManager, parent, view);
                if (inLastRow) {
                    outRect.bottom = BarUtils.getNavBarHeight() * 2;
                }
            }
        });
        setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.card_item);
        // The position indexes the adapter's data list, so the listener gets the bean behind the
        // tapped card.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            if (listener != null) {
                listener.onItemClick(adapter.getData().get(position));
            }
        });
    }

    /**
     * The item is in the last row when its position is at least itemCount minus the size of that
     * row. With 7 items and 3 columns, lastRowCount is 1, so position 6 gives 6+1-7=0 (true) and
     * position 5 gives -1 (false). With 6 items, lastRowCount becomes 3, so positions 3 to 5
     * count. The parent must already have an adapter.
     */
    public final boolean isInLastRow(GridLayoutManager layoutManager, RecyclerView parent, View view) {
//        1.获取每列数量
        int spanCount = layoutManager.getSpanCount();
//        2.获取总数量
        int itemCount = parent.getAdapter().getItemCount();
//        3.获取当前位置
        int currentPosition = parent.getChildAdapterPosition(view);
//        4.判断当前是否到最后一行
        //5.最后一行总数
        int lastRowCount = itemCount % spanCount;
        //6.如果等于0，说明最后一行是全的，否则，说明最后一行没有填充满
        if (lastRowCount == 0) {
            lastRowCount = spanCount; // 如果等于0，说明最后一行是全的，否则，说明最后一行没有填充满
        }
        return (currentPosition + lastRowCount) - itemCount >= 0;
    }

    public static class BackgroundAdapter extends BaseQuickAdapter<BgListBean, BaseViewHolder> {

        public BackgroundAdapter(@Nullable List<BgListBean> list) {
            super(R.layout.layout_item_background_grid, list);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, BgListBean bgListBean) {
            ViewClickUtils.resetScale(baseViewHolder.getView(R.id.card_item));
            ImageView icon=baseViewHolder.getView(R.id.iv_icon);
            // In color mode the preview holds a color string, which Color.parseColor turns into a
            // solid drawable and throws on an unparsable value; otherwise the preview is passed to
            // Glide as the image source.
            if (bgListBean.isColorMode()){
                Glide.with(icon)
                        .load(new ColorDrawable(Color.parseColor(bgListBean.getPreview())))
                        .into(icon);
            }else {
                Glide.with(icon)
                        .load(bgListBean.getPreview()).into(icon);
            }
        }
    }

    public interface OnBackgroundClickListener {
        void onItemClick(BgListBean item);
    }
}

/*
 * Shows a horizontal row of font previews, each an image loaded by URL from a FontListBean.
 * setData copies a new list into fonts and hands the same list to FontAdapter. A tap goes through
 * handleItemClick, which passes the position and the fonts entry at that position to the
 * registered OnItemClickListener. The adapter's diff callback treats two items as equal when their
 * original URLs match.
 */
package com.calsalix.ddsz.edit.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.calsalix.ddsz.edit.data.FontListBean;

import app.core.base.ViewClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TextFontRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(int position, FontListBean fontListBean);
    }

    /**
     * Mirror of the shown items used for click lookup. It is kept in step with the adapter only
     * through setData, so other changes to the adapter's data would make positions point at the
     * wrong font.
     */
    public final List<FontListBean> fonts = new ArrayList<>();
    public FontAdapter adapter;
    public OnItemClickListener itemClickListener;

    public TextFontRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextFontRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new FontAdapter(fonts);
        adapter.setAnimationEnable(true);
        // Both identity and content are judged by original URL alone (two null URLs count as
        // equal), so beans with the same original URL but a different preview URL count as
        // unchanged, and a diff would not rebind their rows.
        adapter.setDiffCallback(new DiffUtil.ItemCallback<FontListBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull FontListBean item1, @NonNull FontListBean item2) {
                return TextUtils.equals(item1.getOriginalUrl(), item2.getOriginalUrl());
            }

            @Override
            public boolean areContentsTheSame(@NonNull FontListBean item1, @NonNull FontListBean item2) {
                return TextUtils.equals(item1.getOriginalUrl(), item2.getOriginalUrl());
            }
        });
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        addItemDecoration(new ItemSpacingDecoration());
        setAdapter(adapter);
        adapter.setOnItemClickListener(this::handleItemClick);
    }

    /**
     * Null input is ignored and leaves the current list in place, while an empty list clears the
     * row. fonts is refilled from the same list given to the adapter, which keeps click positions
     * matched to the shown items.
     */
    public void setData(List<FontListBean> data) {
        if (data != null) {
            Log.w("TextFontRecyclerView::", "setData: " + data);
            fonts.clear();
            fonts.addAll(data);
            adapter.setList(data);
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * Called by the adapter for each tap; without a registered listener, the tap is only logged.
     */
    private void handleItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Log.d("TextFontRecyclerView::", "setOnItemClickListener: " + position);
        if (itemClickListener != null) {
            ViewClickUtils.performHaptic(view);
            itemClickListener.onItemClick(position, fonts.get(position));
        }
    }


    public static class FontAdapter extends BaseQuickAdapter<FontListBean, BaseViewHolder> {
        public FontAdapter(@Nullable List<FontListBean> data) {
            super(R.layout.layout_item_text_font_image, data);
        }

        /**
         * Each bind starts a new Glide load from the preview URL into the holder's reused image
         * view, replacing any earlier request for that view. Glide.with(view) ties the request to
         * the lifecycle of the view's host.
         */
        @Override
        public void convert(@NonNull BaseViewHolder holder, FontListBean fontListBean) {
            ViewClickUtils.resetScale(holder.getView(R.id.iv_item));
            Log.d("TextFontRecyclerView::", "convert: " + fontListBean.getPreviewUrl());
            Glide.with(holder.getView(R.id.iv_item))
                    .load(fontListBean.getPreviewUrl())
                    .into((ImageView) holder.getView(R.id.iv_item));
        }
    }

    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adds 9dp after every item and 9dp before only the first, so the row opens with the
            // same 9dp as each gap. Unlike the color row, this row gets no bottom inset.
            outRect.right = SizeUtils.dp2px(9.0F);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = SizeUtils.dp2px(9.0F);
            }
        }
    }
}

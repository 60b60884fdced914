/*
 * Shows a horizontal strip of color choices for text editing: a picker entry, an optional
 * transparent entry and fixed hex swatches. The constructor fills the colors list and hands it to
 * TextColorAdapter, which draws each entry as an icon or as a round outlined swatch. It also wires
 * a click handler that passes the tapped position and the colors entry at that position to the
 * registered OnItemClickListener. setIsTextColor adds or removes the transparent entry at index 1,
 * so the positions of later swatches shift by one depending on the mode.
 */
package com.calsalix.ddsz.edit.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;

import android.graphics.Color;

import app.core.base.ViewClickUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class TextColorRecyclerView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(int position, String color);
    }

    /**
     * Holds the entries in display order; the click handler looks colors up by adapter position,
     * so this list and the adapter's data must hold the same entries in the same order.
     */
    public final List<String> colors = new ArrayList<>();
    public boolean textColor = false;
    public TextColorAdapter adapter;
    /**
     * Stays null until setOnItemClickListener is called; until then taps are logged but neither
     * forwarded nor given haptic feedback.
     */
    public OnItemClickListener itemClickListener;

    public TextColorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextColorRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // "0" marks the color picker entry
        colors.add("0");
        colors.add("#FFFFFF");
        colors.add("#000000");
        colors.add("#FD6454");
        colors.add("#E08072");
        colors.add("#491F07");
        colors.add("#FFAE31");
        colors.add("#8d22ec");
        colors.add("#533d2a");
        colors.add("#394762");
        colors.add("#383838");
        colors.add("#703125");
        // The adapter is built only after every fixed entry is added, so it starts with twelve
        // items: the picker marker plus eleven hex colors.
        adapter = new TextColorAdapter(colors);
        adapter.setAnimationEnable(true);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        addItemDecoration(new ItemSpacingDecoration());
        setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Log.d("TextColorRecyclerView::", "setOnItemClickListener: " + position);
                if (itemClickListener != null) {
                    ViewClickUtils.performHaptic(view);
                    // Example: with the transparent entry present, position 1 yields "#00000000"
                    // and position 2 yields "#FFFFFF"; without it, position 1 yields "#FFFFFF".
                    itemClickListener.onItemClick(position, colors.get(position));
                }
            }
        });
    }

    public void setIsTextColor(boolean isTextColor) {
        textColor = isTextColor;
        // The transparent entry is offered only when not coloring text
        if (isTextColor) {
            // Testing colors first makes repeated calls with the same flag do nothing; the test is
            // only accurate while colors mirrors the adapter's data.
            if (colors.contains("#00000000")) {
                adapter.remove("#00000000");
            }
        } else {
            if (!colors.contains("#00000000")) {
                // Inserting at index 1, right after the picker entry, pushes every hex swatch one
                // position to the right.
                adapter.addData(1, "#00000000");
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public boolean isTextColor() {
        return textColor;
    }

    public static class TextColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public TextColorAdapter(@Nullable List<String> data) {
            super(R.layout.layout_item_text_color, data);
        }

        /**
         * Binds one entry by its string value. The two marker strings get fixed icons, and any
         * other string is parsed as a color, so it must be in a format Color.parseColor accepts or
         * an IllegalArgumentException is thrown.
         */
        @Override
        public void convert(@NonNull BaseViewHolder holder, String color) {
            ViewClickUtils.resetScale(holder.getView(R.id.iv_item));
            // Cleared first because holders are reused; otherwise a swatch bound into a view that
            // last showed the picker or transparent entry would keep that entry's description.
            holder.getView(R.id.iv_item).setContentDescription(null);
            if (TextUtils.equals(color, "0")) {
                holder.setImageResource(R.id.iv_item, R.mipmap.icon_text_color_item_picker);
                holder.getView(R.id.iv_item).setContentDescription("取色");
            } else if (TextUtils.equals(color, "#00000000")) {
                holder.setImageResource(R.id.iv_item, R.mipmap.icon_text_color_item_trans);
                holder.getView(R.id.iv_item).setContentDescription("透明");
            } else {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // A 36dp corner radius rounds the swatch, and the 1dp stroke below draws a
                // fixed-color outline around it.
                gradientDrawable.setCornerRadius(SizeUtils.dp2px(36.0F));
                gradientDrawable.setColor(Color.parseColor(color));
                gradientDrawable.setStroke(SizeUtils.dp2px(1.0F), Color.parseColor("#BEC0BF"));
                holder.setImageDrawable(R.id.iv_item, gradientDrawable);
            }
        }
    }

    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets 10dp on its right and bottom, and only adapter position 0 also gets
            // 10dp on its left, so the row opens with the same 10dp as each gap. A view with no
            // adapter position (-1) gets no left inset.
            outRect.right = SizeUtils.dp2px(10.0F);
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = SizeUtils.dp2px(10.0F);
            }
            outRect.bottom = SizeUtils.dp2px(10.0F);
        }
    }
}

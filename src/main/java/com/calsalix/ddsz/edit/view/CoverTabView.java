/*
 * Shows four text tabs from the inflated binding and keeps exactly one of them styled as selected.
 * The constructor collects the tabs in order, selects index 0 and makes this view the click
 * handler for each tab. A click turns the tapped view into its list index, restyles through
 * setSelectIndex and then notifies the listener. setSelectIndex is public, so callers can change
 * the selection without triggering the listener.
 */
package com.calsalix.ddsz.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.databinding.LayoutCoverTabViewBinding;

import app.core.base.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class CoverTabView extends ConstraintLayout implements View.OnClickListener {
    public final List<TextView> tabViews = new ArrayList<>();

    public LayoutCoverTabViewBinding binding;
    public OnTabItemClickListener listener;

    public CoverTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutCoverTabViewBinding.inflate(LayoutInflater.from(context), this, true);
        // The order of these adds sets the index that clicks report: tvTab1 is 0 and tvTab4 is 3.
        tabViews.add(binding.tvTab1);
        tabViews.add(binding.tvTab2);
        tabViews.add(binding.tvTab3);
        tabViews.add(binding.tvTab4);

        // No listener exists yet, so the initial selection raises no callback.
        setSelectIndex(0);

        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int index = tabViews.indexOf(v);
        setSelectIndex(index);
        if (listener != null) {
            listener.onTabItemClick(index);
        }
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectIndex(int index) {
        // An out-of-range index, such as -1, returns early and keeps the current styling.
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
        // Every tab is reset to the normal style and only the matching one is restyled afterward,
        // so a single tab stays highlighted.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView textView = tabViews.get(i);
            textView.setTextColor(getResources().getColor(R.color.hand_cover_tab_normal_text_color));
            textView.setBackgroundResource(R.drawable.shape_cover_tab_item_normal);
            if (i == index) {
                textView.setTextColor(ResUtils.INSTANCE.getColor(R.color.public_white));
                textView.setBackgroundResource(R.drawable.shape_cover_tab_item_select);
            }
        }
    }

    public interface OnTabItemClickListener {
        void onTabItemClick(int index);
    }
}

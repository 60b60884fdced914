/*
 * Three-tab selector whose tabs are the three text views of the inflated layout binding. The
 * constructor collects them in order, selects index 0 and registers itself as each tab's click
 * handler. A click maps the tapped view back to its list index, restyles all tabs and then
 * notifies the listener.
 */
package com.calsalix.ddsz.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.databinding.LayoutBgTabViewBinding;

import app.core.base.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class BackgroundTabView extends ConstraintLayout implements View.OnClickListener {
    /**
     * List order sets each tab's index, from 0 to 2, as used by setSelectIndex and passed to the
     * listener.
     */
    public final List<TextView> tabViews = new ArrayList<>();
    public OnTabItemClickListener listener;
    public LayoutBgTabViewBinding binding;

    public BackgroundTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutBgTabViewBinding.inflate(LayoutInflater.from(context), this, true);
        tabViews.add(binding.tabView1);
        tabViews.add(binding.tabView2);
        tabViews.add(binding.tabView3);
        // This runs while no listener is set, so the first selection is never reported.
        setSelectIndex(0);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // indexOf gives -1 for a view not in the list; setSelectIndex then ignores it, but the
        // listener still receives -1.
        int index = tabViews.indexOf(v);
        setSelectIndex(index);
        if (listener != null) {
            listener.onTabClick(index);
        }
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * An out-of-range index leaves the styling untouched. Otherwise every tab is reset to the
     * normal look and only the chosen one gets white text and the selected background.
     */
    public void setSelectIndex(int index) {
        if (index < 0 || index >= tabViews.size()) {
            return;
        }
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
        void onTabClick(int index);
    }
}

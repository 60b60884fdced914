/*
 * A ScrollView holding one vertical LinearLayout. setItems rebuilds it with one centred TextView
 * per name, and each row's click calls select with its index. select recolours every row, black
 * for the chosen one and grey for the rest, then reports the index and text.
 */
package com.calsalix.ddsz.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * A vertical list of names; the tapped name is highlighted and reported.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout container;
    private OnWheelViewListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single direct child, so every row goes into container.
        addView(container);
    }

    public void setItems(List<String> items) {
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView textView = new TextView(getContext());
            textView.setText(items.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f));
            // index is a final copy of i, so each lambda keeps its own row number.
            textView.setOnClickListener(v -> select(index));
            container.addView(textView);
        }
        // The first row is chosen after every rebuild, and the listener hears this only if it was
        // set beforehand. An empty list selects nothing and fires nothing.
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        // The bound check covers the empty list, where index 0 has no row.
        if (listener != null && index < container.getChildCount()) {
            listener.onSelected(index, ((TextView) container.getChildAt(index)).getText().toString());
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }
}

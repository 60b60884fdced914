/*
 * Inflates a bottom bar with add-page and remove-page buttons and a collapsible pager row, and
 * forwards button taps to one listener. Both buttons report through the same callback, so the
 * listener tells them apart by view id. Showing, hiding and toggling the pager row all go through
 * AnimHelper on the same layout.
 */
package com.calsalix.ddsz.edit.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ddjs.ddsz.R;

import app.core.base.ViewClickUtils;
import app.anim.host.AnimHelper;

public class MenuPagerView extends ConstraintLayout {

    public LinearLayout pagerLayout;
    public OnItemClickListener itemClickListener;

    public MenuPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Runs from the constructor, so pagerLayout and both click handlers are set before any caller
     * can toggle the pager. The inflated layout must contain ll_parent_pager, addPage and
     * removePage, or these lookups return null.
     */
    public final void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.layout_bottom_paper, this);

        pagerLayout = findViewById(R.id.ll_parent_pager);
        View addPage = findViewById(R.id.addPage);
        View removePage = findViewById(R.id.removePage);
        ViewClickUtils.resetScale(addPage);
        ViewClickUtils.resetScale(removePage);
        addPage.setOnClickListener(this::onAddPageClick);
        removePage.setOnClickListener(this::onRemovePageClick);

        setVisibility(VISIBLE);
    }

    /**
     * Both handlers pass index 0, so only v.getId() separates a remove from an add. With no
     * listener set, a tap gives no haptic feedback either.
     */
    private void onRemovePageClick(View v) {
        if (itemClickListener != null) {
            ViewClickUtils.performHaptic(v);
            itemClickListener.onItemClick(0, v.getId(), v);
        }
    }

    private void onAddPageClick(View v) {
        if (itemClickListener != null) {
            ViewClickUtils.performHaptic(v);
            itemClickListener.onItemClick(0, v.getId(), v);
        }
    }

    /**
     * Only GONE counts as hidden here, so a pager that is VISIBLE or INVISIBLE goes to hidePager.
     */
    public void togglePager() {
        if (pagerLayout.getVisibility() == View.GONE) {
            showPager();
        } else {
            hidePager();
        }
    }

    public void hidePager() {
        AnimHelper.with(pagerLayout)
                .visible()
                .hide();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void showPager() {
        AnimHelper.with(pagerLayout)
                .visible()
                .show();
    }

    public interface OnItemClickListener {
        void onItemClick(int index, int id, View view);
    }
}

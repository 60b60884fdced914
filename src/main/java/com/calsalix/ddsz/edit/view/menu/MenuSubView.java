/*
 * Drives a slide-in sub-menu panel that shows one row of icon and label items per menu type, and
 * swaps that row for a 0–360 degree slider when the custom entry is tapped. toggleType, showType
 * and hide animate the panel; setType rebuilds the row from cached item lists. Item taps are
 * passed to an OnItemClickListener, and slider drags to an OnSeekChangeListener. onRotate pushes
 * an outside rotation into the slider, but only while the user is not dragging it.
 */
package com.calsalix.ddsz.edit.view.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.ddjs.ddsz.R;

import ads.app.model.menu.item.MenuItem;
import app.core.base.ViewClickUtils;
import app.anim.host.AnimHelper;
import app.anim.host.VisibleStyle;

import java.util.ArrayList;
import java.util.List;

public class MenuSubView extends ConstraintLayout {

    /**
     * Starts at -1 so the first setType call from init logs a change away from "no type".
     */
    public int mCurrentType = -1;
    /**
     * Item lists cached per type key. Types 0 and 1 are filled in on first use; other keys are
     * read only if something has put a list here.
     */
    public final SparseArray<List<MenuItem>> dataByType = new SparseArray<>(3);
    public int mMenuWidth = 0;
    public LinearLayout mLlParent;
    public OnItemClickListener mItemClickListener;
    public OnSeekChangeListener mSeekChangeListener;
    public TextView mDegreeTv;
    public AppCompatSeekBar mSb;
    /**
     * True only between the start and stop of a user drag. It keeps programmatic setProgress calls
     * from being reported to mSeekChangeListener.
     */
    public boolean mTracking = false;
    public float mRotation;

    public MenuSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_bottom_sub_menu, this);
        // 1.2 times the panel width, used as the slide distance when hidden, so the panel moves
        // fully out of view.
        mMenuWidth = (int) (getResources().getDimensionPixelOffset(R.dimen.hand_bottom_sub_menu_width) * 1.2);
        mLlParent = findViewById(R.id.ll_parent);
        // Builds the type 0 row up front so the panel has content before its first show.
        setType(0);
        VisibleStyle panelAnimator = AnimHelper.with(mLlParent).visible();
        panelAnimator.setMove(0, mMenuWidth, VisibleStyle.Visibility.HIDE);
        panelAnimator.hide();
    }

    /**
     * Returns the cached list for mCurrentType. A missing or empty list is built fresh, but only
     * for types 0 and 1. Any other type with no cached list returns null.
     */
    public List<MenuItem> getCurrentData() {
        List<MenuItem> menuItems = dataByType.get(mCurrentType);
        if (menuItems != null && menuItems.size() > 0) {
            return menuItems;
        }
        if (mCurrentType == 0) {
            menuItems = new ArrayList<>();
            menuItems.add(new MenuItem(R.id.top, "置顶", R.mipmap.icon_menu_top));
            menuItems.add(new MenuItem(R.id.up, "上一层", R.mipmap.icon_menu_up));
            menuItems.add(new MenuItem(R.id.down, "下一层", R.mipmap.icon_menu_down));
            menuItems.add(new MenuItem(R.id.bottom, "置底", R.mipmap.icon_menu_bottom));
            dataByType.put(mCurrentType, menuItems);
        } else if (mCurrentType == 1) {
            menuItems = new ArrayList<>();
            menuItems.add(new MenuItem(R.id.horizontal, "水平", R.mipmap.icon_menu_horizontal));
            menuItems.add(new MenuItem(R.id.vertical, "垂直", R.mipmap.icon_menu_vertical));
            menuItems.add(new MenuItem(R.id.right, "右45°", R.mipmap.icon_menu_right));
            menuItems.add(new MenuItem(R.id.custom, "自定义", R.mipmap.icon_menu_custom));
            dataByType.put(mCurrentType, menuItems);
        }
        return dataByType.get(mCurrentType);
    }

    /**
     * Acts like a tab. When the panel is GONE, it shows the given type. When visible, tapping the
     * current type hides it, and any other type switches the row without hiding.
     */
    public void toggleType(int type) {
        if (mLlParent.getVisibility() == GONE) {
            showType(type);
        } else {
            if (type == mCurrentType) {
                hide();
            } else {
                showType(type);
            }
        }
    }

    public void showType(int type) {
        AnimHelper.with(mLlParent).visible().show();
        // The row is rebuilt after the show starts, so a switch between types replaces the views
        // while the panel stays up.
        setType(type);
    }

    public void hide() {
        AnimHelper.with(mLlParent).visible().hide();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setType(int type) {
        Log.d("MenuSubView::", "setType: type: " + type + ", mCurrentType: " + mCurrentType);
        // mCurrentType is updated before the data check. A type with no data keeps the old row on
        // screen but still counts as current in toggleType.
        mCurrentType = type;
        List<MenuItem> currentData = getCurrentData();
        if (currentData == null || currentData.isEmpty()) return;

        // Resets to the base width because the custom degree panel may have widened it.
        setMenuWidth(getResources().getDimensionPixelOffset(R.dimen.hand_bottom_sub_menu_width));
        mLlParent.removeAllViews();
        for (int i = 0; i < currentData.size(); i++) {
            // Copied into a per-iteration local so the click lambda captures that item's index.
            int positionForType = i;
            MenuItem item = currentData.get(i);
            LinearLayout contentView = (LinearLayout) inflate(getContext(), R.layout.layout_bottom_sub_menu_item, null);
            // Zero width with weight 1 splits the row evenly, so four items each take a quarter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            ImageView ivIcon = contentView.findViewById(R.id.iv_icon);
            tvContent.setText(item.getName());
            ivIcon.setImageResource(item.getIconRes());
            params.weight = 1;
            mLlParent.addView(contentView, params);
            contentView.post(() -> {
                ViewClickUtils.resetScale(contentView);
            });
            contentView.setOnClickListener(v -> {
                onItemClick(contentView, positionForType, item, v);
            });
        }
    }

    private void onItemClick(LinearLayout contentView, int positionForType, MenuItem item, View v) {
        // The haptic and the callback both fire only when a listener is set. The custom panel swap
        // below still runs without one.
        if (mItemClickListener != null) {
            ViewClickUtils.performHaptic(contentView);
            mItemClickListener.onItemClick(positionForType, item.getId(), contentView);
        }
        // The custom entry swaps the row of items for the degree panel. mSb and mDegreeTv are rebound
        // to the new views each time it is opened.
        if (item.getId() == R.id.custom) {
            setMenuWidth(getResources().getDimensionPixelOffset(R.dimen.hand_bottom_sub_menu_degree_width));
            mLlParent.removeAllViews();
            LinearLayout contentView2 = (LinearLayout) inflate(getContext(), R.layout.layout_bottom_sub_menu_degree_custom_item, null);
            mSb = contentView2.findViewById(R.id.seek_bar);
            mDegreeTv = contentView2.findViewById(R.id.tv_custom_degree);
            mSb.setMax(360);
            // 将SeekBar附近的触摸事件转发给SeekBar
            int touchSlop = SizeUtils.dp2px(10f);
            contentView2.setOnTouchListener((final View v2, final MotionEvent event)-> {
                    return dispatchTouch(touchSlop, v2, event);
            });
            // The slider opens at the last rotation from onRotate, truncated: 45.7 becomes 45.
            mSb.setProgress((int) mRotation);
            mDegreeTv.setText((int) mRotation + "°");
            mSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mDegreeTv.setText(progress + "°");

                    // Labels follow every progress change, but the listener hears only user drags.
                    if (mSeekChangeListener != null && mTracking) {
                        mSeekChangeListener.onSeekChanged(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mTracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mTracking = false;
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLlParent.addView(contentView2, params);
        }
    }

    /**
     * Maps a touch inside a band around the slider onto the slider. With a hit rect of top 100,
     * bottom 140, left 20 and width 200, and a slop of 30px, any y from 70 to 170 counts. A touch
     * at x 10 gives x -10, clamped to 0, and y becomes the center, 120. Touches outside the band
     * return false and are not consumed.
     */
    private boolean dispatchTouch(int touchSlop, View v2, MotionEvent event) {
        final Rect rect = new Rect();
        mSb.getHitRect(rect);
        if (event.getY() >= (rect.top - touchSlop) && event.getY() <= (rect.bottom + touchSlop)) {
            float y = rect.top + rect.height() / 2.0f;
            // x is made relative to the slider's left edge and clamped to its width, so touches
            // past either end pin the value to 0 or max.
            float x = event.getX() - rect.left;
            if (x < 0) {
                x = 0;
            } else if (x > rect.width()) {
                x = rect.width();
            }
            final MotionEvent newEvent = MotionEvent.obtain(
                    event.getDownTime(),
                    event.getEventTime(),
                    event.getAction(),
                    x,
                    y,
                    event.getMetaState());
            return mSb.onTouchEvent(newEvent);

        }
        return false;
    }

    /**
     * Negative angles are shifted by 360, so -30 becomes 330.
     */
    public void onRotate(float rotation) {
        Log.d("MenuSubView::", "onRotate: "+rotation);
        if (rotation < 0) {
            mRotation = rotation + 360;
        } else {
            mRotation = rotation;
        }
        if (mLlParent != null && mLlParent.getVisibility() == View.VISIBLE) {
            // Updates the slider only when the degree panel is in the panel, and not during a
            // drag, so an outside rotation never fights the user's finger.
            if (mLlParent.findViewById(R.id.seek_bar) != null && !mTracking && mSb != null && mDegreeTv != null) {
                mSb.setProgress((int) mRotation);
                mDegreeTv.setText((int) mRotation + "°");
            }
        }
    }

    /**
     * Changes only the panel's width. The rest of its layout params stay as they are.
     */
    public final void setMenuWidth(int newWidth) {
        ViewGroup.LayoutParams layoutParams = mLlParent.getLayoutParams();
        layoutParams.width = newWidth;
        mLlParent.setLayoutParams(layoutParams);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.mSeekChangeListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * position is the index within the current type's list, and id is the item's MenuItem id.
         */
        void onItemClick(int position, int id, View contentView);
    }

    public interface OnSeekChangeListener {
        /**
         * current is the slider progress from 0 to 360.
         */
        void onSeekChanged(int current);
    }
}

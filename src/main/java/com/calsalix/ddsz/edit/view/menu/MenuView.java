/*
 * A bottom menu bar that rebuilds its contents from an integer type. Types 0 to 4 get one
 * equal-width icon-and-label cell per cached item. Type 5 gets a paint panel with a width slider
 * and undo, redo and confirm buttons; type 6 gets a path panel that also toggles a colour list and
 * a width slider. The type is read from the menu_type XML attribute at construction and can be
 * changed later through setType, which also colours the bar and the status bar. Taps on cells go
 * to MenuItemClickListener, while colour rows, slider moves and undo/redo/confirm go to
 * MenuPaintChangeListener.
 */
package com.calsalix.ddsz.edit.view.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.edit.view.TextColorRecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;

import ads.app.model.menu.item.MenuItem;
import ads.app.edit.model.config.PaintConfig;
import ads.base.lib.PageRouter;
import app.anim.host.AnimHelper;
import app.core.base.ResUtils;
import app.core.base.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单，根据类型显示不同的菜单项
 */
public class MenuView extends ConstraintLayout {

    /**
     * Container that setType and the init methods clear and refill; updateMenuAlpha and
     * setUndoRedoEnabled look their buttons up inside it.
     */
    public LinearLayout parentLayout;
    /**
     * Colour list toggled by the colour button; row 0 opens the picker and every other row carries
     * a colour string.
     */
    public TextColorRecyclerView recyclerView;
    /**
     * Width panel from the base layout, shown and hidden by onStrokeWidthClick; its touches are
     * forwarded to the slider.
     */
    public View strokeWidthView;
    /**
     * Starts at -1 so the first setType, even with type 0, always passes the duplicate check and
     * builds the menu.
     */
    public int type = -1;
    public MenuItemClickListener itemClickListener;
    public MenuPaintChangeListener paintChangeListener;
    /**
     * Item lists cached per type by getCurrentData; the 3 is only an initial capacity.
     */
    public final SparseArray<List<MenuItem>> menuItemsByType = new SparseArray<>(3);

    /**
     * Maps 0 to both dimmed, 1 to colour highlighted and 2 to width highlighted; any other value
     * leaves alpha as it is. It does nothing while either button is absent from parentLayout, e.g.
     * under the item-cell menus.
     */
    public void updateMenuAlpha(int selectedType) {
        // 获取两个菜单项
        View strokeColorMenu = parentLayout.findViewById(R.id.ll_stroke_color);
        View strokeWidthMenu = parentLayout.findViewById(R.id.ll_stroke_width);
        if (strokeColorMenu == null || strokeWidthMenu == null) {
            return;
        }
        if (selectedType == 0) {
            // 都未选择，都半透明
            strokeColorMenu.setAlpha(0.5f);
            strokeWidthMenu.setAlpha(0.5f);
        } else if (selectedType == 2) {
            // 选择了宽度，宽度100%，颜色半透明
            strokeWidthMenu.setAlpha(1.0f);
            strokeColorMenu.setAlpha(0.5f);
        } else if (selectedType == 1) {
            // 选择了颜色，颜色100%，宽度半透明
            strokeColorMenu.setAlpha(1.0f);
            strokeWidthMenu.setAlpha(0.5f);
        }
    }

    /**
     * Only alpha changes, with 0.5 marking the unavailable action; the buttons still forward
     * clicks. It is a no-op unless a layout with both buttons is in parentLayout.
     */
    public void setUndoRedoEnabled(final boolean canUndo, boolean canRedo) {
        View undoView = parentLayout.findViewById(R.id.ll_undo);
        View redoView = parentLayout.findViewById(R.id.ll_redo);
        if (undoView == null || redoView == null) {
            return;
        }

        // 根据是否可以撤销/重做来更新透明度
        undoView.setAlpha(canUndo ? 1f : 0.5f);
        redoView.setAlpha(canRedo ? 1f : 0.5f);
    }

    /**
     * onItemClick receives the cell's index in the current list, the MenuItem id and the cell
     * view; onColorPickerClick fires for row 0 of the colour list.
     */
    public interface MenuItemClickListener {
        void onItemClick(int position, int menuId, View view);
        void onColorPickerClick();
    }

    /**
     * onStrokeWidthChanged receives the raw slider progress, an offset from the configured minimum
     * rather than an absolute width.
     */
    public interface MenuPaintChangeListener {
        void onPaintColorChanged(int color);
        void onStrokeWidthChanged(int width);
        void onUndo();
        void onRedo();
        void onConfirm();
    }

    public MenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates the base layout, hides both panels, then builds the menu from menu_type (default
     * 0). Because type starts at -1, setType always runs here. Afterwards the base slider gets a
     * 0-based range: if minSize were 2, maxSize 50 and currentSize 10, max would be 48 and
     * progress 8.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_bottom_menu, this);
        parentLayout = findViewById(R.id.ll_parent);
        recyclerView = findViewById(R.id.recycler_view);
        strokeWidthView = findViewById(R.id.ll_stroke_width);
        AnimHelper.with(recyclerView).visible().hide();
        AnimHelper.with(strokeWidthView).visible().hide();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MenuView);
        int type = typedArray.getInt(R.styleable.MenuView_menu_type, 0);
        typedArray.recycle();
        setType(type);
        AppCompatSeekBar seekBar = findViewById(R.id.seek_bar);
        seekBar.setMax(PaintConfig.maxSize - PaintConfig.minSize);
        seekBar.setProgress(PaintConfig.currentSize - PaintConfig.minSize);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (paintChangeListener != null) {
                    paintChangeListener.onStrokeWidthChanged(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Touches up to 10dp above or below the slider still move it.
        int extraPadding = SizeUtils.dp2px(10.0F);  // 每个方向扩展10dp

        // Touches in the width panel drive the slider. Events outside the widened vertical band
        // return false and are not consumed. Y is pinned to the slider's middle and X is shifted
        // by the hit rect's left edge, then clamped to its width. With left 40 and width 200, x 20
        // becomes 0 and x 300 becomes 200.
        strokeWidthView.setOnTouchListener((v, event) -> {
            Rect bounds = new Rect();
            seekBar.getHitRect(bounds);

            // 扩展点击区域
            if (event.getY() < bounds.top - extraPadding || event.getY() > bounds.bottom + extraPadding) {
                return false;
            }

            float newY = bounds.top + bounds.height() / 2f;
            float newX = event.getX() - bounds.left;
            if (newX < 0) {
                newX = 0;
            } else if (newX > bounds.width()) {
                newX = bounds.width();
            }
            // 使用原事件的时间戳
            MotionEvent transEvent = MotionEvent.obtain(
                    event.getDownTime(),  // 保持原时间戳
                    event.getEventTime(), // 保持原时间戳
                    event.getAction(),
                    newX,
                    newY,
                    event.getMetaState()
            );

            return seekBar.onTouchEvent(transEvent);
        });
    }

    /**
     * Replaces the bar with the path panel and wires its five buttons. It resets the toggles to
     * dimmed and undo/redo to the disabled look, routes colour-list taps to handleItemClick and
     * restores the slider's progress.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initPathMenu() {
        Log.d("Hand=MenuView::", "initPathType: ");
        parentLayout.removeAllViews();
        LinearLayout menuItemView = (LinearLayout) inflate(getContext(), R.layout.layout_bottom_menu_path, null);
        View undoView = menuItemView.findViewById(R.id.ll_undo);
        View redoView = menuItemView.findViewById(R.id.ll_redo);
        View strokeWidthMenu = menuItemView.findViewById(R.id.ll_stroke_width);
        View colorView = menuItemView.findViewById(R.id.ll_stroke_color);
        View confirm = menuItemView.findViewById(R.id.tv_confirm);

        ViewClickUtils.resetScale(undoView);
        ViewClickUtils.resetScale(redoView);
        ViewClickUtils.resetScale(strokeWidthMenu);
        ViewClickUtils.resetScale(colorView);
        ViewClickUtils.resetScale(confirm);
        ViewClickUtils.cancelAnimation(undoView);
        ViewClickUtils.cancelAnimation(redoView);
        ViewClickUtils.cancelAnimation(strokeWidthMenu);
        ViewClickUtils.cancelAnimation(colorView);
        ViewClickUtils.cancelAnimation(confirm);

        // 设置点击事件
        undoView.setOnClickListener(v -> onPathUndoClick(v));
        redoView.setOnClickListener(v -> onPathRedoClick(v));
        confirm.setOnClickListener(this::onPathConfirmClick);
        strokeWidthMenu.setOnClickListener(v -> onStrokeWidthClick(v));
        colorView.setOnClickListener(v -> onStrokeColorClick(v));

        // The panel must be inside parentLayout before the next two calls, since they find their
        // buttons there and would otherwise return early.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parentLayout.addView(menuItemView, params);
        updateMenuAlpha(0);
        setUndoRedoEnabled(false, false);

        // The colour-list listener is replaced each time the path panel is built.
        recyclerView.setOnItemClickListener((pos, text) -> {
            handleItemClick(pos, text);
        });

        // seek_bar is looked up from the whole view, not from the inflated path panel.
        AppCompatSeekBar seekBar = findViewById(R.id.seek_bar);
        // 设置笔刷宽度初始值
        int initialProgress = PaintConfig.currentSize - PaintConfig.minSize;
        seekBar.setProgress(initialProgress);
    }

    /**
     * Only GONE counts as hidden. Opening the colour list also hides the width panel and
     * highlights the colour button; closing it dims both buttons.
     */
    private void onStrokeColorClick(View v) {
        if (recyclerView.getVisibility() == View.GONE ) {
            updateMenuAlpha(1);
            // 显示颜色选择
            AnimHelper.with(recyclerView).visible().show();
            AnimHelper.with(strokeWidthView).visible().hide();
        } else {
            updateMenuAlpha(0);
            // 隐藏颜色选择
            AnimHelper.with(recyclerView).visible().hide();
        }
    }

    /**
     * Mirror of onStrokeColorClick: opening the width panel hides the colour list and highlights
     * the width button (2).
     */
    private void onStrokeWidthClick(View v) {
        if (strokeWidthView.getVisibility() == View.GONE) {
            AnimHelper.with(strokeWidthView).visible().show();
            AnimHelper.with(recyclerView).visible().hide();
            updateMenuAlpha(2);
        } else {
            updateMenuAlpha(0);
            AnimHelper.with(strokeWidthView).visible().hide();
        }
    }

    /**
     * Forwards to the paint listener; with none set the click is ignored, as in the other undo,
     * redo and confirm handlers.
     */
    private void onPathRedoClick(View v) {
        if (paintChangeListener != null) {
            paintChangeListener.onRedo();
        }
    }

    private void onPathUndoClick(View v) {
        if (paintChangeListener != null) {
            paintChangeListener.onUndo();
        }
    }

    private void onPathConfirmClick(View v) {
        if (paintChangeListener != null) {
            paintChangeListener.onConfirm();
        }
    }

    /**
     * Builds the paint panel with its own slider, ranged by the Width settings instead of the Size
     * ones. Progress is forwarded as an offset from minWidth, and touches anywhere on the panel
     * are steered into the slider.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initPaintMenu() {
        parentLayout.removeAllViews();
        ConstraintLayout menuItemView = (ConstraintLayout) inflate(getContext(), R.layout.layout_bottom_menu_paint, null);
        AppCompatSeekBar seekBar = menuItemView.findViewById(R.id.seek_bar);
        View undoView = menuItemView.findViewById(R.id.ll_undo);
        View redoView = menuItemView.findViewById(R.id.ll_redo);
        View confirmView = menuItemView.findViewById(R.id.tv_confirm);
        ViewClickUtils.resetScale(undoView);
        ViewClickUtils.resetScale(redoView);
        ViewClickUtils.resetScale(confirmView);
        ViewClickUtils.cancelAnimation(undoView);
        ViewClickUtils.cancelAnimation(redoView);
        ViewClickUtils.cancelAnimation(confirmView);

        undoView.setOnClickListener(this::onPaintUndoClick);
        redoView.setOnClickListener(this::onPaintRedoClick);
        confirmView.setOnClickListener(this::onPaintConfirmClick);

        // If minWidth were 1, maxWidth 30 and currentWidth 5, max would be 29 and progress 4.
        seekBar.setMax(PaintConfig.maxWidth - PaintConfig.minWidth);
        seekBar.setProgress(PaintConfig.currentWidth - PaintConfig.minWidth);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (paintChangeListener != null) {
                    paintChangeListener.onStrokeWidthChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        int extraPadding = SizeUtils.dp2px(10.0F);  // 每个方向扩展10dp

        // Same forwarding as in initView, but attached to the whole paint panel, so a touch
        // anywhere across its width within the band moves the slider.
        menuItemView.setOnTouchListener((v, event) -> {
            Rect bounds = new Rect();
            seekBar.getHitRect(bounds);

            // 扩展点击区域
            if (event.getY() < bounds.top - extraPadding || event.getY() > bounds.bottom + extraPadding) {
                return false;
            }

            float newY = bounds.top + bounds.height() / 2f;
            float newX = event.getX() - bounds.left;
            if (newX < 0) {
                newX = 0;
            } else if (newX > bounds.width()) {
                newX = bounds.width();
            }
            // 使用原事件的时间戳
            MotionEvent transEvent = MotionEvent.obtain(
                    event.getDownTime(),  // 保持原时间戳
                    event.getEventTime(), // 保持原时间戳
                    event.getAction(),
                    newX,
                    newY,
                    event.getMetaState()
            );

            return seekBar.onTouchEvent(transEvent);
        });
        Constraints.LayoutParams params = new Constraints.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        parentLayout.addView(menuItemView, params);
    }

    /**
     * 获取当前类型的菜单项
     */
    public List<MenuItem> getCurrentData() {
        List<MenuItem> datas = menuItemsByType.get(type);
        if (datas != null && datas.size() > 0) {
            return datas;
        }
        if (type == 0) {
            // 创建菜单数据
            datas = new ArrayList<>();
            datas.add(new MenuItem(R.id.copy, "复制", R.mipmap.icon_menu_copy));
            datas.add(new MenuItem(R.id.delete, "删除", R.mipmap.icon_menu_delete));
            datas.add(new MenuItem(R.id.save, "保存图片", R.mipmap.icon_menu_save));
            datas.add(new MenuItem(R.id.edit, "编辑", R.mipmap.icon_menu_edit));
            menuItemsByType.put(type, datas);
        } else if (type == 1) {
            // 创建菜单数据
            datas = new ArrayList<>();
            datas.add(new MenuItem(R.id.picture, "图片", R.mipmap.icon_menu_picture));
            datas.add(new MenuItem(R.id.background, "背景", R.mipmap.icon_menu_background));
            datas.add(new MenuItem(R.id.text, "文本", R.mipmap.icon_menu_text));
            datas.add(new MenuItem(R.id.paint, "画笔", R.mipmap.icon_menu_paint));
            datas.add(new MenuItem(R.id.sticker, "贴纸", R.mipmap.icon_menu_sticker));
            datas.add(new MenuItem(R.id.cutout, "抠图", R.mipmap.icon_menu_cutout));
            menuItemsByType.put(type, datas);
        } else if (type == 3 || type == 4) {
            // 创建菜单数据
            datas = new ArrayList<>();
            datas.add(new MenuItem(R.id.back, "返回", R.mipmap.icon_menu_back));
            datas.add(new MenuItem(R.id.layer, "图层", R.mipmap.icon_menu_layer));
            datas.add(new MenuItem(R.id.degree, "角度", R.mipmap.icon_menu_degree));
            datas.add(new MenuItem(R.id.copyLayer, "复制", R.mipmap.icon_menu_copy_layer));
            datas.add(new MenuItem(R.id.image, "镜像", R.mipmap.icon_menu_image));
            menuItemsByType.put(type, datas);
        } else if (type == 2) {
            // 创建菜单数据
            datas = new ArrayList<>();
            datas.add(new MenuItem(R.id.back, "返回", R.mipmap.icon_menu_back));
            datas.add(new MenuItem(R.id.layer, "图层", R.mipmap.icon_menu_layer));
            datas.add(new MenuItem(R.id.degree, "角度", R.mipmap.icon_menu_degree));
            datas.add(new MenuItem(R.id.copyLayer, "复制", R.mipmap.icon_menu_copy_layer));
            datas.add(new MenuItem(R.id.editLayer, "编辑", R.mipmap.icon_menu_edit_layer));
            menuItemsByType.put(type, datas);
        }
        // For any type without a branch, such as 5 or 6, this returns null, which setType uses to
        // pick the paint or path panel.
        return menuItemsByType.get(type);
    }

    public void setOnItemClickListener(MenuItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMenuPaintChangeListener(MenuPaintChangeListener listener) {
        this.paintChangeListener = listener;
    }

    /**
     * Repeating the current type is ignored. Otherwise the order is: fetch data, colour the bar
     * and status bar, reset the panels except for type 6, then build. Type 5 builds the paint
     * panel. Null data builds the path panel for type 6 and leaves parentLayout untouched for
     * other types. Data builds the item cells. For example, type 6 gets the white bar and, because
     * getCurrentData returns null, initPathMenu.
     */
    public void setType(int type) {
        // 1. 避免重复创建菜单
        Log.d("Hand=MenuView::", "setType: type: "+type +", currentType: "+this.type);
        if (type == this.type) {
            return;
        }
        this.type = type;
        List<MenuItem> datas = getCurrentData();
        // Types 0, 5 and 6 use white; all others use the selected-text colour. The status bar
        // follows only when an activity is found for this context.
        if (this.type == 0 || this.type == 5 || this.type == 6) {
            // 6. 设置背景色
            parentLayout.setBackgroundColor(getResources().getColor(R.color.public_white));
            AppCompatActivity activity = PageRouter.findActivity(getContext());
            if (activity != null) {
                BarUtils.setStatusBarColor(activity, ResUtils.INSTANCE.getColor(R.color.public_white));
            }
        } else {
            // 6. 设置背景色
            parentLayout.setBackgroundColor(getResources().getColor(R.color.hand_edit_text_bottom_text_color_select));
            AppCompatActivity activity = PageRouter.findActivity(getContext());
            if (activity != null) {
                BarUtils.setStatusBarColor(activity, ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select));
            }
        }

        // 当切换类型时复位颜色选择器和笔刷大小选择器的状态
        if (this.type != 6) {
            AnimHelper.with(recyclerView).visible().hide();
            AnimHelper.with(strokeWidthView).visible().hide();
            updateMenuAlpha(0);
        }

        // 2. 特殊类型处理
        if (this.type == 5) {
            initPaintMenu();
            return;
        }

        // 3. 数据为空检查
        if (datas == null || datas.isEmpty()) {
            if (this.type == 6) {
                initPathMenu();
            }
            return;
        }

        // 4. 清理旧视图
        parentLayout.removeAllViews();

        // 5. 创建新视图
        for (int i = 0; i < datas.size(); i++) {
            MenuItem menuItem = datas.get(i);
            LinearLayout menuItemView = (LinearLayout) inflate(getContext(), R.layout.layout_bottom_menu_item, null);
            // Width 0 with weight 1 makes the cells share the row equally; height comes from the
            // menu-height dimen.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, getResources().getDimensionPixelOffset(R.dimen.hand_bottom_menu_height));

            TextView textView = menuItemView.findViewById(R.id.tv_content);
            ImageView imageView = menuItemView.findViewById(R.id.iv_icon);
            textView.setText(menuItem.getName());

            // Both branches currently set the same black text colour.
            if (this.type == 0) {
                textView.setTextColor(getResources().getColor(R.color.hand_menu_text_color_black));
            } else {
                textView.setTextColor(getResources().getColor(R.color.hand_menu_text_color_black));
            }
            imageView.setImageResource(menuItem.getIconRes());

            params.weight = 1;
            parentLayout.addView(menuItemView, params);
            // post runs the reset on a later turn of the UI thread, after the cell has been added.
            menuItemView.post(() -> {
                ViewClickUtils.resetScale(menuItemView);
            });
            // 设置点击事件
            final int index = i;
            menuItemView.setOnClickListener(v -> onMenuItemClick(menuItemView, index, menuItem, v));
        }
    }

    private void onMenuItemClick(LinearLayout menuItemView, int i, MenuItem menuItem, View v) {
        // With no listener set, a click does nothing at all, not even the scale reset.
        if (itemClickListener != null) {
            ViewClickUtils.resetScale(menuItemView);
            itemClickListener.onItemClick(i, menuItem.getId(), menuItemView);
        }
    }

    /**
     * Also the path through which colour-list rows reach the listener.
     */
    public void notifyPaintColorChanged(int color) {
        if (paintChangeListener != null) {
            paintChangeListener.onPaintColorChanged(color);
        }
    }

    /**
     * 处理 recyclerView 中的 item 点击事件
     */
    private void handleItemClick(int position, String txt) {
        // Position 0 in the colour list is the colour-picker entry; every other entry's text is
        // parsed into a paint colour.
        if (position == 0) {
            // 取色按钮
            if (itemClickListener != null) {
                itemClickListener.onColorPickerClick();
            }
        } else {
            // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
            // IllegalArgumentException for other text; nothing here catches it.
            notifyPaintColorChanged(Color.parseColor(txt));
        }
    }

    /**
     * Same as the path confirm handler, for the paint panel's confirm button.
     */
    private void onPaintConfirmClick(View v) {
        if (paintChangeListener != null) {
            paintChangeListener.onConfirm();
        }
    }

    private void onPaintUndoClick(View view) {
        if (paintChangeListener != null) {
            paintChangeListener.onUndo();
        }
    }

    private void onPaintRedoClick(View view) {
        if (paintChangeListener != null) {
            paintChangeListener.onRedo();
        }
    }

}

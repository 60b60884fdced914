/*
 * A scrollable editing canvas that keeps a back-to-front list of bitmap, text and paint layers
 * over an optional background and draws them in that order, with the selected layer's controls
 * drawn last. Taps pick or act on a layer. Touches set a mode on press, and MOVE steps rotate or
 * resize the selected layer directly, while the rotation and scale-drag detectors move and scale
 * it. While a paint layer is pending, every touch goes to that layer until confirmClick ends the
 * stroke session. Each change of selection goes through setCurrentLayer, which also switches the
 * fragment's menu. getLayerBean and setData save and restore the layers, the background and the
 * page count.
 */
package com.calsalix.ddsz.edit.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.edit.data.LayerBean;
import com.calsalix.ddsz.edit.data.PaintData;
import com.calsalix.ddsz.edit.view.menu.MenuPagerView;
import com.calsalix.ddsz.edit.view.menu.MenuSubView;
import com.calsalix.ddsz.edit.view.menu.MenuView;
import com.calsalix.ddsz.home.fragment.EditFragment;

import com.blankj.utilcode.util.ScreenUtils;

import ads.app.edit.layer.BitmapLayer;
import ads.app.edit.layer.BackgroundLayer;
import ads.app.edit.layer.text.TextLayer;
import ads.app.edit.model.config.PaintConfig;
import ads.core.brush.path.model.PathLayerData;
import ads.core.editor.layer.SelectableLayer;
import ads.core.editor.layer.impl.PaintLayer;
import ads.editor.layer.LayerData;
import ads.editor.matrix.EditResourceManager;
import ads.app.model.text.model.TextLayerData;
import base.editor.canvas.view.gesture.detector.RotationDetector;
import base.editor.canvas.view.gesture.detector.ScaleDragDetector;
import base.touch.gesture.scale.listener.OnScaleDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：手拍编辑器
 */
public class HandEditView extends View implements View.OnTouchListener, SelectableLayer.RotateListener {

    /**
     * Index 0 is drawn first and the last element is drawn on top. Hit tests walk from the end, so
     * the topmost layer under a point wins.
     */
    public final List<SelectableLayer> layers = new ArrayList<>();
    /**
     * Passed to every layer constructor here; resetLayer calls recycleAll on it.
     */
    public final EditResourceManager layerHelper = new EditResourceManager();
    public BackgroundLayer backgroundLayer;
    /**
     * Kept from setData so that getLayerBean writes into the same object instead of a new one.
     */
    public LayerBean layerBean;//复原使用
    public ScaleDragDetector scaleDetector;
    public RotationDetector rotateDetector;
    /**
     * Set from the screen width in initGestures and used as the measured width.
     */
    public int screenWidth = 0;
    /**
     * Ratio of the screen width: 576/1440, so 432 px on a 1080 px screen.
     */
    public float toolbarHeight;
    /**
     * Ratio of the screen width: 1044/1440, so 783 px on a 1080 px screen.
     */
    public float pageHeight;
    /**
     * Measured height of the view. It is the target of the "drawHeight" ObjectAnimator in addPage
     * and removePage, which calls setDrawHeight on each frame.
     */
    public float drawHeight;
    public int pageCount = 1;

    public EditFragment editFragment;
    /**
     * Computed just before the page count changes; while true, every setDrawHeight call scrolls
     * the parent to its bottom.
     */
    public boolean nearBottom = false;//是否靠近底部

    public HandEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initGestures runs here, so sizes, the touch listener and the detectors exist before the
     * first measure.
     */
    public HandEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures(context);
    }

    /**
     * setCurrentLayer updates the selection flags and the menus; assigning this field directly
     * skips both.
     */
    public SelectableLayer currentLayer;//当前选中
    public EditMode touchMode = EditMode.NONE;
    /**
     * View coordinates from the touch events; lastX and lastY move on each MOVE, so rotation and
     * scale use per-step deltas.
     */
    public float downX, downY, lastX, lastY;
    public float initialRotation;

    public void setEditFragment(EditFragment fragment) {
        editFragment = fragment;
    }

    /**
     * Adds the enclosing NestedScrollView's scrollY to y before hit testing. Example: a tap at y
     * 300 with scrollY 500 is tested at 800. With no layers the tap does nothing and the selection
     * is kept.
     */
    public void onSingleUp(float x, float y) {
        int ix = (int) x;
        int iy = (int) (getScrollOffset() + y);
        Log.d("Hand=EditView::", "onSingleUp: x: " + ix + ", " + iy + ", currentLayer: " + currentLayer + ", " + layers.size());
        if (!layers.isEmpty()) {
            if (currentLayer == null) {
                // Walks from the top layer down and selects the first one that contains the point;
                // if none does, nothing stays selected.
                for (int i = layers.size() - 1; i >= 0; i--) {
                    SelectableLayer layer = layers.get(i);
                    if (layer.contains(ix, iy)) {
                        setCurrentLayer(layer);
                        break;
                    }
                }
            } else {
                // Control hits are checked before the body: delete first, then mirror (not offered
                // for Fonts), then copy. A tap inside the already selected layer clears the
                // selection.
                if (currentLayer.isDeleteHit(ix, iy)) {
                    deleteLayer();
                } else if (currentLayer.getType() != ResourceType.Fonts && currentLayer.isTouchInScale(ix, iy)) {
                    mirrorLayer();
                } else if (currentLayer.isTouchInCopy(ix, iy)) {
                    copyLayer();
                } else if (!currentLayer.contains(ix, iy)) {
                    boolean found = false;
                    for (int i = layers.size() - 1; i >= 0; i--) {
                        SelectableLayer layer = layers.get(i);
                        if (layer.contains(ix, iy)) {
                            setCurrentLayer(layer);//重新选中
                            found = true;
                            break;
                        }
                    }
                    if (!found) setCurrentLayer(null);
                } else {
                    setCurrentLayer(null);//点击了之后就不显示这个 边框
                }
            }
        }
    }


    /**
     * The copy is flagged as copied, added on top of the stack and selected by addData.
     */
    public void copyLayer() {
        Log.w("Hand=EditView::", "copyLayer: " + currentLayer);
        if (currentLayer != null) {
            LayerData data = currentLayer.getData();
            if (data != null) {
                addData(data.copy(),true);
            }
        }
    }

    public void mirrorLayer() {
        Log.w("Hand=EditView::", "mirrorLayer: 镜像");
        if (currentLayer != null) {
            currentLayer.mirror();
        }
    }

    /**
     * Expects the grandparent to be a ViewGroup; the cast throws ClassCastException otherwise. The
     * scroll and height helpers below all go through it.
     */
    public ViewGroup getEditParent(){
        return  (ViewGroup) getParent().getParent();
    }

    /**
     * setCurrentLayer(null) after the removal also clears the removed layer's selection and
     * switches the menu to type 1.
     */
    public void deleteLayer() {
        Log.w("Hand=EditView::", "deleteLayer: 删除图层，" + layers.size());
        if (currentLayer != null) {
            boolean remove = layers.remove(currentLayer);
            setCurrentLayer(null);
            invalidate();
            Log.w("Hand=EditView::", "deleteLayer: 还剩图层数量: " + layers.size() + "， removeResult: " + remove);
        }
    }

    /**
     * 图层旋转
     *
     * @param res 图层旋转动作id
     */
    public void rotateLayer(int res) {
        // Sets an absolute rotation: 0 for horizontal, -90 for vertical, 45 for right. Other ids
        // leave the layer as it is.
        Log.w("Hand=EditView::", "rotateLayer: " + res);
        if (currentLayer == null) return;
        if (res == R.id.horizontal) {
            Log.d("Hand=EditView::", "rotateLayer: 水平");
            currentLayer.setRotation(0);
        } else if (res == R.id.vertical) {
            Log.d("Hand=EditView::", "rotateLayer: 垂直");
            currentLayer.setRotation(-90);
        } else if (res == R.id.right) {
            Log.d("Hand=EditView::", "rotateLayer: 右45");
            currentLayer.setRotation(45);
        }
    }

    /**
     * Absolute degrees, not a delta. Does nothing when no layer is selected.
     */
    public void setLayerRotation(int degree) {
        if (currentLayer != null) {
            currentLayer.setRotation(degree);
        }
    }

    /**
     * 图层操作
     *
     * @param res 下一层、上一层、置底、置顶
     */
    public void arrangeLayer(int res) {
        // Top and bottom swap two elements instead of shifting. Example: in [A,B,C,D] with B
        // selected, top gives [A,D,C,B], so D moves down to B's old slot. Up and down swap with a
        // neighbour, and moves past either end are ignored.
        Log.w("Hand=EditView::", "bottomLayer: " + res);
        if (currentLayer == null) return;
        int index = layers.indexOf(currentLayer);
        if (index < 0) return;
        if (res == R.id.top && index != layers.size() - 1) {
            Log.d("Hand=EditView::", "operationLayer: 置顶");
            Collections.swap(layers, index, layers.size() - 1);
        } else if (res == R.id.bottom && index != 0) {
            Log.d("Hand=EditView::", "operationLayer: 置底");
            Collections.swap(layers, index, 0);
        } else if (res == R.id.down && index > 0) {
            Log.d("Hand=EditView::", "operationLayer: 下一层");
            Collections.swap(layers, index, index - 1);
        } else if (res == R.id.up && index < layers.size() - 1) {
            Log.d("Hand=EditView::", "operationLayer: 上一层");
            Collections.swap(layers, index, index + 1);
        }
        // Redraws even when no branch matched.
        invalidate();
    }

    /**
     * nearBottom uses the old height. Example: height 1998, parent 1500, scrollY 400 gives 98,
     * which is at most 216 (half of a 432 toolbar), so the view follows the bottom while it grows.
     * With scrollY 100 it gives 398 and it does not.
     */
    public void addPage() {
        float oldDrawHeight = getDrawHeight();
        nearBottom = oldDrawHeight - getParentHeight() - getScrollOffset() <= toolbarHeight / 2f;
        pageCount++;
        // A single-value ObjectAnimator reads its start from getDrawHeight and calls setDrawHeight
        // on each frame.
        ObjectAnimator.ofFloat(this, "drawHeight", computeDrawHeight()).start();
    }

    /**
     * Never goes below one page; at one page it does nothing, nearBottom included.
     */
    public void removePage() {
        if (pageCount > 1) {
            nearBottom = getDrawHeight() - getParentHeight() - getScrollOffset() <= toolbarHeight / 2f;
            pageCount--;
            ObjectAnimator.ofFloat(this, "drawHeight", computeDrawHeight()).start();
        }
    }

    /**
     * Returns 0 when the grandparent is not a NestedScrollView. The nearBottom test then depends
     * only on drawHeight and the scroll offset.
     */
    public int getParentHeight() {
        if (getEditParent() instanceof NestedScrollView) {
            return getEditParent().getHeight();
        }
        return 0;
    }



    /**
     * Vertical scroll of the enclosing NestedScrollView, used to turn tap positions into content
     * positions; 0 if there is none.
     */
    public int getScrollOffset() {
        if (getEditParent() instanceof NestedScrollView) {
            return getEditParent().getScrollY();
        }
        return 0;
    }

    /**
     * 重置图层
     */
    public void resetLayer() {
        // Only recycles through layerHelper. The layers list, the background and the selection are
        // left as they are.
        layerHelper.recycleAll();
    }

    public SelectableLayer getCurrentLayer() {
        return currentLayer;
    }

    public float getDrawHeight() {
        return drawHeight;
    }


    /**
     * Reuses the bean stored by setData if there is one and overwrites its data, background data
     * and page count. The list follows draw order. Without a background layer, the reused bean
     * keeps whatever bg data it already had.
     */
    public LayerBean getLayerBean() {
        LayerBean layerDraft = new LayerBean();
        if (layerBean != null) layerDraft = layerBean;
        ArrayList<LayerData> list = new ArrayList<>();
        for (SelectableLayer layer : layers) {
            list.add(layer.getData());
        }
        layerDraft.setData(list);
        if (backgroundLayer != null) {
            layerDraft.setBgData(backgroundLayer.getData());
        }
        layerDraft.setPageCount(pageCount);
        return layerDraft;
    }

    //手写笔迹
    public PaintLayer pendingLayer;

    /**
     * Ends paint mode and shows the title bar's right button again. The pending layer is kept and
     * selected only if it has path data; otherwise it is removed. Its listener is detached and the
     * field cleared, so later menu callbacks do nothing.
     */
    public final void confirmClick() {
        Log.w("Hand=EditView::", "onConfirmClick: ");
        touchMode = EditMode.NONE;
        if (editFragment != null) {
            editFragment.getBinding().titleBar.setRightVisible(View.VISIBLE);
        }
        if (pendingLayer != null) {
            List<PathLayerData> point = pendingLayer.getData().getPathData();
            if (point == null || point.isEmpty()) {
                layers.remove(pendingLayer);
                setCurrentLayer(null);
            } else {
                setCurrentLayer(pendingLayer);
                pendingLayer.refresh();
            }
        } else {
            setCurrentLayer(null);
        }
        if (pendingLayer != null) {
            pendingLayer.setListener(null);
        }
        pendingLayer = null;
    }

    /**
     * 绑定手拍笔迹改变，监听撤销等等
     */
    public final void bindPaintListener() {
        if (editFragment != null && editFragment.getMenuView() != null) {
            editFragment.getMenuView().setOnMenuPaintChangeListener(new MenuView.MenuPaintChangeListener() {

                @Override
                public void onConfirm() {
                    confirmClick();
                }

                @Override
                public void onRedo() {
                    if (pendingLayer != null) {
                        pendingLayer.redo();
                    }
                }

                @Override
                public void onStrokeWidthChanged(int progress) {
                    if (pendingLayer != null) {
                        if (pendingLayer.getType() == ResourceType.Straight || pendingLayer.getType() == ResourceType.Line) {
                            // Width is a base value plus the slider value. Straight and line
                            // strokes use PaintConfig.minSize, the rest use PaintConfig.minWidth.
                            pendingLayer.strokeWidth = PaintConfig.minSize + progress;
                        } else {
                            pendingLayer.strokeWidth = PaintConfig.minWidth + progress;
                        }
                    }
                }

                @Override
                public void onUndo() {
                    if (pendingLayer != null) {
                        pendingLayer.undo();
                    }
                }

                @Override
                public void onPaintColorChanged(int color) {
                    // Color for strokes made after this change.
                    if (pendingLayer != null) pendingLayer.color = color;
                }

            });
        }
    }

    /**
     * paintData is dereferenced without a check, and Color.parseColor throws
     * IllegalArgumentException on a string it cannot parse. The layer is added at once but not
     * selected; confirmClick selects or drops it. Hand and Tapes use menu type 5, and other paint
     * types use 6.
     */
    public void addPaintLayer(LayerData data, PaintData paintData) {
        if (data == null) return;
        Log.d("Hand=EditView::", "addPaintLayer: ");
        PaintLayer layer = new PaintLayer(data, this, layerHelper);
        layer.paths = paintData.getFiles();
        layer.dashed = paintData.isDotted();
        if (!TextUtils.isEmpty(paintData.getColor())) {
            layer.color = Color.parseColor(paintData.getColor());
        }
        pendingLayer = layer;
        touchMode = EditMode.PAINT;
        layers.add(layer);
        layer.refresh();
        if (data.getType() == ResourceType.Hand || data.getType() == ResourceType.Tapes) {
            setMenuType(5);
        } else {
            setMenuType(6);
        }
        // Each undo or redo count change enables or disables the menu's undo and redo buttons.
        pendingLayer.setListener((undoCount, redoCount) -> updateMenuState(undoCount, redoCount));//撤销重置监听
    }

    /**
     * 更新菜单状态
     *
     * @param undoCount 是否可以撤销
     * @param redoCount 是否可以重置
     */
    private void updateMenuState(int undoCount, int redoCount) {
        // A count above zero enables the matching button.
        if (editFragment != null && editFragment.getMenuView() != null) {
            editFragment.getMenuView().setUndoRedoEnabled(undoCount > 0, redoCount > 0);
        }
    }

    /**
     * 设置菜单样式
     *
     * @param type 菜单类型
     */
    public final void setMenuType(int type) {
        // Types used here: 1 no selection, 2 text, 3 image or sticker, 4 other layers, 5 and 6
        // paint modes.
        if (editFragment != null && editFragment.getMenuView() != null) {
            editFragment.getMenuView().setType(type);
        }
    }

    /**
     * Sticker and Image both become BitmapLayer, Fonts becomes TextLayer, and the four stroke
     * types become PaintLayer. Any other type adds nothing and keeps the selection. A new layer
     * goes on top and is selected.
     */
    public void addData(LayerData info, boolean copied) {
        if (info != null) {
            SelectableLayer layer = null;
            if (info.getType() == ResourceType.Sticker) {
                layer = new BitmapLayer(info, this, layerHelper);
            } else if (info.getType() == ResourceType.Image) {
                layer = new BitmapLayer(info, this, layerHelper);
            } else if (info.getType() == ResourceType.Fonts) {
                layer = new TextLayer(info, this, layerHelper);
            } else if (info.getType() == ResourceType.Hand || info.getType() == ResourceType.Line || info.getType() == ResourceType.Tapes || info.getType() == ResourceType.Straight) {
                layer = new PaintLayer(info, this, layerHelper);
            }

            if (layer != null) {
                layer.copied = copied;
                layers.add(layer);
                layer.refresh();
                setCurrentLayer(layer);
            }
        }
        Log.w("Hand=EditView::", "addData: 当前图层数: " + layers.size());
    }

    /**
     * Adds a layer that is not marked as copied.
     */
    public void addLayer(LayerData info) {
        addData(info, false);
    }


    /**
     * 设置绘制高度
     *
     * @param height 绘制高度
     */
    public void setDrawHeight(float height) {
        // requestLayout is needed because onMeasure reports this height. During the page animation
        // this runs on every frame, so a view near the bottom keeps scrolling down as it grows.
        this.drawHeight = height;
        Log.d("Hand=EditView::", "setDrawHeight: " + height);
        requestLayout();
        invalidate();
        if (nearBottom) scrollToBottom();
    }

    /**
     * fullScroll with FOCUS_DOWN jumps to the end of the scroll content.
     */
    public void scrollToBottom(){
            if (getEditParent() instanceof NestedScrollView) {
                NestedScrollView scrollView = (NestedScrollView) getEditParent();
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }

    }

    /**
     * Sizes come from the screen width; at 1080 px, toolbarHeight is 432 and pageHeight is 783. No
     * background exists yet, so the first height is for one page.
     */
    public final void initGestures(Context context) {
        screenWidth = ScreenUtils.getScreenWidth();
        toolbarHeight = screenWidth * 576f / 1440f;
        pageHeight = screenWidth * 1044f / 1440f;//单页高度
        setDrawHeight(computeDrawHeight());
        setOnTouchListener(this);
        // Scale and drag act only on a selected layer in TRANSLATE mode, which starts with a press
        // inside the layer's body.
        scaleDetector = new ScaleDragDetector(context, new OnScaleDragListener() {
            @Override
            public void onScale(float scale, float focusX, float focusY) {
                Log.d("Hand=EditView::", "onScale: -1--" + scale + ", " + focusX + ", " + focusY);
                // The two-finger variant without translation, passed on with zero offsets.
                onScale(scale, focusX, focusY, 0f, 0f);
            }

            @Override
            public void onScale(float scale, float focusX, float focusY, float dx, float dy) {
                Log.d("Hand=EditView::", "onScale: -2--" + scale + ", " + focusX + ", " + focusY + ", " + dx + ", " + dy);
                if (currentLayer != null && touchMode == EditMode.TRANSLATE) {
                    // Scales about the gesture focus first, then applies the focus movement.
                    currentLayer.scaleLayer(scale, focusX, focusY);
                    currentLayer.moveLayer(dx, dy);
                }
            }

            @Override
            public void onDrag(float dx, float dy) {
                Log.d("Hand=EditView::", "onDrag: " + dx + ", " + dy);
                // Single-finger drags are ignored while a pinch is in progress, so one gesture
                // does not move the layer twice.
                if (!scaleDetector.isScaling()) {//如果不缩放中 可以移动
                    if (currentLayer != null && touchMode == EditMode.TRANSLATE) {
                        currentLayer.moveLayer(dx, dy);
                    }
                }
            }

            @Override
            public void onFling(float vx, float vy, float x, float y) {
                Log.d("Hand=EditView::", "onFling: ");
            }
        });
        // The detector's angle is applied as a delta to the selected layer about the focus point.
        rotateDetector = new RotationDetector(context, new RotationDetector.OnRotateListener() {
            @Override
            public boolean onRotateBegin(RotationDetector rotateDetector) {
                Log.d("Hand=EditView::", "rotate==onRotateBegin: " + rotateDetector.getAngle());
                if (currentLayer != null) {
                    initialRotation = currentLayer.getRotation();
                }
                return true;
            }

            @Override
            public boolean onRotate(RotationDetector rotateDetector) {
                float angle = rotateDetector.getAngle();
                // Rejects a NaN or infinite angle and returns false without rotating.
                if (Float.isNaN(angle) || Float.isInfinite(angle)) return false;
                if (currentLayer != null) {
                    rotateBy(angle, rotateDetector.getFocusX(), rotateDetector.getFocusY());
                }
                return true;
            }

            @Override
            public void onRotateEnd(RotationDetector rotateDetector, boolean onRotate, float angle) {

            }
        });

        // Delayed so that setEditFragment can be called first; the menu listener is bound only if
        // the fragment is set by then.
        postDelayed(() -> bindPaintListener(), 200);
    }

    /**
     * Adds the delta to initialRotation and passes the delta with the pivot to the layer's
     * rotateTo.
     */
    public final void rotateBy(float deltaAngle, float pivotX, float pivotY) {
        initialRotation += deltaAngle;
        if (currentLayer != null) currentLayer.rotateTo(deltaAngle, pivotX, pivotY);
    }

    /**
     * Clears the old layer's selection and selects the new one with this view as its listener. The
     * new layer's rotation goes to the sub menu. Clearing hides the sub menu, and selecting hides
     * the pager. Passing the same layer deselects it and selects it again.
     */
    public void setCurrentLayer(SelectableLayer layer) {
        Log.d("Hand=EditView::", "setCurrentLayer: " + layer);
        if (currentLayer != null) currentLayer.setSelected(null);
        if (layer != null) {
            layer.setSelected(this);
            onRotate(layer.getRotation());
        }
        currentLayer = layer;
        if (currentLayer == null) {
            setMenuType(1);
        } else {
            ResourceType type = currentLayer.getType();
            if (type == ResourceType.Image || type == ResourceType.Sticker) {
                setMenuType(3);
            } else if (type == ResourceType.Fonts) {
                setMenuType(2);
            } else {
                setMenuType(4);
            }
        }
        if (editFragment != null && editFragment.getSubMenuView() != null) {
            MenuSubView subView = editFragment.getSubMenuView();
            if (layer == null) {
                subView.hide();
            }
        }
        if (editFragment != null && editFragment.getPagerView() != null) {
            MenuPagerView pagerView = editFragment.getPagerView();
            if (layer != null) {
                pagerView.hidePager();
            }
        }
        invalidate();
    }

    /**
     * The bg data gets the current page count before the BackgroundLayer is built; the existing
     * background is replaced. Null data is ignored.
     */
    public void setBackgroundData(LayerData data) {
        if (data == null) return;
        // The background's bg data gets the current page count before the layer is built.
        if (data.getBgData() != null) {
            data.getBgData().setPageCount(pageCount);
        }
        backgroundLayer = new BackgroundLayer(data, this, layerHelper);
        backgroundLayer.refresh();
    }

    /**
     * Stores the bean even when it is null. The background is replaced only if the bean has bg
     * data; otherwise the old one stays. pageCount is set before the height is computed, and the
     * layers are all built before any of them is refreshed.
     */
    public void setData(LayerBean layerBean) {
        this.layerBean = layerBean;
        if (layerBean == null) return;
        if (layerBean.getBgData() != null)
            backgroundLayer = new BackgroundLayer(layerBean.getBgData(), this, layerHelper);
        pageCount = layerBean.getPageCount();
        setDrawHeight(computeDrawHeight());
        ArrayList<LayerData> data = layerBean.getData();
        layers.clear();
        if (data != null && !data.isEmpty()) {
            for (LayerData datum : data) {
                if (datum.getType() == ResourceType.Sticker) {
                    layers.add(new BitmapLayer(datum, this, layerHelper));
                } else if (datum.getType() == ResourceType.Image) {
                    layers.add(new BitmapLayer(datum, this, layerHelper));
                } else if (datum.getType() == ResourceType.Fonts) {
                    layers.add(new TextLayer(datum, this, layerHelper));
                } else if (datum.getType() == ResourceType.Hand || datum.getType() == ResourceType.Line || datum.getType() == ResourceType.Tapes || datum.getType() == ResourceType.Straight) {
                    layers.add(new PaintLayer(datum, this, layerHelper));
                }
            }
            for (SelectableLayer layer : layers) {
                layer.refresh();
            }
        }
        if (backgroundLayer != null) {
            backgroundLayer.refresh();
        }
    }

    @Override
    public void onRotate(float angle) {
        if (editFragment != null && editFragment.getSubMenuView() != null) {
            editFragment.getSubMenuView().onRotate(angle);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        long time = System.currentTimeMillis();
        super.onDraw(canvas);
        if (backgroundLayer != null) {
            backgroundLayer.draw(canvas);
        }
        for (SelectableLayer layer : layers) {
            layer.draw(canvas);
        }
        if (currentLayer != null) {
            currentLayer.drawControls(canvas);
        }
        Log.d("Hand=EditView::", "onDraw: totalTime: " + (System.currentTimeMillis() - time));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(screenWidth, (int) drawHeight);
    }

    public float computeDrawHeight() {
        if (backgroundLayer != null && backgroundLayer.getData() != null && backgroundLayer.getData().getBgData() != null) {
            backgroundLayer.getData().getBgData().setPageCount(pageCount);
        }
        // Example: with a 1080 px screen, pageHeight is 783 and toolbarHeight is 432, so one page
        // gives 2 × 783 + 432 = 1998 px and each extra page adds 783. The call also pushes the
        // page count into the background's bg data.
        return (pageCount + 1) * pageHeight + toolbarHeight;
    }

    /**
     * In PAINT mode the parent is asked not to intercept, so the scroll view does not scroll.
     * Every event goes to the pending layer and is consumed, and the detectors see none of it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (touchMode == EditMode.PAINT) {
            getEditParent().requestDisallowInterceptTouchEvent(true);
            if (pendingLayer != null) {
                pendingLayer.onTouch(event);
            }
            return true;
        }
        // Press targets are tested in this order: body (TRANSLATE), rotate handle (ROTATE), then a
        // text layer's scale handle (TEXT). If none is hit, the mode stays NONE from the last UP,
        // and the event coordinates are used without the scroll offset.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            lastX = event.getX();
            lastY = event.getY();
            if (currentLayer != null) {
                // Interception is blocked only when a layer is selected, so with no selection the
                // scroll view can still scroll.
                getEditParent().requestDisallowInterceptTouchEvent(true);
                if (currentLayer.contains((int) downX, (int) downY)) {
                    touchMode = EditMode.TRANSLATE;
                } else if (currentLayer.isTouchInRotate((int) downX, (int) downY)) {
                    touchMode = EditMode.ROTATE;
                    initialRotation = currentLayer.getRotation();
                } else if (currentLayer instanceof TextLayer && currentLayer.isTouchInScale((int) downX, (int) downY)) {
                    touchMode = EditMode.TEXT;
                    ((TextLayer) currentLayer).saveStartState();
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Rotates by the change in the pointer's angle about the layer's center and scales by
            // the change in its distance. Example: the pointer moves from (100,0) to (0,100)
            // relative to the center, so the angle goes from 0 to 90, giving a 90° turn, and the
            // distance stays 100, giving scale 1.
            if (touchMode == EditMode.ROTATE && currentLayer != null) {//旋转图层
                float[] center = currentLayer.getCenter();
                float oldAngle = (float) Math.toDegrees(Math.atan2(lastY - center[1], lastX - center[0]));
                float newAngle = (float) Math.toDegrees(Math.atan2(event.getY() - center[1], event.getX() - center[0]));
                float angleDiff = newAngle - oldAngle;
                rotateBy(angleDiff, center[0], center[1]);//旋转

                float oldDistance = (float) Math.sqrt(Math.pow(lastX - center[0], 2) + Math.pow(lastY - center[1], 2));
                float newDistance = (float) Math.sqrt(Math.pow(event.getX() - center[0], 2) + Math.pow(event.getY() - center[1], 2));
                // A pointer exactly on the center has zero distance, so scaling is skipped to
                // avoid dividing by zero.
                if (oldDistance != 0) {
                    float scale = newDistance / oldDistance;
                    currentLayer.scaleLayer(scale, center[0], center[1]);//缩放
                }
            }else if (touchMode == EditMode.TEXT && currentLayer != null &&
                    currentLayer instanceof TextLayer) {
                ((TextLayer) currentLayer).onTextWidthChange(event.getX(), event.getY());
            }
            // Stored after each MOVE so the next step measures from this position.
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Every gesture ends in NONE, so the next press has to choose a mode again.
            touchMode = EditMode.NONE;
        }
        // Both detectors get every event because both calls run before the results are combined;
        // the return value says whether either one handled it.
        boolean rotateHandled = rotateDetector.onTouchEvent(event);
        boolean scaleHandled = scaleDetector.onTouchEvent(event);
        boolean handled = rotateHandled || scaleHandled;
        Log.d("Hand=EditView::", "onTouchEvent: handle: " + handled);
        return handled;
    }

    /**
     * In paint mode, Back finishes the stroke session like the confirm button and is consumed.
     */
    public boolean handleBack() {
        Log.w("Hand=EditView::", "checkBack: " + touchMode);
        if (touchMode == EditMode.PAINT) {
            confirmClick();
            return true;
        }
        return false;
    }

    /**
     * With edit set and a text layer selected, that layer is updated in place. With edit set and
     * no text layer selected, nothing happens. Without edit, a new Fonts layer is added and
     * selected.
     */
    public void addTextLayer(boolean edit, TextLayerData text) {
        if (edit && currentLayer != null && currentLayer instanceof TextLayer) {
            TextLayer textLayer = (TextLayer) currentLayer;
            textLayer.updateLayer(text);
            currentLayer.refresh();
            return;
        }
        if (!edit) {
            LayerData textData = new LayerData();
            textData.setType(ResourceType.Fonts);
            textData.setTextData(text);
            addLayer(textData);
        }
    }


    /**
     * NONE is idle, TRANSLATE is body drag and pinch, ROTATE is the rotate handle with distance
     * scaling, TEXT is resizing a text layer's width, and PAINT sends strokes to the pending
     * layer.
     */
    public enum EditMode {NONE, TRANSLATE, ROTATE, TEXT, PAINT}
}

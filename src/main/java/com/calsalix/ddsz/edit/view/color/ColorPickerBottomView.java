/*
 * Bottom-sheet color picker that covers its parent with a darkening mask and slides a rounded
 * white panel up from the bottom. One animated value, controlY, drives everything: 0 means fully
 * shown and bottomHeight means hidden. setControlY moves the panel, recomputes the mask color and
 * redraws. Touches inside the bottom strip drag controlY; on release, speed and distance pick
 * between show() and hide(). ControlYListener turns the view GONE near the end of a hide.
 */
package com.calsalix.ddsz.edit.view.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.edit.view.colorpicker.view.ColorPickerView;

import androidx.core.graphics.ColorUtils;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import app.anim.core.PropertyAnimator;
import app.anim.host.AnimHelper;
import app.anim.core.config.AnimConfig;
import app.anim.core.listener.TransitionListener;
import app.anim.core.property.AnimProperty;
import app.anim.core.property.AnimTarget;
import app.anim.core.state.AnimState;
import app.core.base.ResUtils;
import app.core.base.ViewClickUtils;

import java.lang.ref.WeakReference;

public class ColorPickerBottomView extends ConstraintLayout {

    public View bottomView;
    public View dragView;
    public View viewEnd;
    public float bottomHeight;
    public ColorPickerView colorPickerView;

    /**
     * True between show() and hide(); while false, onTouchEvent swallows touches without dragging.
     */
    public boolean shown = false;
    /**
     * dragTotal sums per-move finger deltas since ACTION_DOWN; startY is controlY when the drag
     * began.
     */
    public float dragTotal, startY;
    public VelocityTracker velocityTracker;
    /**
     * Pointer id that drives the drag; -1 after ACTION_UP or ACTION_CANCEL means no pointer, so
     * moves are ignored.
     */
    public int activePointerId;
    public boolean dragging;
    /**
     * Set in onSizeChanged to the bottom bottomHeight strip; it does not follow the panel's
     * translation.
     */
    public RectF bounds; //拖拽区域
    public float dragOffset;
    public PointF downPoint;
    public float dampDistance;

    // 动画相关
    public ControlYListener animationListener;
    public PropertyAnimator controlYAnimator;
    /**
     * Vertical panel offset: 0 when open, bottomHeight when closed, negative when overdragged
     * upward.
     */
    public float controlY; //Y轴坐标
    public AnimConfig animConfig = new AnimConfig();
    public int offset; //图标漏出
    public int color; //蒙层颜色

    public final Rect hitRect = new Rect();
    public boolean dragScaled = false;

    /**
     * Only the first four values (top-left and top-right x/y radii) are 15dp, so only the panel's
     * top corners are rounded.
     */
    public float[] radii;
    public Paint paint;
    public Path path;
    public RectF clipRect;

    /**
     * Holds the view weakly, so the animator's listener does not keep a detached view alive.
     */
    public static class ControlYListener extends TransitionListener {
        public WeakReference<ColorPickerBottomView> viewRef;
        public ControlYListener(ColorPickerBottomView view) {
            viewRef = new WeakReference<>(view);
        }
        @Override
        public void onUpdate(Object target, AnimProperty property, float value, float normalized, boolean isReverse) {
            super.onUpdate(target, property, value, normalized, isReverse);
            ColorPickerBottomView view = viewRef.get();
            if (view == null || view.getContext() == null) {
                return;
            }

            // 隐藏动画接近结束时停止并隐藏控件
            if (!view.shown && value >= view.bottomHeight - 100.0F) {
                view.controlYAnimator.cancel("controlY");
                view.setVisibility(View.GONE);
            }
        }
    }

    public ColorPickerBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public final void init(Context context, AttributeSet attrs){
        inflate(context, R.layout.layout_color_picker,this);
        setFocusable(true);
        setWillNotDraw(false);//默认情况下，设置为true,如果要继承ViewGroup并且不需要绘制的话,设置为false,则会不继续执行ondraw()绘图函数
        setFocusableInTouchMode(true);
        bottomView = findViewById(R.id.bottom_view);
        dragView = findViewById(R.id.drag_view);
        viewEnd = findViewById(R.id.view_end);
        colorPickerView = findViewById(R.id.picker_view);
        float dimension = SizeUtils.dp2px(15);
        radii = new float[]{dimension,dimension,dimension,dimension,0,0,0,0};

        // bottomHeight must be read before initAnimator, which starts controlY at this value to
        // match the hidden GONE state.
        bottomHeight = ResUtils.INSTANCE.getDimen(R.dimen.hand_color_picker_bottom_view_height);

        initPath();
        initAnimator();
        // Starts hidden, matching controlY set to bottomHeight in initAnimator.
        setVisibility(View.GONE);

        // The damping scale is one screen height, so dampedOffset can pull the panel up by at most
        // a ninth of the screen.
        dampDistance = ScreenUtils.getScreenHeight();
        downPoint = new PointF();

    }

    public final void initPath() {
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        velocityTracker = VelocityTracker.obtain();
    }

    /**
     * Recycles the tracker, which onAttachedToWindow obtains again, and unhooks the listener and
     * animator from this view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (controlYAnimator != null && animationListener != null) {
            controlYAnimator.removeListener(animationListener);
        }
        AnimHelper.remove(this);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // clipRect is created in onSizeChanged, so drawing relies on a size having been assigned
        // first.
        path.reset();
        //修改clip属性
        clipRect.set(0, getHeight() - bottomHeight + bottomView.getTranslationY(), getWidth(),getHeight());

        //path绘制圆角
        path.addRoundRect(clipRect,radii, Path.Direction.CW);

        // Offscreen layer: the full-view mask goes down first, then the white rounded panel is
        // painted over it.
        int count = canvas.saveLayer(0,0,getWidth(), getHeight(), null,Canvas.ALL_SAVE_FLAG);
        paint.setColor(color);
        //画布画背景颜色rect
        canvas.drawRect(0,0,getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        //drawPath取得图形的圆角属性
        canvas.drawPath(path,paint);
        canvas.restoreToCount(count);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new RectF(0, h - bottomHeight, w, h);
        clipRect = new RectF(bounds);
    }

    /**
     * Always returns true, so every touch stops here, even while hidden.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!shown) {
            return true;
        }

        // 滑动
        handleDragTouch(event);

        final int actionIndex = event.getActionIndex();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            velocityTracker.clear();
            // A drag starts only when the finger lands in the fixed bottom strip; controlY is
            // snapped to halt any running animation first.
            dragging = bounds.contains(event.getX(), event.getY());
            dragTotal = 0f;
            if (dragging) {
                controlYAnimator.snapTo("controlY", controlY, animConfig);
                startY = controlY;
                dragOffset = controlY;
                // Pointer id 0 is taken as the first finger of the gesture.
                activePointerId = 0;
                downPoint.set(event.getX(), event.getY());
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            activePointerId = event.getPointerId(actionIndex);
            downPoint.set(event.getX(actionIndex), event.getY(actionIndex));
        }else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {

            if (activePointerId == -1) {
                return true;
            }
            if (dragging) {
                int moveIndex = event.findPointerIndex(activePointerId);
                if (moveIndex == -1) {
                    return true;
                }
                velocityTracker.addMovement(event);
                // downPoint is reset after each move, so dispY is the delta since the previous
                // event, not since ACTION_DOWN.
                float dispY = event.getY(moveIndex) - downPoint.y;
                dragTotal += dispY;
                dragOffset = startY + dragTotal;
                // Above the open position the raw offset is damped; below, it is capped at
                // bottomHeight so the panel cannot pass its hidden spot.
                if (dragOffset < 0) {
                    dragOffset = dampedOffset(dragOffset);
                }
                dragOffset = Math.min(dragOffset, bottomHeight);
                controlYAnimator.snapTo("controlY", dragOffset, animConfig);
                downPoint.set(event.getX(moveIndex), event.getY(moveIndex));
            }
        }else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {

            if (activePointerId == event.getPointerId(actionIndex)) {
                // When the active finger lifts, index 0 or 1 (whichever remains) takes over and
                // the delta restarts from its position.
                int newIndex = actionIndex == 0 ? 1 : 0;
                activePointerId = event.getPointerId(newIndex);
                downPoint.set(event.getX(newIndex), event.getY(newIndex));
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {

            activePointerId = -1;
            if (dragging) {
                // Units of 1000 give pixels per second; 2000 or more downward counts as a fling
                // and hides regardless of position.
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();
                if (yVelocity >= 2000) {
                    hide();
                } else {
                    // Drags ending at or above the open position, including damped negative
                    // offsets, spring back to 0.
                    if (dragOffset <= 1) {
                        controlYAnimator.animate("controlY", 0.0F, animConfig);
                        return true;
                    }
                    // Past halfway down it closes: with bottomHeight 800, a release at 400 reopens
                    // and at 401 hides.
                    if (dragOffset <= bottomHeight * 0.5F) {
                        //回到出来位置
                        show();
                    } else {
                        hide();
                    }
                }
            } else if (!bounds.contains(event.getX(), event.getY())) {
                hide();
            }
            velocityTracker.clear();
        }

        return true;
    }


    public void show() {
        shown = true;
        setVisibility(View.VISIBLE);
        controlYAnimator.animate("controlY",0.0F, animConfig);
        setClickable(true);
        viewEnd.setBackgroundColor(Color.WHITE);

    }

    public void hide() {
        setClickable(false);
        shown = false;
        // The view stays visible until ControlYListener sees the value near bottomHeight.
        controlYAnimator.animate("controlY", bottomHeight, animConfig);
    }

    public boolean isShownState(){
        return shown;
    }

    // 向上越界拖动时的阻尼
    public final float dampedOffset(float newY) {
        float distance = Math.min(-newY / dampDistance, 1.0F);
        return -(distance * distance * distance / 3.0F - distance * distance + distance) * dampDistance / 3.0F;
    }


    private void setControlY(float controlY) {
        this.controlY = controlY;

        //移动位置
        color = maskColor((1 - controlY / bottomHeight) * 0.3f);
        float viewEndY = 0;
        bottomView.setTranslationY(controlY);
        // Inside the normal range, viewEnd sits fixed at bottomHeight; outside it, it follows the
        // panel, less offset.
        if (controlY <= bottomHeight && controlY >= 0) {
            viewEndY = bottomHeight;
        }else{
            viewEndY = controlY + bottomHeight - offset;
        }
        viewEnd.setTranslationY(viewEndY);

        invalidate();
    }

    // 黑色蒙层，alphaRatio 为透明度比例
    public final int maskColor(float alphaRatio) {
        // Result is black with only alpha set: a ratio of 0.3 gives (int) 76.5 = 76, i.e.
        // 0x4C000000.
        int alpha = Math.min(255, Math.max(0, (int) (alphaRatio * 255)));
        return (alpha << 24);
    }

    private float getControlY() {
        return controlY;
    }

    public void setColor(int color) {
        if (colorPickerView != null) {
            int a = Color.alpha(color);
            Log.d("ColorPickerView::", "setColor: "+a);
            // A fully transparent input is made opaque with its RGB kept, e.g. 0x00FF0000 becomes
            // 0xFFFF0000.
            if (a == 0) {
                color = ColorUtils.setAlphaComponent(color, 255);
                colorPickerView.setColor(color);
            } else {
                colorPickerView.setColor(color);
            }

        }
    }

    public void setOnColorChangeListener(ColorPickerView.OnColorChangedListener listener){
        if (colorPickerView != null) {
            colorPickerView.setOnColorChangedListener(listener);
        }
    }

    public final void initAnimator() {
        controlYAnimator = AnimHelper.animatorOf(this);
        animationListener = new ControlYListener(this);
        animConfig.addListeners(animationListener);
        // setTo jumps to the hidden value without animating.
        controlYAnimator.setTo("controlY", bottomHeight);
    }

    public final void handleDragTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if(dragView != null) {
                dragView.getGlobalVisibleRect(this.hitRect);
                // Negative insets grow the handle's visible rect by twice its width on each side
                // horizontally and twice its height vertically, which is then tested against the
                // event's X/Y.
                this.hitRect.inset((int) (-this.dragView.getWidth() * 2.0F), -this.dragView.getHeight() * 2);
                // Assigns and tests at once; dragScaled stays true after the scale is restored
                // until the next ACTION_DOWN resets it.
                if(this.dragScaled = this.hitRect.contains((int)event.getX(), (int)event.getY())) {
                    Log.d("ColorPickerView::", "onDragTouchChange: 放大");
                    ViewClickUtils.performHaptic(this);
                    AnimState state = new AnimState("scale");
                    state.add(AnimTarget.ROOT, 1.5F);
                    AnimHelper.with(this.dragView)
                            .getAnimator()
                            .animate(state, new AnimConfig());
                }

            }
        }

        // Any release or cancel after a hit scales the handle back from 1.5 to 1.0.
        if(this.dragScaled && (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            Log.d("ColorPickerView::", "onDragTouchChange: 恢复到原始状态");
            AnimState state = new AnimState("normal");
            state.add(AnimTarget.ROOT, 1.0F);
            AnimHelper.with(this.dragView)
                    .getAnimator()
                    .animate(state, new AnimConfig());
        }
    }

}

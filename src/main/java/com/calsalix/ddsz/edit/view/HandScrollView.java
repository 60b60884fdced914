/*
 * Wraps a NestedScrollView so that single taps reach a child HandEditView while scrolling still
 * works as usual. dispatchTouchEvent hands each event to a GestureDetector before normal dispatch.
 * onFinishInflate finds the child by id and creates that detector, so no gestures are seen until
 * inflation has finished. onSingleTapUp passes the tap position to handEditView.onSingleUp; the
 * other callbacks only log.
 */
package com.calsalix.ddsz.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.ddjs.ddsz.R;

public class HandScrollView extends NestedScrollView {
    public HandEditView handEditView;
    public GestureDetector gestureDetector;

    public HandScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector stays null until onFinishInflate runs.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        // The detector's result is ignored, so the false values its callbacks return have no
        // effect, and the scroll view and its children still get every event.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // This is null if no descendant has that id; the tap callback checks for it.
        handEditView = findViewById(R.id.hand_edit_view);
        Log.d("HandScrollView::", "onFinishInflate: " + handEditView);

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                Log.d("HandScrollView::", "onDown: ");
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.d("HandScrollView::", "onShowPress: ");
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d("HandScrollView::", "onSingleTapUp: ");
                if (handEditView != null) {
                    // x and y are in this scroll view's own coordinates, and no scroll offset is
                    // added before they are passed on.
                    handEditView.onSingleUp(e.getX(), e.getY());
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                Log.d("HandScrollView::", "onScroll: ");
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.d("HandScrollView::", "onLongPress: ");
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                Log.d("HandScrollView::", "onFling: ");
                return false;
            }
        });
    }
}

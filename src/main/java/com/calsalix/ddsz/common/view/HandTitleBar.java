/*
 * Builds a title bar by inflating its layout under this ConstraintLayout and filling the title and
 * the right and back icons from XML attributes. Binding a non-null click listener makes the back
 * or right image visible and wraps the listener so ViewClickUtils.performHaptic runs before the
 * caller's handler. The binding field is public, so callers can also reach the inflated views
 * directly.
 */
package com.calsalix.ddsz.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calsalix.ddsz.databinding.LayoutTitleBarBinding;

import app.core.base.ViewClickUtils;

public class HandTitleBar extends ConstraintLayout {

    public LayoutTitleBarBinding binding;

    public HandTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        binding = LayoutTitleBarBinding.inflate(inflater, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.calsalix.ddsz.R.styleable.HandTitleBar);
        String title = typedArray.getString(com.calsalix.ddsz.R.styleable.HandTitleBar_bar_title);
        Drawable right = typedArray.getDrawable(com.calsalix.ddsz.R.styleable.HandTitleBar_bar_right_icon);
        Drawable left = typedArray.getDrawable(com.calsalix.ddsz.R.styleable.HandTitleBar_bar_left_icon);
        typedArray.recycle();

        binding.tvTitle.setText(title);
        // An icon attribute that is absent leaves the image the layout already defines.
        if (right != null) {
            binding.ivRight.setImageDrawable(right);
        }
        if (left != null) {
            binding.ivBack.setImageDrawable(left);
        }

        afterInit();
    }

    public final void afterInit() {

    }

    /**
     * A null listener is ignored, and any handler set earlier stays attached.
     */
    public void setOnBackListener(OnClickListener listener) {
        if (listener != null) {
            binding.ivBack.setVisibility(VISIBLE);
            ViewClickUtils.cancelAnimation(binding.ivBack);
            binding.ivBack.setOnClickListener(v -> {
                ViewClickUtils.performHaptic(v);
                listener.onClick(v);
            });
        }
    }

    /**
     * needReport has no effect: both branches attach the same press effect.
     * ViewClickUtils.performHaptic runs on every click either way.
     */
    public void bindRightClick(OnClickListener listener, boolean needReport) {
        if (listener != null) {
            binding.ivRight.setVisibility(VISIBLE);
            if (needReport) {
                ViewClickUtils.cancelAnimation(binding.ivRight);
            } else {
                ViewClickUtils.cancelAnimation(binding.ivRight);
            }
            binding.ivRight.setOnClickListener(v -> {
                ViewClickUtils.performHaptic(v);
                listener.onClick(v);
            });
        }
    }

    public void setOnRightClickListener(OnClickListener listener) {
        bindRightClick(listener, true);
    }

    /**
     * Values go straight into LayoutParams, so they are pixels or constants such as MATCH_PARENT.
     * Passing the params back through setLayoutParams asks for a new layout, which changing the
     * fields alone would not.
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = binding.ivRight.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        binding.ivRight.setLayoutParams(layoutParams);
    }

    public void setRightIcon(int resId) {
        binding.ivRight.setImageResource(resId);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, and can hide the right icon even
     * after bindRightClick made it visible.
     */
    public void setRightVisible(int visibility) {
        binding.ivRight.setVisibility(visibility);
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

}

/*
 * Builds one settings-style row by inflating its layout under this ConstraintLayout and
 * configuring it from XML attributes in the constructor. The constructor reads the title,
 * subtitle, left and right icons, underline flag, switch flag and a position type, then sets
 * visibilities and a background chosen by that type. When the switch flag is on, the constructor
 * passes a toggle handler through setOnItemClick. A later setOnItemClick call therefore replaces
 * that toggle, because the root keeps only one click listener. Callers can afterwards update the
 * subtitle and observe or set the switch state.
 */
package com.calsalix.ddsz.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.databinding.LayoutHandFormBinding;

import app.core.base.ViewClickUtils;

public class HandForm extends ConstraintLayout {

    private LayoutHandFormBinding binding;

    public HandForm(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the row layout and attaches it under this view; background and click handling
        // below go to binding.getRoot().
        binding = LayoutHandFormBinding.inflate(inflater, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.calsalix.ddsz.R.styleable.HandForm);
        String title = typedArray.getString(R.styleable.HandForm_form_title);
        String subtitle = typedArray.getString(R.styleable.HandForm_form_subtitle);
        Drawable iv_icon = typedArray.getDrawable(R.styleable.HandForm_form_icon);
        Drawable iv_right = typedArray.getDrawable(R.styleable.HandForm_form_right_icon);
        // By default the underline is shown and the switch is hidden.
        boolean show_underline = typedArray.getBoolean(R.styleable.HandForm_show_underline, true);
        boolean show_switch = typedArray.getBoolean(R.styleable.HandForm_show_switch, false);
        // A missing form_type counts as 1, which gives the top background.
        int form_type = typedArray.getInt(R.styleable.HandForm_form_type, 1);
        // All values are read before recycle, since the TypedArray must not be used after it is
        // recycled.
        typedArray.recycle();

        binding.viewLine.setVisibility(show_underline ? VISIBLE: GONE);
        binding.tvTitle.setText(title);

        binding.tvSubTitle.setText(subtitle);
        if (iv_icon != null) {
            binding.ivIcon.setVisibility(VISIBLE);
            binding.ivIcon.setImageDrawable(iv_icon);
        } else {
            binding.ivIcon.setVisibility(GONE);
        }
        // A form_type of 1 picks the top shape and 2 the middle one; any other value, such as 0 or
        // 3, falls to the bottom shape.
        if (form_type == 1) {
            binding.getRoot().setBackgroundResource(R.drawable.shape_form_item_bg_top);
        } else if (form_type == 2) {
            binding.getRoot().setBackgroundResource(R.drawable.shape_form_item_bg_middle);
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.shape_form_item_bg_bottom);
        }

        if (iv_right != null) {
            binding.ivRight.setVisibility(VISIBLE);
            binding.ivRight.setImageDrawable(iv_right);
        } else {
            binding.ivRight.setVisibility(GONE);
        }

        // Tapping anywhere on the row flips the switch, so the switch does not need to be hit
        // directly.
        if (show_switch) {
            setOnItemClick(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.switchButton.toggle();
                }
            });
        }
        binding.switchButton.setVisibility(show_switch ? VISIBLE : GONE);

        afterInit();
    }

    public final void afterInit() {

    }

    /**
     * A null listener changes nothing, so any earlier handler and the ivRightIcon visibility stay
     * as they were. Otherwise ivRightIcon is shown and the listener is wrapped so the haptic call
     * runs before it.
     */
    public void setOnItemClick(OnClickListener listener) {
        if (listener != null) {
            binding.ivRightIcon.setVisibility(VISIBLE);
            ViewClickUtils.cancelAnimation(binding.getRoot());
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickUtils.performHaptic(v);
                    listener.onClick(v);
                }
            });
        }
    }

    public void setSubTitle(String subTitle) {
        // Null or empty text is ignored, so the subtitle from XML or an earlier call stays; this
        // method cannot clear it.
        if (!TextUtils.isEmpty(subTitle)) {
            binding.tvSubTitle.setText(subTitle);
        }
    }

    public void setOnCheckedChangeListener(HandSwitchButton.CheckedChangeListener listener) {
        binding.switchButton.setOnCheckedChangeListener(listener);
    }

    public void setSwitchState(boolean checked) {
        binding.switchButton.setChecked(checked);
    }

}

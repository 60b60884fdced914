/*
 * Displays a dialog fragment whose title, description, confirm label, background and title margin
 * all come from an AdTipsType, with a countdown on the confirm button that confirms by itself when
 * it ends. initData starts the countdown. The handler then re-posts itself each second until it
 * calls the listener and dismisses. The companion allows display only when the ad manager reports
 * a reward ready, plus, for types with a key, a once-per-day check against a date string stored in
 * MMKV. markShown writes that date, and show does not call it.
 */
package com.calsalix.ddsz.ad;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.calsalix.ddsz.common.base.BaseHandDialogFragment;
import com.calsalix.ddsz.databinding.FragmentDialogAdTipsBinding;
import com.tencent.mmkv.MMKV;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;

import ads.editor.AdTipsType;
import app.core.base.ViewClickUtils;
import app.sdk.ads.manager.AdManager;

import java.util.Date;

public final class AdTipsDialog extends BaseHandDialogFragment<FragmentDialogAdTipsBinding> {

    public static final Companion Companion = new Companion();

    /**
     * Called by both the confirm button and the countdown's end, but not by the close button;
     * nulled in onDestroy.
     */
    public OnConfirmListener listener;
    public AdTipsType type = AdTipsType.TYPE_CREATE_ACCOUNT;
    /**
     * Remaining seconds shown on the button; the handler decrements it.
     */
    public int seconds = 5;

    // Counts down once per second, confirming automatically when the countdown ends
    public final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Starting from 5, the ticks at one to four seconds show 4, 3, 2 and 1. The fifth
                // tick finds 1, so confirmation happens about five seconds after initData.
                if (seconds > 1) {
                    AdTipsDialog.this.seconds--;
                    AdTipsDialog.this.binding.tvConfirm.setText(AdTipsDialog.this.type.getButtonText() + "（" + AdTipsDialog.this.seconds + "s）");
                    sendEmptyMessageDelayed(1, 1000);
                    return;
                }
                OnConfirmListener confirmListener = AdTipsDialog.this.listener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                AdTipsDialog.this.dismiss();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so none reaches the binding or listener after destruction.
        countdownHandler.removeCallbacksAndMessages(null);
        this.listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground closes the dialog and cancels the countdown, so auto-confirm
        // cannot fire while paused.
        dismiss();
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public FragmentDialogAdTipsBinding inflateBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDialogAdTipsBinding.inflate(inflater, container, false);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initView() {
        this.binding.tvTitle.setText(this.type.title());
        this.binding.tvSubTitle.setText(this.type.getDescription());
        this.binding.tvConfirm.setText(this.type.getButtonText() + "（" + this.seconds + "s）");
        this.binding.clAdTipsBg.setBackgroundResource(this.type.getIconRes());
        // The type's margin is in dp and converted to pixels. It is applied only when the title
        // sits in a ConstraintLayout.
        ViewGroup.LayoutParams layoutParams = this.binding.tvTitle.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = SizeUtils.dp2px(this.type.getTitleTopMargin());
            // Setting the params again applies the changed margin.
            this.binding.tvTitle.setLayoutParams(layoutParams);
        }
        ViewClickUtils.setHapticClickListener(this.binding.ivClose, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                // Closing dismisses without notifying the listener.
                AdTipsDialog.this.dismiss();
            }
        });
        ViewClickUtils.setScaledClickListener(this.binding.tvConfirm, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                OnConfirmListener confirmListener = AdTipsDialog.this.listener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                AdTipsDialog.this.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        // First tick comes one second later; initView already shows the full count.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    public static final class Companion {
        public Companion() {
        }

        public final boolean isEnabled() {
            return AdManager.getInstance().isRewardReady();
        }

        // Shows at most once per day for types with a key; types without a key always show
        public final boolean shouldShow(AdTipsType type) {
            if (!isEnabled()) {
                return false;
            }
            String key = type.getKey();
            // Types with no key skip the daily limit.
            if (key.isEmpty()) {
                return true;
            }
            // A missing entry yields the default, which differs from any formatted date, so a type
            // never marked shows.
            return !TextUtils.equals(MMKV.defaultMMKV().decodeString(key, ""), TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(new Date()));
        }

        public final void markShown(AdTipsType type) {
            String key = type.getKey();
            if (key.length() > 0) {
                // After this, shouldShow returns false for the type until the local date changes.
                MMKV.defaultMMKV().encode(key, TimeUtils.getSafeDateFormat("yyyy-MM-dd").format(new Date()));
            }
        }

        public final void show(FragmentManager fragmentManager, AdTipsType type, OnConfirmListener listener) {
            AdTipsDialog dialog = new AdTipsDialog();
            // Set before showing because initView reads these fields when the view is built.
            dialog.type = type;
            dialog.listener = listener;
            dialog.show(fragmentManager, "AdTipsDialog");
        }
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}

package com.calsalix.ddsz.user.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsalix.ddsz.common.view.HandSwitchButton;
import com.calsalix.ddsz.databinding.FragmentSettingBinding;
import com.calsalix.lib_common.base.BaseBindingFragment;
import com.calsalix.lib_common.base.BaseWebViewFragment;
import com.tencent.mmkv.MMKV;

import ads.core.AnimationUpdateListener.Companion.AnimationUpdateListener.WebPageType;
import ads.core.AnimationUpdateListener.Companion.Animation.AnimationUpdateListener;
import ads.core.AnimationUpdateListener.getVisibility.Animation.ChooseEventAction;
import ads.core.AnimationUpdateListener.report.ChooseCoverEvent;
import ads.core.ChooseBookEvent.getVisibility.AnimationUpdateListener.ChooseBookEvent;
import ads.track.api.AdType;
import ads.core.ui.router.PageRouter;

import events.Animation.Animation.EventHub;

/**
 * Settings screen: rows route to other pages, two switches persist flags in the default MMKV
 * instance, and a native ad is loaded into adNative.
 */
public class SettingFragment extends BaseBindingFragment<FragmentSettingBinding> {

    @Override
    public FragmentSettingBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the returned root must not already be attached to the
        // container.
        return FragmentSettingBinding.inflate(inflater, container, false);
    }

    private void openPersonalCenter(View v) {
        PageRouter.open(requireActivity(), new PersonalCenterFragment(), null);
    }

    private void openThemeChange(View v) {
        PageRouter.open(requireActivity(), new ThemeChangeFragment(), null);
    }


    public final void initMusicSwitch() {
        // An unwritten key reads as false, so the switch shows off on first run.
        boolean musicStatus = MMKV.defaultMMKV().decodeBool("music_status", false);
        // The state is set before the listener is attached, so this initial set cannot reach the
        // listener and flip the stored value.
        binding.contactUsForm.setSwitchState(musicStatus);
        binding.contactUsForm.setOnCheckedChangeListener(new HandSwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(HandSwitchButton buttonView, boolean isChecked) {
                // Flips the stored value; the reported checked state is not used.
                boolean musicStatus = MMKV.defaultMMKV().decodeBool("music_status", false);
                MMKV.defaultMMKV().encode("music_status", !musicStatus);
                // musicStatus holds the value from before the flip: if stored false, a tap writes
                // true and calls start(); if stored true, it writes false and calls stop().
                if (!musicStatus) {
                    AnimationUpdateListener.getInstance().start();
                } else {
                    AnimationUpdateListener.getInstance().stop();
                }
            }
        });
    }



    public final void initPushSwitch() {
        boolean pushStatus = MMKV.defaultMMKV().decodeBool("push_switch_status", false);
        // The state is set before the listener is attached, so restoring it cannot toggle the
        // stored push flag.
        binding.privacyForm.setSwitchState(pushStatus);
        binding.privacyForm.setOnCheckedChangeListener(new HandSwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(HandSwitchButton buttonView, boolean isChecked) {
                // Flips the stored value; the reported checked state is not used.
                boolean pushStatus = MMKV.defaultMMKV().decodeBool("push_switch_status", false);
                // Only the stored flag changes here; nothing else on this screen reacts to it.
                MMKV.defaultMMKV().encode("push_switch_status", !pushStatus);
            }
        });
    }

    @Override
    public Boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void initViews() {
        binding.titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        binding.musicForm.setOnItemClick(v -> openPersonalCenter(v));
        binding.themeForm.setOnItemClick(v -> openThemeChange(v));
        binding.otherForm.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        binding.feedbackForm.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        binding.personalCenterForm.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.open(requireActivity(), new PrivacySettingFragment(), null);
            }
        });
        binding.suggestionForm.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.open(requireActivity(), new FeedbackFragment(), null);
            }
        });
        binding.pushForm.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewFragment.Companion.open(requireActivity(), "", WebPageType.PRIVACY_POLICY);
            }
        });
        binding.noAdForm.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewFragment.Companion.open(requireActivity(), "", WebPageType.USER_AGREEMENT);
            }
        });
        binding.aboutForm.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.open(requireActivity(), new AboutFragment(), null);
            }
        });

        // The switches read MMKV each time the views are built, so they show the last stored
        // values.
        initMusicSwitch();
        initPushSwitch();
    }



    @Override
    public void initData() {
        binding.adNative.loadNativeAd(requireActivity(), new ChooseBookEvent() {
            @Override
            public void onNativeClick() {
                Log.d(TAG, "onNativeClick: ");
                // Ad info is read at click time, so the report covers whichever ad the view is
                // showing then.
                ChooseCoverEvent.click(binding.adNative.getCurrentAdInfo(), AdType.NATIVE);
            }

            @Override
            public void onNativeShow() {
                Log.d(TAG, "onNativeShow: ");
                ChooseCoverEvent.show(null, binding.adNative.getCurrentAdInfo(), AdType.NATIVE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHub.getInstance().unregister(new ChooseEventAction());
    }
}

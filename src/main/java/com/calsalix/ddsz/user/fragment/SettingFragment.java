/*
 * Builds the settings screen: it inflates the view binding, wires each settings row to open
 * another page through PageRouter or the shared web view page, and keeps the music and push
 * toggles in MMKV storage. initView sets up all click listeners and then both toggles, while
 * initData loads a native ad into the ad view and reports its click and show events through
 * AdUtils. When the fragment is destroyed it posts a SettingBackEvent on the default EventBus, so
 * subscribers elsewhere can react to the screen going away.
 */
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

import core.app.data.config.store.AppConfig;
import app.main.common.utils.media.MediaPlayerManager;
import ads.app.model.event.SettingBackEvent;
import ads.app.adutil.AdUtils;
import ads.core.util.nativead.NativeAdLoader.Listener;
import ads.track.api.AdType;
import ads.base.lib.PageRouter;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseBindingFragment<FragmentSettingBinding> {

    @Override
    public FragmentSettingBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves the root unattached here; the container only sizes the layout, and
        // the fragment machinery adds the returned view itself.
        return FragmentSettingBinding.inflate(inflater, container, false);
    }

    private void openPersonalCenter(View v) {
        // Each tap creates a fresh fragment instance, so no page state carries over between
        // visits.
        PageRouter.show(requireActivity(), new PersonalCenterFragment(), null);
    }

    private void openThemeChange(View v) {
        PageRouter.show(requireActivity(), new ThemeChangeFragment(), null);
    }


    public final void initMusicSwitch() {
        // A missing key reads as false, so on a fresh install the switch starts off and music is
        // treated as not playing.
        boolean musicStatus = MMKV.defaultMMKV().decodeBool("music_status", false);
        binding.formMusic.setSwitchState(musicStatus);
        binding.formMusic.setOnCheckedChangeListener(new HandSwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(HandSwitchButton buttonView, boolean isChecked) {
                // Flips the stored value; the reported checked state is not used.
                boolean musicStatus = MMKV.defaultMMKV().decodeBool("music_status", false);
                MMKV.defaultMMKV().encode("music_status", !musicStatus);
                // musicStatus holds the value before the flip. If it was false, true is now stored
                // and playback starts; if it was true, false is stored and the player is released.
                if (!musicStatus) {
                    MediaPlayerManager.getInstance().start();
                } else {
                    MediaPlayerManager.getInstance().release();
                }
            }
        });
    }



    public final void initPushSwitch() {
        // Same default as the music switch: with no stored value, push shows as off, and the first
        // tap stores true.
        boolean pushStatus = MMKV.defaultMMKV().decodeBool("push_switch_status", false);
        binding.formPush.setSwitchState(pushStatus);
        binding.formPush.setOnCheckedChangeListener(new HandSwitchButton.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(HandSwitchButton buttonView, boolean isChecked) {
                // Flips the stored value; the reported checked state is not used.
                boolean pushStatus = MMKV.defaultMMKV().decodeBool("push_switch_status", false);
                MMKV.defaultMMKV().encode("push_switch_status", !pushStatus);
            }
        });
    }

    public Boolean isLazyEnabled() {
        return true;
    }

    @Override
    public void initView() {
        // Every row below gets its own listener before the toggles are set up, so the whole screen
        // is wired once initView finishes.
        binding.titleBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        binding.formPersonalCenter.setOnItemClick(v -> openPersonalCenter(v));
        binding.formThemeChange.setOnItemClick(v -> openThemeChange(v));
        binding.formNoAd.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        binding.formVip.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        binding.formPrivacySetting.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.show(requireActivity(), new PrivacySettingFragment(), null);
            }
        });
        binding.formFeedback.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.show(requireActivity(), new FeedbackFragment(), null);
            }
        });
        binding.formPrivacy.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both legal rows reuse one web view page and differ only in the AppConfig URL
                // they pass.
                BaseWebViewFragment.Companion.start(requireActivity(), "", AppConfig.PRIVACY_URL);
            }
        });
        binding.formUserAgreement.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseWebViewFragment.Companion.start(requireActivity(), "", AppConfig.REGISTER_URL);
            }
        });
        binding.formAbout.setOnItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.show(requireActivity(), new AboutFragment(), null);
            }
        });

        // The toggles are set up last, after the binding and row listeners exist, and each reads
        // its stored value once to set the starting switch state.
        initMusicSwitch();
        initPushSwitch();
    }



    @Override
    public void initData() {
        // Both callbacks read getCurrentAdInfo from the ad view at the moment of the event, so the
        // report describes whichever ad is showing then rather than one captured when loading
        // began.
        binding.adNative.showDefault(requireActivity(), new Listener() {
            @Override
            public void onAdClick() {
                Log.d(TAG, "onNativeClick: ");
                AdUtils.clickAd(binding.adNative.getCurrentAdInfo(), AdType.NATIVE);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onNativeShow: ");
                AdUtils.showAd(null, binding.adNative.getCurrentAdInfo(), AdType.NATIVE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The event is posted after super.onDestroy returns, once for each destroyed instance.
        EventBus.getDefault().post(new SettingBackEvent());
    }
}

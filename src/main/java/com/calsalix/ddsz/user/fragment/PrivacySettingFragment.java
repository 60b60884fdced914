/*
 * Shows a privacy settings screen with one on/off switch whose state is kept in the default MMKV
 * store under "ad_switch". The stored value is read once when the view is set up, and each later
 * change of the switch is written back by its listener. Tapping the surrounding row flips the
 * switch, and the title bar's back action closes the screen.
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
import com.calsalix.ddsz.databinding.FragmentPrivacySettingBinding;
import com.calsalix.lib_common.base.BaseBindingFragment;
import com.tencent.mmkv.MMKV;

import app.core.base.ViewClickUtils;

public class PrivacySettingFragment extends BaseBindingFragment<FragmentPrivacySettingBinding> {

    @Override
    public FragmentPrivacySettingBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflated root unattached to the container during inflation.
        return FragmentPrivacySettingBinding.inflate(inflater,container,false);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClicked);
        // A missing key yields true, so on first use the switch starts on.
        final boolean isChecked = MMKV.defaultMMKV().decodeBool("ad_switch",true);
        // The stored value is applied before the listener is registered, so restoring it does not
        // trigger a write.
        binding.switchButton.setChecked(isChecked);
        binding.switchButton.setOnCheckedChangeListener(this::onSwitchCheckedChanged);

        ViewClickUtils.cancelAnimation(binding.clItem);
        binding.clItem.setOnClickListener(this::onItemLayoutClicked);
    }

    @Override
    public void initData() {}

    private void onSwitchCheckedChanged(HandSwitchButton buttonView,boolean isChecked) {
        Log.d(TAG, "onCheckedChanged: isChecked: " + isChecked);
        // Must use the same key as the read in initView, or the saved choice will not be
        // restored.
        MMKV.defaultMMKV().encode("ad_switch",isChecked);
    }


    private void onBackClicked(View view) {
        closeActivity();
    }

    private void onItemLayoutClicked(View v) {
        // Only flips the switch; saving is left to the switch's change listener.
        binding.switchButton.toggle();
    }

}

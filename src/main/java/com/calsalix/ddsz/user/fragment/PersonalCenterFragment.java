/*
 * Shows FragmentPersonalCenterBinding with two actions. The title bar's back closes the screen.
 * The logout tap overwrites the default MMKV's "token" entry, shows a toast and closes.
 */
package com.calsalix.ddsz.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.calsalix.ddsz.databinding.FragmentPersonalCenterBinding;
import com.calsalix.lib_common.base.BaseBindingFragment;
import com.tencent.mmkv.MMKV;

/**
 * 个人中心: logging out forgets the stored token, so the next server call logs in afresh.
 */
public class PersonalCenterFragment extends BaseBindingFragment<FragmentPersonalCenterBinding> {

    @Override
    public FragmentPersonalCenterBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentPersonalCenterBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(v -> closeActivity());
        binding.tvLogout.setOnClickListener(v -> {
            // The entry is overwritten rather than removed, so the "token" key still exists after
            // logout.
            MMKV.defaultMMKV().encode("token", "");
            ToastUtils.showShort("已退出登录");
            // Logout and back both end in closeActivity; only the logout path touches storage.
            closeActivity();
        });
    }

    @Override
    public void initData() {}
}

/*
 * A BaseFragment that shows fragment_about. It wires the title bar's back action to closeActivity
 * and fills the name and version text from AppUtils.
 */
package com.calsalix.ddsz.user.fragment;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.calsalix.ddsz.common.view.HandTitleBar;
import com.calsalix.lib_common.base.BaseFragment;
import com.ddjs.ddsz.R;

/**
 * 关于我们: the app's name and version.
 */
public class AboutFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView() {
        ((HandTitleBar) rootView.findViewById(R.id.title_bar)).setOnBackListener(v -> closeActivity());
    }

    @Override
    public void initData() {
        ((TextView) rootView.findViewById(R.id.tv_name)).setText(AppUtils.getAppName());
        ((TextView) rootView.findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getAppVersionName());
    }
}

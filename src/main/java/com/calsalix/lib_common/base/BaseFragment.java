/*
 * Fragment base that inflates getLayoutId, runs initView then initData, and ties status bar
 * handling and EventBus registration to the life of the view. When the view is created it sizes an
 * optional statusView and makes the status bar transparent. On each resume it applies the light
 * mode from getStatusBarLightMode, and when the view is destroyed it unregisters from EventBus.
 * BaseFragmentActivity calls the back, key and new-intent hooks for the fragment it hosts.
 */
package com.calsalix.lib_common.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calsalix.lib_common.R$id;

import support.ui.page.base.contract.PageContract;
import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements PageContract {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        initView();
        initData();

        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View statusView = rootView.findViewById(R$id.statusView);
        if (statusView != null) {
            ViewGroup.LayoutParams lp = statusView.getLayoutParams();
            lp.height = BarUtils.getStatusBarHeight();
            statusView.setLayoutParams(lp);
        }

        // This runs on every view creation, so the transparent color is applied again whenever the
        // view is rebuilt.
        BarUtils.setStatusBarColor(requireActivity(), Color.TRANSPARENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 使用 Getter 判断是否需要修改状态栏
        if (getStatusBarLightMode() != null) {
            BarUtils.setStatusBarLightMode(requireActivity(), getStatusBarLightMode());
        }
    }

    /**
     * Returning null leaves the status bar mode untouched, while the default TRUE turns light mode
     * on at every resume.
     */
    public Boolean getStatusBarLightMode() {
        return Boolean.TRUE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isEventBusEnabled()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    /**
     * Returning true makes BaseFragmentActivity consume the back press instead of passing it on.
     */
    public boolean onBackPressedIntercept() {
        return false;
    }

    public void onNewIntent(Intent intent) {
    }

    public boolean onKeyIntercept(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 关闭当前页面
     */
    public void closeActivity() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    // ------------ 可重写方法 ------------
    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
}

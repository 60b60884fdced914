/*
 * Fragment base whose view is the root of the ViewBinding returned by inflateBinding rather than a
 * layout id. Its onViewCreated replaces BaseFragment's without calling it. It runs initView then
 * initData, registers with the default EventBus when that is enabled, and sizes an optional
 * statusView to the status bar height, but it does not set the status bar color. BaseFragment's
 * onResume and onDestroyView still apply, so the light-mode setting and EventBus unregistering
 * work as they do there.
 */
package com.calsalix.lib_common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calsalix.lib_common.R$id;

import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBindingFragment<B extends ViewBinding> extends BaseFragment {

    public B binding;
    public final String TAG = "Hand=" + getClass().getSimpleName() + "::";

    public B getBinding() {
        return binding;
    }

    // ------------ 必须实现方法 ------------
    /**
     * 创建ViewBinding实例
     * 示例：return FragmentHomeBinding.inflate(inflater, container, false);
     */
    public abstract B inflateBinding(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    );

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // ✅ 初始化ViewBinding
        binding = inflateBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,@Nullable Bundle savedInstanceState) {
        initView();
        initData();

        // The isRegistered check stops a second registration when the view is created again.
        if(isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        View statusView = binding.getRoot().findViewById(R$id.statusView);
        if (statusView != null) {
            ViewGroup.LayoutParams lp = statusView.getLayoutParams();
            lp.height = BarUtils.getStatusBarHeight();
            statusView.setLayoutParams(lp);
        }
    }

    /**
     * This value is unused here because onCreateView is overridden, so 0 is never inflated.
     */
    @Override
    public int getLayoutId() { return 0;}

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

}

/*
 * DialogFragment base that inflates its view through inflateBinding and runs initView then
 * initData once the view exists. On each start it stretches the dialog window to the full screen
 * width and gives it a transparent background.
 */
package com.calsalix.lib_common.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

public abstract class BaseDialogFragment<B extends ViewBinding> extends DialogFragment {

    public B binding;

    // ------------ 必须实现方法 ------------
    /**
     * 创建ViewBinding实例
     * 示例：return DialogLoadingBinding.inflate(inflater, container, false);
     */
    public abstract B inflateBinding(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    );

    // ------------ 生命周期处理 ------------
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ✅ 初始化ViewBinding
        binding = inflateBinding(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置Dialog宽度
        if(getDialog() != null) {
            // The factor 1.0 gives the full display width, for example 1080 px on a screen 1080 px
            // wide, while the height wraps the content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 1.0F);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background lets only the layout's own background show.
            getDialog().getWindow().setBackgroundDrawable(new  ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView();
        initData();
    }

    public abstract void initView();
    public abstract void initData();
}

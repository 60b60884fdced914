/*
 * Binding-based screen. inflateBinding supplies an unattached FragmentFeedbackBinding, and
 * initView wires the back action and the confirm tap. The confirm tap checks etContent, then
 * either shows a prompt toast or shows thanks and closes the screen.
 */
package com.calsalix.ddsz.user.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.calsalix.ddsz.databinding.FragmentFeedbackBinding;
import com.calsalix.lib_common.base.BaseBindingFragment;

/**
 * 意见反馈: an empty description is refused; there is no feedback endpoint, so a sent one only
 * thanks the user and closes.
 */
public class FeedbackFragment extends BaseBindingFragment<FragmentFeedbackBinding> {

    @Override
    public FragmentFeedbackBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentFeedbackBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(v -> closeActivity());
        binding.tvConfirm.setOnClickListener(v -> {
            // The text is trimmed first, so input made only of spaces or newlines is refused as
            // well.
            if (TextUtils.isEmpty(binding.etContent.getText().toString().trim())) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            // Nothing from etContent is kept or sent; the text is read only for the check above.
            ToastUtils.showShort("感谢您的反馈");
            closeActivity();
        });
    }

    @Override
    public void initData() {}
}

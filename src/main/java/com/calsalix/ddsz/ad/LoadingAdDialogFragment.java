/*
 * Shows a loading image in a dialog that the user cannot dismiss. show creates the fragment and
 * displays it under a fixed tag. initData then blocks back-press and outside-touch cancelling and
 * draws the loading drawable through Glide.
 */
package com.calsalix.ddsz.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.databinding.FragmentLoadingDialogAdBinding;
import com.calsalix.lib_common.base.BaseDialogFragment;

import com.bumptech.glide.Glide;

public class LoadingAdDialogFragment extends BaseDialogFragment<FragmentLoadingDialogAdBinding> {
    /**
     * Each call creates and shows a new instance; keep the returned dialog to dismiss it later.
     */
    public static LoadingAdDialogFragment show(FragmentManager fragmentManager) {
        LoadingAdDialogFragment dialog = new LoadingAdDialogFragment();
        dialog.show(fragmentManager, "LoadingAdDialogFragment");
        return dialog;
    }

    @Override
    public FragmentLoadingDialogAdBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentLoadingDialogAdBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData() {
        // getDialog can be null when the fragment has no dialog, so the cancel settings are
        // skipped then.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        // With a null model and no error or fallback drawable set, Glide displays the placeholder,
        // so icon_ad_loading is what appears.
        Glide.with(binding.ivIcon).load((String) null).placeholder(R.drawable.icon_ad_loading).into(binding.ivIcon);
    }

    @Override
    public void initView() {}
}

/*
 * Base dialog fragment that fetches the activity-scoped HandViewModel in onCreate, so subclasses
 * can read and update state shared with their host activity.
 */
package com.calsalix.ddsz.common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calsalix.ddsz.user.manager.HandViewModel;
import com.calsalix.lib_common.base.BaseDialogFragment;

public abstract class BaseHandDialogFragment<B extends ViewBinding> extends BaseDialogFragment<B> {
    public HandViewModel handViewModel;

    public void checkActivityFinishing() {
        if (getActivity() != null && getActivity().isFinishing()) {
        }
    }

    public void checkActivityFinished() {
        if (getActivity() != null && getActivity().isFinishing()) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to the host activity returns the same HandViewModel the activity
        // and its other fragments get; requireActivity throws if the dialog is detached.
        handViewModel = new ViewModelProvider(requireActivity()).get(HandViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkActivityFinishing();
        checkActivityFinished();
    }

}

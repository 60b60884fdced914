/*
 * Base fragment giving screens an activity-scoped HandViewModel, an ad loading dialog and a
 * storage-permission gate. checkStoragePermission stores the action in pendingAction, then either
 * runs it at once or, when showRationale is set on API 23 and later, shows an explanation banner
 * and requests only the missing permissions with code 101. onRequestPermissionsResult runs the
 * stored action when every result is granted, shows a toast otherwise, and hides the banner in
 * both cases. onActivityResult with code 1102 re-enters the gate with pendingAction, and onDestroy
 * dismisses any loading dialog.
 */
package com.calsalix.ddsz.common.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.calsalix.ddsz.ad.LoadingAdDialogFragment;
import com.calsalix.ddsz.user.manager.HandViewModel;
import com.calsalix.lib_common.base.BaseBindingFragment;

import ads.core.util.common.ToastHelper;
import ads.ui.core.PermissionNotificationHelper;
import helper.util.permission.check.result.PermissionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseHandFragment<B extends ViewBinding> extends BaseBindingFragment<B> {
    public HandViewModel handViewModel;
    public LoadingAdDialogFragment adLoadingDialog;
    public PermissionNotificationHelper permissionDialog;

    /**
     * Last non-null action given to checkStoragePermission, kept for the later callbacks; it stays
     * set after it runs.
     */
    public Runnable pendingAction;

    /**
     * Passes showRationale as false, so a non-null action runs at once with no permission check.
     */
    public void runAfterStoragePermission(Runnable action) {
        checkStoragePermission(action, false);
    }

    // Requests the storage permissions when showRationale is set, otherwise runs the action directly.
    public void checkStoragePermission(Runnable action, boolean showRationale) {
        // The throwaway Throwable puts the caller's stack trace in the log, showing which path
        // asked for the permission.
        Log.d(TAG, "checkPermission: " + Log.getStackTraceString(new Throwable()));
        if (action == null) {
            return;
        }

        // Stored before either branch, so the callbacks can still reach it after an asynchronous
        // request.
        pendingAction = action;

        if (!showRationale) {
            action.run();
            return;
        }

        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Before API 23 permissions are granted at install time, so no runtime request is needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            action.run();
        } else {
            FragmentActivity activity = getActivity();
            List<String> permissionList = new ArrayList<>();
            // Keeps only ungranted permissions; with read granted and write denied, the list holds
            // just WRITE_EXTERNAL_STORAGE and only that is requested.
            for (int i = 0; i < permissions.length; i++) {
                String per = permissions[i];
                int result = ContextCompat.checkSelfPermission(activity, per);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(per);
                }
            }
            Log.w(TAG, "checkPermission: 未同意的权限有多少个：" + permissionList.size());
            if (permissionList.size() > 0) {
                permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                // The previous dialog is hidden with hideNotificationView before the reference is replaced.
                if (permissionDialog != null) {
                    permissionDialog.hideNotificationView(requireActivity());
                }
                permissionDialog = new PermissionNotificationHelper();
                permissionDialog.showNotificationView(requireActivity(), "存储权限使用说明", "帮助进行手账编辑");
                // Code 101 is not compared in onRequestPermissionsResult, which acts on any result
                // it receives.
                ActivityCompat.requestPermissions(activity, permissions, 101);
            } else {
                action.run();
            }
        }
    }

    public void showAdLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            adLoadingDialog = LoadingAdDialogFragment.show(getChildFragmentManager());
        }
    }

    public void dismissAdLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Log.w(TAG, "dismissAdLoading: ");
            if (adLoadingDialog != null) {
                adLoadingDialog.dismissAllowingStateLoss();
            }
            // Cleared after dismissing, so a second call while the activity is alive does nothing.
            adLoadingDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Goes through runAfterStoragePermission, which runs pendingAction directly without
        // re-checking permissions; a null pendingAction is ignored.
        if (requestCode == 1102) {
            runAfterStoragePermission(pendingAction);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: CurrentFragment: " + this.getClass().getSimpleName());
        // Same activity scoping as in the dialog base, so fragments of one activity share one
        // HandViewModel.
        handViewModel = new ViewModelProvider(requireActivity()).get(HandViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a loading dialog still showing when this fragment is destroyed while its
        // activity remains alive.
        dismissAdLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult: " + requestCode + ", permissions: " + Arrays.toString(permissions) + ", grant: " + Arrays.toString(grantResults));
        // The request code is not checked, so any fully granted result runs pendingAction.
        if (PermissionUtil.isAllGranted(grantResults)) {
            Log.d(TAG, "onRequestPermissionsResult: 全部授予");
            if (pendingAction != null) {
                pendingAction.run();
            }
        } else {
            ToastHelper.showToast("请到设置里打开存储权限，才能正常使用功能哦~");
            Log.d(TAG, "onRequestPermissionsResult: 未授予");
        }
        // Hidden after either outcome so the banner does not outlive the permission request.
        if (permissionDialog != null) {
            permissionDialog.hideNotificationView(requireActivity());
        }
    }

}

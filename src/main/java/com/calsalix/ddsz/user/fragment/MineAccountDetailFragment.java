/*
 * Shows a preview of one saved journal entry, found by the "edit_uuid" intent extra, and offers
 * edit, delete, copy and save-to-gallery actions from a menu. The view model's user-data LiveData
 * drives showPreview. showPreview looks up the entry in the book keyed by AppConfig.pendingKey and
 * loads its preview bitmap from the assets preview folder. onResume refreshes that data, so the
 * preview is redrawn whenever the page comes back to the front. Delete and copy call the view
 * model behind a loading overlay, while save may first require a reward ad and then copies the
 * preview image into DCIM on an IO thread. Through EventBus the page posts a back event when
 * destroyed and closes itself after an edit-triggered save event.
 */
package com.calsalix.ddsz.user.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.FragmentMineAccountDetailBinding;
import com.calsalix.ddsz.edit.view.menu.MenuView;
import com.calsalix.ddsz.home.fragment.EditFragment;
import com.calsalix.ddsz.user.bean.BookBean;
import com.calsalix.ddsz.user.bean.HandBean;
import com.calsalix.ddsz.user.bean.HandUserBean;
import com.calsalix.ddsz.user.manager.HandViewModel;

import ads.sdk.InitResult;
import ads.core.reward.RewardAdManager;
import ads.editor.AdTipsType;
import ads.ui.dialog.AlertDialogFactory;
import core.app.data.config.store.AppConfig;
import app.main.common.utils.resource.HandResourceUtils;
import ads.app.model.event.MineAccountDetailBackEvent;
import ads.app.model.event.SaveAccountSuccessEvent;
import ads.base.lib.PageRouter;
import android.provider.MediaStore;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的手账详情/预览
 */
public class MineAccountDetailFragment extends BaseHandFragment<FragmentMineAccountDetailBinding> {
    /**
     * Set in initView only when the intent extra is non-empty; if it stays null,
     * findHandBeanInBook matches only an entry whose UUID is also null, since TextUtils.equals
     * treats two nulls as equal.
     */
    public String editUuid;

    private void showPreview(HandUserBean handUserBean) {
        // The placeholder title is set first, so if no entry matches, the title stays at the
        // placeholder and the cover keeps whatever it showed before.
        binding.titleBar.setTitle("无题");
        //找到对应的账本
        HandBean edit = findHandBeanInBook(handUserBean);
        if (edit == null) {
            return;
        }

        binding.titleBar.setTitle(edit.getTitle());
        // The path is ASSETS_DIR/<AccountPreview path>/<uuid>, and saveToGallery rebuilds the same
        // path, so the two must change together.
        File previewFile = new File(HandResourceUtils.ASSETS_DIR, ResourceType.AccountPreview.getPath() + File.separator + edit.getUUID());
        Bitmap bm = ImageUtils.getBitmap(previewFile);
        // A missing or unreadable file gives a null bitmap, which leaves the cover empty.
        binding.ivCover.setImageBitmap(bm);
    }

    /**
     * Registered as the title bar's back listener in initView.
     */
    private void onBackClicked(View v) {
        closeActivity();
    }


    /**
     * 结束Activity
     */
    private void finishActivity() {
        // Called only from the delayed runnable in onSaveAccountSuccessEvent; the fragment may
        // have been detached by then, and requireActivity would throw without this check.
        if (getActivity() != null) {
            requireActivity().finish();
        }
    }

    /**
     * 查找对应该UUID的账本
     *
     * @param handUserBean 用户信息
     * @return bean
     */
    @Nullable
    public final HandBean findHandBeanInBook(HandUserBean handUserBean) {
        // Only the book under AppConfig.pendingKey is searched, by linear scan, and the first
        // entry whose UUID equals editUuid wins; a missing book or null data list gives null.
        BookBean bookBean = handUserBean.getBookBean(AppConfig.pendingKey);
        if (bookBean != null && bookBean.getData() != null) {
            for (int i = 0; i < bookBean.getData().size(); i++) {
                HandBean edit = bookBean.getData().get(i);
                if (TextUtils.equals(edit.getUUID(), editUuid)) {
                    return edit;
                }
            }
        }
        return null;
    }

    @Override
    public FragmentMineAccountDetailBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentMineAccountDetailBinding.inflate(inflater, container, false);
    }

    /**
     * 保存到相册
     */
    public final void saveToGallery() {
        // The file work runs on ThreadUtils' IO pool, and onSuccess and onFail are delivered back
        // on the main thread, which is where the Toasts are shown.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                Log.d(TAG, "saveLocalGallery-doInBackground: ");
                // This reads the LiveData's current value, so it uses whatever user data the last
                // refresh delivered.
                HandBean handBean = findHandBeanInBook(handViewModel.getUserBeanLiveData().getValue());
                if (handBean != null) {
                    File srcFile = new File(HandResourceUtils.ASSETS_DIR, ResourceType.AccountPreview.getPath() + File.separator + handBean.getUUID());
                    // The name is the current time in milliseconds plus ".png", so repeated saves
                    // do not overwrite each other.
                    String fileName = System.currentTimeMillis() + ".png";
                    File dstFile = new File(PathUtils.getExternalDcimPath(), fileName);
                    boolean saved = FileUtils.copy(srcFile, dstFile);
                    // The scan makes the copied file visible to gallery apps.
                    FileUtils.notifySystemToScan(dstFile);
                    Log.i(TAG, "doInBackground: srcPath: " + srcFile.getPath() + ", dstPath: " + dstFile.getPath() + ", copyResult: " + saved);

                    if (!saved) {
                        // If the direct copy into DCIM fails, the image is inserted through
                        // MediaStore instead, and a non-null URI counts as success.
                        String uri = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), srcFile.getPath(), fileName, "");
                        Log.i(TAG, "doInBackground: " + uri);
                        saved = uri != null;
                    }

                    return saved;
                }

                // No matching entry is reported the same way as a failed copy, so the user sees
                // the failure Toast.
                return false;
            }

            @Override
            public void onSuccess(Boolean result) {
                Log.d(TAG, "saveLocalGallery-onSuccess: " + result);
                if (result) {
                    Toast.makeText(requireActivity(), "已保存到系统相册中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireActivity(), "保存失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Throwable t) {
                // Any exception thrown in doInBackground ends up here instead of onSuccess.
                Log.e(TAG, "saveLocalGallery-onFail: ", t);
                Toast.makeText(requireActivity(), "保存失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after the superclass teardown so other subscribers learn the detail page is gone.
        EventBus.getDefault().post(new MineAccountDetailBackEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets changes made in EditFragment reach showPreview through
        // the observer registered in initData.
        handViewModel.refreshUserBean();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveAccountSuccessEvent(SaveAccountSuccessEvent event) {
        Log.d(TAG, "onSaveAccountSuccessEvent: type: " + AppConfig.pendingType + ", isSuccess: " + event.isSuccess());
        // Only the edit menu item sets pendingType to 3. A save result closes this page only when
        // that value is still set, and only after waiting AppConfig.DELAY_MS.
        if (AppConfig.pendingType == 3 && getActivity() != null) {
            // event.isSuccess() is only logged, so a failed save closes the page too.
            ThreadUtils.getMainHandler().postDelayed(() -> finishActivity(), AppConfig.DELAY_MS);
        }
    }

    @Override
    public void initView() {
        // If the extra is absent or empty, editUuid keeps any value it already had.
        if (getActivity() != null && getActivity().getIntent() != null) {
            String uuid = getActivity().getIntent().getStringExtra("edit_uuid");
            if (!TextUtils.isEmpty(uuid)) {
                editUuid = uuid;
            }
        }

        binding.titleBar.setOnBackListener(this::onBackClicked);
        binding.menuView.setOnItemClickListener(new MenuView.MenuItemClickListener() {

            @Override
            public void onItemClick(int index, int id, View view) {
                Log.d(TAG, "onItemClick: index: " + index + ", id: " + id);
                // The clicked item is dispatched by view id; ids other than these four are
                // ignored.
                if (id == R.id.edit) {
                    // This must be set before the editor opens, so that its later
                    // SaveAccountSuccessEvent closes this page.
                    AppConfig.pendingType = 3;
                    PageRouter.show(requireActivity(), new EditFragment(), intent -> {
                        // The editor receives the same UUID under the same extra key this page
                        // reads.
                        intent.putExtra("edit_uuid", editUuid);
                        return null;
                    });
                } else if (id == R.id.delete) {
                AlertDialogFactory.INSTANCE.createConfirmDialog(requireActivity(), "确认删除此篇手帐吗？", "确定", "取消", confirmed -> {
                    // Cancelling the dialog does nothing; confirming shows the overlay until the
                    // view model calls back.
                    if (confirmed) {
                        showAdLoading();
                        handViewModel.deleteHandBean(AppConfig.pendingKey, editUuid, deleted -> {
                            dismissAdLoading();
                            // Success closes the page, while failure leaves it open so the user
                            // can retry.
                            if (deleted) {
                                Toast.makeText(requireActivity().getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                closeActivity();
                            } else {
                                Toast.makeText(requireActivity().getApplicationContext(), "删除失败", Toast.LENGTH_SHORT).show();
                            }
                            return null;
                        });
                    }
                    return null;
                });
                } else if (id == R.id.copy) {
                    showAdLoading();
                    // The copy is made within the same pendingKey book; as with delete, the
                    // overlay is hidden before the result is handled.
                    handViewModel.copyHandBean(AppConfig.pendingKey, editUuid, success -> {
                        dismissAdLoading();
                        if (success) {
                            Toast.makeText(requireActivity().getApplicationContext(), "复制成功", Toast.LENGTH_SHORT).show();
                            closeActivity();
                        } else {
                            Toast.makeText(requireActivity().getApplicationContext(), "复制失败", Toast.LENGTH_SHORT).show();
                        }
                        return null;
                    });
                } else if (id == R.id.save) {
                    // When ad tips are enabled, the user must confirm the dialog, and the gallery
                    // save then runs in the reward ad's onFinish.
                    if (AdTipsDialog.Companion.isEnabled()) {
                        AdTipsDialog.Companion.show(getChildFragmentManager(), AdTipsType.TYPE_SAVE_ALBUM, new AdTipsDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                showAdLoading();
                                RewardAdManager.getInstance().startShow(requireActivity(), new RewardAdManager.RewardCallbackAdapter() {
                                    @Override
                                    public void onFinish(String positionId, InitResult result) {
                                        super.onFinish(positionId, result);
                                        Log.d(TAG, "onRewardFinish: " + result);
                                        dismissAdLoading();
                                        // saveToGallery runs whatever InitResult reports, so the
                                        // image is saved even when the ad did not complete.
                                        saveToGallery();
                                    }
                                });
                            }
                        });
                    } else {
                        saveToGallery();
                    }
                }
            }

            @Override
            public void onColorPickerClick() {

            }
        });
    }

    @Override
    public void initData() {
        // The activity is the lifecycle owner here, so the observer lives as long as the activity,
        // not the fragment's view.
        handViewModel.getUserBeanLiveData().observe(requireActivity(), this::showPreview);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}

/*
 * Lets the user pick a cover, either from pages of bundled covers or from a picture of their own,
 * then reports the chosen file name through EventBus and closes the activity. initData parses an
 * asset JSON on an IO thread into coverPages, and each page is shown as a CoverRecyclerView inside
 * a ViewPager2. A tap first checks storage permission, may show an ad-tips dialog and a rewarded
 * ad, and then reaches onCoverChosen. That method either opens the gallery, compresses the picture
 * and moves it into the cover folder, or downloads the cover with Aria. Download results come back
 * through the proxy, which works only between the register call in onCreate and unRegister in
 * onDestroy.
 */
package com.calsalix.ddsz.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.gson.reflect.TypeToken;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.base.BaseResponse;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.data.CoverBean;
import com.calsalix.ddsz.data.CoverListBean;
import com.calsalix.ddsz.databinding.FragmentChooseCoverBinding;
import com.calsalix.ddsz.edit.view.CoverRecyclerView;

import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.Luban;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ads.sdk.InitResult;
import ads.core.reward.RewardAdManager;
import ads.editor.AdTipsType;
import ads.app.event.ChooseCoverEvent;
import app.main.common.utils.resource.HandResourceUtils;
import ads.ui.dialog.AlertDialogFactory;
import handbook.module.edit.support.engine.PickerImageEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChooseCoverFragment extends BaseHandFragment<FragmentChooseCoverBinding> {

    /**
     * One inner list per pager page, filled once in initData's onSuccess; the adapter reads it by
     * position, so the page count equals its size.
     */
    public final List<List<CoverListBean>> coverPages = new ArrayList<>();
    /**
     * Stays -1 until the first download is created and then holds only the latest task id; the
     * dialog's stop callback and onDownloadFail both act on this id.
     */
    public long downloadTaskId = -1;
    public AlertDialog loadingDialog;
    /**
     * Bean of the latest started download; onDownloadComplete matches finished tasks against its
     * preview URL and takes the event's name and title from it.
     */
    public CoverListBean currentCover;

    private void onBackClicked(View view) {
        closeActivity();
    }

    private void selectPage(int page) {
        binding.viewPager.setCurrentItem(page, true);
    }

    @Override
    public FragmentChooseCoverBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentChooseCoverBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration Aria delivers no task callbacks to this fragment; onDestroy
        // undoes it.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        // The loading dialog is dismissed and cleared so it does not stay on screen after the
        // fragment is gone.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the status bar colour is restored after returning from the
        // gallery or an ad.
        BarUtils.setStatusBarColor(requireActivity(),
                getResources().getColor(com.ddjs.ddsz.R.color.hand_whole_bg_color));
    }

    /**
     * Acts as the picture selector's compress engine through Luban; for each input it calls back
     * with the source key and the output's absolute path, or with null when compression fails.
     */
    private void compressCover(Context context, ArrayList source, OnKeyValueResultCallbackListener callback) {

        Log.d(TAG, "压缩-onStartCompress: ");

        final Luban.Builder builder = Luban.with(context);
        builder.load(source);
        // Luban leaves files under this size (in KB) uncompressed.
        builder.ignoreBy(100);
        builder.setCompressListener(new OnNewCompressListener() {

            @Override
            public void onStart() {
                Log.d(TAG, "压缩-onStart: ");

            }

            @Override
            public void onSuccess(String file, File outPath) {
                Log.d(TAG, "压缩-onSuccess: ");
                if (callback != null) {
                    callback.onCallback(file, outPath.getAbsolutePath());
                }
            }

            @Override
            public void onError(String file, Throwable e) {
                Log.d(TAG, "压缩-onError: ");
                if (callback != null) {
                    // A null path signals a failed compression; onResult then finds an empty
                    // compress path and falls back to the real path.
                    callback.onCallback(file, null);
                }
            }
        });
        builder.launch();
    }

    /**
     * Reached after the permission and ad steps; the bean's preview URL decides between the
     * gallery and a download.
     */
    public final void onCoverChosen(CoverListBean bean) {
        // no preview url: the user picks an own picture as cover
        if (TextUtils.isEmpty(bean.getPreviewUrl())) {
            // Images only, and at most one picture, so only the first result matters.
            PictureSelectionModel selectionModel = PictureSelector.create(requireActivity())
                    .openGallery(SelectMimeType.ofImage());
            selectionModel.setCompressEngine((CompressFileEngine) (context, source, callback) -> compressCover(context, source, callback));
            selectionModel.setImageEngine(PickerImageEngine.create());
            selectionModel.setMaxSelectNum(1);
            selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
                @Override
                public void onResult(ArrayList<LocalMedia> datas) {
                    // A null or empty result does nothing and leaves the screen open.
                    if (datas != null && datas.size() > 0) {
                        LocalMedia result = datas.get(0);
                        // Prefers the compressed copy; if compression gave no path, the original
                        // file is used.
                        String path = result.getCompressPath();
                        if (TextUtils.isEmpty(path)) {
                            path = result.getRealPath();
                        }
                        File file = new File(path);
                        String name = file.getName();
                        Log.d(TAG, "onResult: file name: " + name);
                        Log.d(TAG, "onResult: " + result.getCompressPath() + ", " + result.getMimeType() + ", " + result.getRealPath() + ", " + result.getFileName() + ", " + result.getSize());
                        // The picture is moved, not copied, into the same cover folder used for
                        // downloads, keeping its own file name.
                        File dirFile = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Cover.getPath());
                        File destFile = new File(dirFile, name);
                        FileUtils.move(file, destFile);
                        // Posts the file name with a fixed label for own pictures, instead of a
                        // bean title.
                        EventBus.getDefault().post(new ChooseCoverEvent(name, "自定义"));

                        closeActivity();
                    }
                }

                @Override
                public void onCancel() {
                    Log.d(TAG, "onCancel: ");

                }
            });
        } else {
            startDownload(bean);
        }
    }


    /**
     * Resolves the target file as ASSETS_DIR / cover path / bean name; for a bean named "a.png"
     * that is <ASSETS_DIR>/<cover path>/a.png.
     */
    public final void startDownload(CoverListBean bean) {
        // A detached fragment has no activity for the toast or the dialog, so nothing is started.
        if (getActivity() == null) {
            return;
        }
        Log.d(TAG, "startDownload: " + bean);
        String path = HandResourceUtils.ASSETS_DIR;
        File coverDir = new File(path, ResourceType.Cover.getPath());
        File coverFile = new File(coverDir, bean.getName());
        // Both levels are created before the existence check and before Aria writes into the
        // folder.
        FileUtils.createOrExistsDir(path);
        FileUtils.createOrExistsDir(coverDir);
        Log.d(TAG, "startDownload: coverDir: " + coverDir.getPath() + ", \nfileName: " + coverFile.getPath());
        // A cover already on disk is reused without network access and produces the same event as
        // a finished download.
        if (coverFile.exists()) {
            EventBus.getDefault().post(new ChooseCoverEvent(bean.getName(), bean.getTitle()));
            closeActivity();
            return;
        }
        // When offline, only a toast is shown and the screen stays open.
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(requireActivity(), "网络不可用，请检查你的网络", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // the callback stops the running download
            loadingDialog = AlertDialogFactory.INSTANCE.createDownloadDialog(requireActivity(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Stops whichever task downloadTaskId holds at the moment the dialog's
                    // callback runs.
                    Aria.download(ChooseCoverFragment.this).load(downloadTaskId).stop();
                    return null;
                }
            });
            // Aria's task key is the preview URL, which onDownloadComplete compares against
            // currentCover; the returned id is kept for stop and removeRecord.
            downloadTaskId = Aria.download(this).load(bean.getPreviewUrl()).setFilePath(coverFile.getPath()).create();
            currentCover = bean;
            Log.d(TAG, "startDownload: " + downloadTaskId);
        }
    }


    /**
     * Dismisses the dialog, posts the cover's name and title, and closes the screen, matching the
     * path taken for a file that already exists.
     */
    public void onDownloadComplete(DownloadTask task) {
        Log.d(TAG, "onTaskComplete: ");
        // Aria reports every task to every registered screen; only this screen's download counts.
        if (currentCover == null || !TextUtils.equals(task.getKey(), currentCover.getPreviewUrl())) return;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().post(new ChooseCoverEvent(currentCover.getName(), currentCover.getTitle()));
        closeActivity();
    }


    /**
     * On failure the dialog is dismissed, a toast is shown, and Aria's record for the stored task
     * id is removed; the screen stays open so the user can tap again.
     */
    public void onDownloadFail(DownloadTask task) {
        Log.d(TAG, "onTaskFail: ");
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(requireActivity(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
        Aria.download(ChooseCoverFragment.this).load(downloadTaskId).removeRecord();
    }

    /**
     * Only logs progress; the percent is Aria's value from 0 to 100.
     */
    public void onDownloadRunning(DownloadTask task) {
        int p = task.getPercent();
        Log.d(TAG, "onTaskRunning: percent: " + p);
    }

    /**
     * Only logs.
     */
    public void onDownloadStop(DownloadTask task) {
        Log.d(TAG, "onTaskStop: " + task);
    }

    @Override
    public void initView() {
        // Back closes the whole activity, not just this fragment.
        binding.titleBar.setOnBackListener(view -> onBackClicked(view));
        // Pager-to-tab sync; together with the tab listener below, swiping and tapping keep both
        // views on the same index.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tabView.setSelectIndex(position);
            }
        });
        binding.tabView.setOnTabItemClickListener(index -> selectPage(index));
    }

    @Override
    public void initData() {
        // The loading view stays up during parsing; it is dismissed in onSuccess once the list is
        // non-null, or in onFail.
        showAdLoading();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<CoverBean>>() {
            @Override
            public List<CoverBean> doInBackground() throws Throwable {
                Log.d(TAG, "doInBackground: ==start==");
                // Runs off the main thread; a missing or malformed asset ends in onFail.
                String coverListJson = ResourceUtils.readAssets2String("cover/cover.json");
                Type type = new TypeToken<BaseResponse<List<CoverBean>>>() {
                }.getType();
                BaseResponse<List<CoverBean>> response = new Gson().fromJson(coverListJson, type);
                // A null response or a null or empty result list yields null, and onSuccess then
                // returns early.
                if (response != null && response.getResult() != null && !response.getResult().isEmpty()) {
                    Log.d(TAG, "doInBackground: ==end==");
                    return response.getResult();
                }
                Log.d(TAG, "doInBackground: ==end==");
                return null;
            }

            @Override
            public void onSuccess(List<CoverBean> coverBeans) {
                Log.d(TAG, "onSuccess: " + coverBeans);
                // The callback can arrive after the fragment has detached, when binding and
                // dialogs can no longer be used.
                if (getActivity() == null) {
                    return;
                }
                if (coverBeans == null) {
                    return;
                }
                dismissAdLoading();
                // Each CoverBean becomes one page; the added entry has an empty preview URL, so
                // tapping it opens the gallery in onCoverChosen. A page of five covers therefore
                // shows six entries.
                for (int i = 0; i < coverBeans.size(); i++) {
                    List<CoverListBean> covers = coverBeans.get(i).getData();
                    // extra empty entry at the end of every page
                    covers.add(new CoverListBean("", ""));
                    coverPages.add(covers);
                }
                // The adapter is set only after coverPages is complete, because getItemCount and
                // onBindViewHolder read it directly.
                binding.viewPager.setAdapter(new CoverPageAdapter());
            }

            @Override
            public void onFail(Throwable e) {
                Log.e(TAG, "onFail: ", e);
                dismissAdLoading();
            }
        });
    }

    public static class CoverPageViewHolder extends RecyclerView.ViewHolder {

        public CoverPageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Maps each coverPages entry to one pager page.
     */
    public class CoverPageAdapter extends RecyclerView.Adapter<CoverPageViewHolder> {

        @NonNull
        @Override
        public CoverPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflated root is expected to be a CoverRecyclerView; onBindViewHolder binds
            // nothing to any other view type.
            return new CoverPageViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.ddjs.ddsz.R.layout.layout_cover_page_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return coverPages.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CoverPageViewHolder holder, int position) {
            View itemView = holder.itemView;
            if (itemView instanceof CoverRecyclerView) {
                CoverRecyclerView recyclerView = (CoverRecyclerView) itemView;
                // A new click listener is created on each bind; it keeps no per-page state.
                recyclerView.setCoverList(coverPages.get(position), new CoverItemClickListener());
            }
        }

        private class CoverItemClickListener implements CoverRecyclerView.OnCoverClickListener {

            /**
             * When the ad-tips dialog applies, the choice is deferred until the user confirms and
             * the rewarded ad finishes; otherwise the cover is applied at once.
             */
            private void showRewardAdThenDownload(CoverListBean bean) {
                if (AdTipsDialog.Companion.shouldShow(AdTipsType.TYPE_USE_COVER)) {
                    AdTipsDialog.Companion.show(
                            getChildFragmentManager(),
                            AdTipsType.TYPE_USE_COVER,
                            new AdTipsConfirmListener(bean)
                    );
                    return;
                }
                onCoverChosen(bean);
            }

            @Override
            public void onCoverClick(CoverListBean bean) {
                // The ad and download steps run only through the permission check's callback.
                checkStoragePermission(() -> showRewardAdThenDownload(bean), true);
            }


            private class AdTipsConfirmListener implements AdTipsDialog.OnConfirmListener {

                /**
                 * Kept so the cover chosen before the dialog is still known after the ad finishes.
                 */
                private final CoverListBean bean;


                public AdTipsConfirmListener(CoverListBean bean) {
                    this.bean = bean;

                }

                @Override
                public void onConfirm() {
                    // The loading view covers the time before the ad appears; onAdShow and
                    // onFinish both dismiss it.
                    showAdLoading();
                    RewardAdManager.getInstance()
                            .startShow(requireActivity(), new RewardFinishListener());
                }

                private class RewardFinishListener extends RewardAdManager.RewardCallbackAdapter {
                    @Override
                    public void onAdShow(String id) {
                        super.onAdShow(id);
                        dismissAdLoading();
                    }

                    @Override
                    public void onFinish(String id, InitResult result) {
                        super.onFinish(id, result);
                        Log.d(TAG, "onRewardFinish: " + result);
                        dismissAdLoading();
                        onCoverChosen(bean);
                    }
                }
            }
        }

    }
}

/*
 * Lets the user pick a background for the editor, from paged categories read from a bundled JSON
 * asset plus a final page of plain colours. A colour choice is posted at once on the EventBus and
 * the screen closes. An image choice first checks storage permission, then uses the header, footer
 * and repeat files if all three are already cached. Otherwise it downloads them as one Aria group
 * into the background directory. The download callbacks arrive through the listener proxy after
 * onCreate registers with Aria, and on success they post the same kind of event and close the
 * screen.
 */
package com.calsalix.ddsz.edit.fragment;

import android.os.Bundle;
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
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.ddjs.ddsz.R;
import com.google.gson.reflect.TypeToken;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.base.BaseResponse;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.FragmentChooseBackgroundBinding;
import com.calsalix.ddsz.edit.data.BgCategoryBean;
import com.calsalix.ddsz.edit.data.BgListBean;
import com.calsalix.ddsz.edit.view.BackgroundRecyclerView;

import ads.app.model.event.ChooseBackgroundEvent;
import ads.ui.dialog.AlertDialogFactory;
import app.main.common.utils.resource.HandResourceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import kotlin.Unit;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ChooseBackgroundFragment
        extends BaseHandFragment<FragmentChooseBackgroundBinding> {
    /**
     * One inner list per pager page: asset categories in JSON order, then the colour list, which
     * is always appended last.
     */
    public final List<List<BgListBean>> categories = new ArrayList<>();
    /**
     * Stays -1 until startDownload creates a group; the cancel action and failure cleanup use
     * whatever id is stored here.
     */
    public long downloadGroupId = -1L;
    public AlertDialog loadingDialog;
    /**
     * The background of the most recent startDownload; onDownloadComplete builds the posted event
     * from it.
     */
    public BgListBean currentBg;

    @Override
    public FragmentChooseBackgroundBinding inflateBinding(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        return FragmentChooseBackgroundBinding.inflate(inflater, container, false);
    }


    /**
     * Cached means a file with this exact name exists in the Bg subfolder of the assets directory.
     */
    public final boolean isBgCached(String targetName) {
        File targetDir = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Bg.getPath());
        return new File(targetDir, targetName).exists();
    }


    /**
     * Gives the download a custom length reader (ContentLengthAdapter) instead of the library's
     * default.
     */
    public final HttpOption createHttpOption() {
        HttpOption httpOption = new HttpOption();
        httpOption.setFileLenAdapter(new ContentLengthAdapter());
        return httpOption;
    }


    /**
     * Nine colour-only entries: the three file-name fields are empty and the colour string sits in
     * the fourth constructor slot, which startDownload fills with the preview name.
     */
    public final List<BgListBean> defaultBackgroundList() {
        List<BgListBean> list = new ArrayList<>();
        list.add(new BgListBean(
                "", "", "", "#FDD0D0"
        ));
        list.add(new BgListBean(
                "", "", "", "#FDEBD0"
        ));
        list.add(new BgListBean(
                "", "", "", "#EDFDD0"
        ));

        list.add(new BgListBean(
                "", "", "", "#DFF2D4"
        ));
        list.add(new BgListBean(
                "", "", "", "#8EBEBE"
        ));
        list.add(new BgListBean(
                "", "", "", "#ABCAFF"
        ));

        list.add(new BgListBean(
                "", "", "", "#BFE3DD"
        ));
        list.add(new BgListBean(
                "", "", "", "#E3D3FF"
        ));
        list.add(new BgListBean(
                "", "", "", "#FFF5B8"
        ));
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets the download library deliver task events for this fragment through the
        // listener proxy.
        Aria.download(this)
                .register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and dropping the dialog stop callbacks and window use after the fragment
        // is gone.
        Aria.download(this).unRegister();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClick);

        // Together with the tab click listener below, this keeps tabs and pages in step: swiping
        // moves the tab highlight, and tapping a tab moves the pager.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tabView.setSelectIndex(position);
            }
        });

        binding.tabView.setOnTabItemClickListener(this::selectPage);
    }

    private void onBackClick(View view) {
        closeActivity();
    }

    private void selectPage(int position) {
        binding.viewPager.setCurrentItem(position, true);
    }

    @Override
    public void initData() {
        showAdLoading();
        // Reads and parses the asset JSON on an IO thread; onSuccess and onFail then run back on
        // the main thread, where views may be touched.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<BgCategoryBean>>() {
            @Nullable
            @Override
            public List<BgCategoryBean> doInBackground() throws Throwable {
                Log.d(TAG, "doInBackground: ==start==");

                String assetJson = ResourceUtils.readAssets2String("bg/bg.json");
                Type bgType = new TypeToken<BaseResponse<List<BgCategoryBean>>>() {
                }.getType();
                BaseResponse<List<BgCategoryBean>> assetResponse = GsonUtils.getGson().fromJson(assetJson, bgType);
                // Returns an empty list when the asset holds no categories, so the colour page
                // still shows.
                if (assetResponse == null || assetResponse.getResult() == null || assetResponse.getResult().isEmpty()) {
                    Log.d(TAG, "doInBackground: ==end==");
                    return new ArrayList<>();
                }
                Log.d(TAG, "doInBackground: ==end==");
                return assetResponse.getResult();
            }

            @Override
            public void onSuccess(List<BgCategoryBean> result) {
                Log.d(TAG, "onSuccess: " + result);

                // The task may finish after the fragment has been detached, and then no views are
                // updated.
                if (getActivity() == null) {
                    return;
                }
                categories.clear();
                // Each category adds one page, so two categories in the JSON give three pages,
                // with the colours on the third.
                for (int i = 0; i < result.size(); i++) {
                    BgCategoryBean bgCategoryBean = result.get(i);
                    categories.add(bgCategoryBean.getData());
                }
                categories.add(defaultBackgroundList());
                dismissAdLoading();
                // The adapter is set only after categories is filled, because getItemCount reads
                // that list directly.
                binding.viewPager.setAdapter(new PageAdapter());
            }

            @Override
            public void onFail(Throwable t) {
                Log.e(TAG, "onFail: ", t);
                // On failure no adapter is set, so the pager stays empty while the title bar still
                // works.
                dismissAdLoading();

            }
        });
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {

        public PageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class PageAdapter extends RecyclerView.Adapter<PageViewHolder> {

        @NonNull
        @Override
        public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_background_page_item, parent, false);
            return new PageViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
            View itemView = holder.itemView;
            // Binding works only when the page layout's root view is a BackgroundRecyclerView; any
            // other root shows nothing.
            if (itemView instanceof BackgroundRecyclerView) {
                BackgroundRecyclerView recyclerView = (BackgroundRecyclerView) itemView;
                recyclerView.setBackgroundList(categories.get(position), bg -> {
                    // 纯色背景直接使用，图片背景需先下载
                    if (bg.isColorMode()) {
                        EventBus.getDefault().post(new ChooseBackgroundEvent(bg));
                        closeActivity();
                    } else {
                        // Downloading starts only from the permission callback, so an image
                        // background is never fetched before storage access is settled.
                        checkStoragePermission(() -> startDownload(bg), true);
                    }
                });
            }
        }

    }

    /**
     * 本地已有背景资源时直接使用，否则下载
     */
    public final void startDownload(BgListBean bg) {
        if (getActivity() == null) {
            return;
        }
        File bgDir = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Bg.getPath());
        // The parent directory is created before its Bg child so that both exist before the cache
        // check and before the download writes.
        FileUtils.createOrExistsDir(HandResourceUtils.ASSETS_DIR);
        FileUtils.createOrExistsDir(bgDir);
        Log.d(TAG, "startDownload: bgDir: " + bgDir.getPath());
        // All three parts must be present; if even one is missing, the whole group is downloaded
        // again.
        if (isBgCached(bg.getHeadName()) && isBgCached(bg.getFootName()) && isBgCached(bg.getRepeatName())) {
            // The posted bean carries only the four name fields, which is the same shape
            // onDownloadComplete posts.
            BgListBean localBg = new BgListBean(bg.getHeadName(), bg.getFootName(), bg.getRepeatName(), bg.getPreviewName());
            Log.d(TAG, "startDownload: 本地已经下载数据: " + localBg);
            EventBus.getDefault().post(new ChooseBackgroundEvent(localBg));
            closeActivity();
            return;
        }
        //判断网络是否可用
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(requireActivity(), "网络不可用，请检查你的网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cancel action reads downloadGroupId when it runs, not here, so it stops the group id
        // assigned a few lines below.
        loadingDialog = AlertDialogFactory.INSTANCE.createDownloadDialog(requireActivity(), () -> {
            Aria.download(this)
                    .loadGroup(downloadGroupId)
                    .stop();
            return Unit.INSTANCE;
        });
        // Every file of the background's download list goes into one group saved in bgDir; the
        // returned id is kept for cancel and failure handling.
        downloadGroupId = Aria.download(this)
                .loadGroup(bg.getDownloadList())
                .setDirPath(bgDir.getPath())
                .option(createHttpOption())
                .ignoreFilePathOccupy().unknownSize().create();
        // Stored after the group is created; a second startDownload before completion would
        // replace it.
        currentBg = bg;
        Log.d(TAG, "startDownload: 开始下载: " + bg.getDownloadList() + ", \n" + downloadGroupId + ", \n" + currentBg);
    }


    public void onDownloadComplete(DownloadGroupTask task) {
        Log.d(TAG, "onTaskComplete: ");
        // The dialog is dismissed but the field keeps its reference; onDestroy clears it later.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // A fresh bean with the same four names, built like the cached-file path, so listeners get
        // one event shape whether the files were downloaded or already on disk.
        EventBus.getDefault().post(new ChooseBackgroundEvent(new BgListBean(currentBg.getHeadName(), currentBg.getFootName(), currentBg.getRepeatName(), currentBg.getPreviewName())));
        closeActivity();
    }

    public void onDownloadFail(DownloadGroupTask task) {
        Log.d(TAG, "onTaskFail: " + task);
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(requireActivity(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
        // Deletes the library's stored record for this group id after the user is told.
        Aria.download(this).
                loadGroup(downloadGroupId)
                .removeRecord();
    }

    public void onDownloadRunning(DownloadGroupTask task) {
        //计算进度百分比
        int percent = task.getPercent();
        // Progress is only logged; the dialog is not updated from here.
        Log.d(TAG, "onTaskRunning: percent: " + percent);
    }

    public void onDownloadStop(DownloadGroupTask task) {
        Log.d(TAG, "onTaskStop: " + task);

    }

    public static class ContentLengthAdapter implements IHttpFileLenAdapter {

        @Override
        public long handleFileLen(Map<String, List<String>> headers) {
            // The lookup uses this exact key string and takes only the first value when a header
            // repeats.
            List<String> contentLenList = headers.get("Content-Length");
            if (contentLenList == null || contentLenList.isEmpty()) {
                // -1 marks the length as unknown, which matches the unknownSize setting on the
                // download group.
                return -1L;
            }
            // For example, a header value of "2048" returns 2048; a value that is not a number
            // makes Long.parseLong throw NumberFormatException.
            return Long.parseLong(contentLenList.get(0));
        }
    }


}

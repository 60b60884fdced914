/*
 * Shows a two-pane sticker picker: a left list of category titles and a right four-column grid of
 * headers, thumbnails and a trailing footer. initData parses a bundled JSON asset on an IO thread
 * into one flat list in which each category header precedes its stickers. It then collects the
 * group-type entries into a second list and builds both RecyclerViews. The two lists hold the same
 * StickerData objects, so positions are mapped between them by identity. Tapping a title jumps the
 * grid, and when the grid stops scrolling the left selection follows it. Tapping a sticker may
 * first require a reward ad, then either reuses a file named by its md5 or downloads it through
 * Aria, posting a ChooseEvent and closing the activity once the file exists.
 */
package com.calsalix.ddsz.edit.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.google.gson.reflect.TypeToken;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.base.BaseResponse;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.FragmentChooseStickerBinding;
import com.calsalix.ddsz.edit.data.StickerCategoryBean;
import com.calsalix.ddsz.edit.data.StickerData;
import com.calsalix.ddsz.edit.data.StickerListBean;

import ads.app.event.ChooseEvent;
import ads.core.reward.RewardAdManager;
import ads.editor.AdTipsType;
import ads.sdk.InitResult;
import ads.ui.dialog.AlertDialogFactory;
import app.core.base.ResUtils;
import app.core.base.ViewClickUtils;
import app.main.common.utils.resource.HandResourceUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChooseStickerFragment extends BaseHandFragment<FragmentChooseStickerBinding> {

    public StickerLeftAdapter leftAdapter;
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    public SnapToStartScroller smoothScroller;
    /**
     * Position in stickerGroups of the highlighted title. It starts at 0 to match the select flag
     * set on the first group in onSuccess, and selectLeftItem keeps the index and the flags in
     * step.
     */
    public int selectedIndex = 0;

    /**
     * Flat grid contents: each category header followed by its stickers, with one footer item
     * appended last. The grid adapter is built over this same list.
     */
    public final List<StickerData> allStickers = new ArrayList<>();

    /**
     * Header items taken from allStickers in order, as the same objects rather than copies, so
     * indexOf maps a header between left and grid positions.
     */
    public final List<StickerData> stickerGroups = new ArrayList<>();
    /**
     * Id Aria returns for the most recently created download, or -1 before any download. Both the
     * dialog's cancel action and onTaskFail act on it.
     */
    public long downloadId = -1;
    public AlertDialog loadingDialog;
    /**
     * md5 of the sticker last passed to startDownload. taskComplete reports this value and does
     * not read it from the task.
     */
    public String currentMd5 = "";

    @Override
    public FragmentChooseStickerBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentChooseStickerBinding.inflate(inflater, container, false);
    }

    /**
     * Builds the category list over stickerGroups, so it must run after that list is filled. It
     * must also run before the grid can scroll, because the grid listener uses leftAdapter and
     * linearLayoutManager.
     */
    public final void setupLeftList() {
        if (getActivity() == null) {
            return;
        }
        leftAdapter = new StickerLeftAdapter(stickerGroups);
        leftAdapter.setAnimationEnable(true);
        linearLayoutManager = new LinearLayoutManager(requireActivity());
        binding.recyclerViewLeft.setLayoutManager(linearLayoutManager);
        binding.recyclerViewLeft.addItemDecoration(new StickerItemDecoration());
        binding.recyclerViewLeft.setAdapter(leftAdapter);

        RecyclerView.ItemAnimator animator = binding.recyclerViewLeft.getItemAnimator();
        if (animator != null) {
            // Shortens change animations to 100 ms. Each selection change rebinds two rows through
            // setData.
            animator.setChangeDuration(100);
        }

        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            onLeftItemClick(adapter, view, position);
        });
    }

    /**
     * Builds the grid over allStickers. It wires the scroll listener that syncs the left selection
     * and the thumbnail tap that starts a pick.
     */
    public final void setupGridList() {
        if (getActivity() == null) {
            return;
        }
        BaseQuickAdapter<StickerData, BaseViewHolder> rightAdapter = new StickerGridAdapter(allStickers);
        rightAdapter.setAnimationEnable(true);
        // Sticker images take one of the four spans, while headers and the footer take all four,
        // so each header starts its own row. For example, a group of six stickers fills one row of
        // four and one row of two.
        gridLayoutManager = new GridLayoutManager(requireActivity(), 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (allStickers.get(position).getType() == StickerData.TYPE_IMG) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        binding.recyclerViewRight.setLayoutManager(gridLayoutManager);
        binding.recyclerViewRight.setAdapter(rightAdapter);
        binding.recyclerViewRight.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only fully visible items count, so a header partly scrolled off the top is
                    // skipped.
                    int firstVisible = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    Log.d(TAG, "onScrollStateChanged: " + firstVisible);
                    int targetIndex = -1;
                    // Past the last group header the last group stays selected; otherwise pick the next header.
                    int lastGroupIndex = allStickers.indexOf(stickerGroups.get(stickerGroups.size() - 1));
                    // Example: with headers at 0, 9 and 15, firstVisible 17 selects 15, and
                    // firstVisible 5 finds the first header at or after it, 9.
                    if (firstVisible >= lastGroupIndex) {
                        targetIndex = lastGroupIndex;
                    } else {
                        for (int i = 0; i < allStickers.size(); i++) {
                            if (allStickers.get(i).getType() == StickerData.TYPE_GROUP && i >= firstVisible) {
                                targetIndex = i;
                                break;
                            }
                        }
                    }
                    if (targetIndex >= 0) {
                        // Converts the grid position into a left-list position by looking up the
                        // same object in stickerGroups.
                        int groupIndex = stickerGroups.indexOf(allStickers.get(targetIndex));
                        selectLeftItem(groupIndex);
                        int firstVisibleLeftItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleLeftItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        // The left list scrolls only when the chosen row is not fully on screen.
                        // The shared SnapToStartScroller then brings that row to the top.
                        if (groupIndex < firstVisibleLeftItem || groupIndex > lastVisibleLeftItem) {
                            smoothScroller.setTargetPosition(groupIndex);
                            linearLayoutManager.startSmoothScroll(smoothScroller);
                        }
                    }
                }
            }
        });

        // Only taps on the thumbnail view start a pick. Header and footer rows register no click
        // target.
        rightAdapter.addChildClickViewIds(R.id.iv_img);
        rightAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The pick is handed as a callback to checkStoragePermission instead of running
                // directly.
                checkStoragePermission(() -> {
                    onItemClicked(position);
                }, true);
            }

            private void onItemClicked(int position) {
                // When the tip for using a sticker is due, the download starts only after the user
                // confirms and the reward ad finishes without InitResult.ERROR, and the tip is
                // then marked shown. Otherwise the sticker downloads at once.
                if (AdTipsDialog.Companion.shouldShow(AdTipsType.TYPE_USE_STICKER)) {
                    AdTipsDialog.Companion.show(getChildFragmentManager(), AdTipsType.TYPE_USE_STICKER, new AdTipsDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            showAdLoading();
                            RewardAdManager.getInstance().startShow(requireActivity(), new RewardAdManager.RewardCallbackAdapter() {

                                @Override
                                public void onFinish(String id, InitResult status) {
                                    super.onFinish(id, status);
                                    Log.d(TAG, "onRewardFinish: " + status);
                                    dismissAdLoading();
                                    // On an ad error, nothing downloads and markShown is not
                                    // called.
                                    if (status == InitResult.ERROR) return;
                                    startDownload(allStickers.get(position));
                                    AdTipsDialog.Companion.markShown(AdTipsType.TYPE_USE_STICKER);
                                }
                            });
                        }
                    });
                } else {
                    startDownload(allStickers.get(position));
                }
            }
        });
    }


    /**
     * Finds the header by reference, not by equals, and puts it at the top of the grid with zero
     * offset. A group that is not in allStickers leaves the grid where it is.
     */
    public final void scrollToGroup(StickerData group) {
        int index = -1;
        for (int i = 0; i < allStickers.size(); i++) {
            if (allStickers.get(i) == group) {
                index = i;
                break;
            }
        }
        Log.d(TAG, "onLeftClick: " + index);
        if (index >= 0) {
            gridLayoutManager.scrollToPositionWithOffset(index, 0);
        }
    }

    /**
     * Highlights the tapped title, then jumps the grid to the header object at the same position
     * in stickerGroups.
     */
    private void onLeftItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        selectLeftItem(position);
        StickerData group = stickerGroups.get(position);
        scrollToGroup(group);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the proxy deliver this fragment's task callbacks. It is paired with
        // unRegister in onDestroy.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        // Dismisses any open download dialog so it does not outlive the fragment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Clears the select flag on the previous group, sets it on the new one, and rebinds both rows.
     * Repeating the current index does nothing. index must be a valid position in stickerGroups.
     */
    public final void selectLeftItem(int index) {
        if (selectedIndex != index) {
            StickerData selected = stickerGroups.get(selectedIndex);
            selected.setSelect(false);
            leftAdapter.setData(selectedIndex, selected);
            selected = stickerGroups.get(index);
            selected.setSelect(true);
            leftAdapter.setData(index, selected);
            selectedIndex = index;
        }
    }

    /**
     * The local file is the asset directory, then the sticker resource path, then the md5. If that
     * file exists, the pick is announced at once. Otherwise, with a network, a cancellable dialog
     * opens and Aria downloads originalUrl to that path, and the pick finishes in taskComplete.
     */
    public final void startDownload(StickerData stickerData) {
        if (getActivity() == null) {
            return;
        }
        Log.d(TAG, "startDownload: " + stickerData);
        ResourceType type = ResourceType.Sticker;
        String fileDir = HandResourceUtils.ASSETS_DIR;
        // Set before branching, so taskComplete can later post the same md5.
        currentMd5 = stickerData.getMd5();
        File target = new File(fileDir, type.getPath());
        File destFile = new File(target, stickerData.getMd5());
        // Both directory levels are created before the existence check, so the download target's
        // folder exists.
        FileUtils.createOrExistsDir(fileDir);
        FileUtils.createOrExistsDir(target);
        if (destFile.exists()) {
            EventBus.getDefault().post(new ChooseEvent(type, stickerData.getMd5()));
            closeActivity();
        } else {
            if (NetworkUtils.isConnected()) {
                loadingDialog = AlertDialogFactory.INSTANCE.createDownloadDialog(requireActivity(), new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // downloadId is read when the cancel action runs, not when the dialog is
                        // built, so it sees the id assigned just below.
                        Aria.download(ChooseStickerFragment.this).load(downloadId).stop();
                        return Unit.INSTANCE;
                    }
                });
                downloadId = Aria.download(this)
                        .load(stickerData.getOriginalUrl())
                        .setFilePath(destFile.getPath())
                        .create();
            } else {
                // Without a network only a toast appears, and no dialog or task is created.
                Toast.makeText(requireActivity(), "网络不可用，请检查你的网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initView() {
        if (getActivity() == null) {
            return;
        }
        binding.titleBar.setOnBackListener(view -> onBackClick(view));
        // Created once and reused for every left-list scroll started by the grid listener.
        smoothScroller = new SnapToStartScroller(requireActivity());
    }

    @Override
    public void initData() {
        // The loading dialog stays up until the asset parse succeeds or fails.
        showAdLoading();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<StickerData>>() {
            @Override
            public List<StickerData> doInBackground() throws Throwable {
                Log.d(TAG, "doInBackground: ==start==");
                // The sticker catalogue is read from a bundled asset as a response wrapper whose
                // result is a list of categories.
                String json = ConvertUtils.inputStream2String(requireActivity().getAssets().open("remotedata/sticker_data.json"), "UTF-8");
                // An anonymous TypeToken subclass keeps the full generic type for Gson.
                Type type = new TypeToken<BaseResponse<List<StickerCategoryBean>>>() {
                }.getType();
                BaseResponse<List<StickerCategoryBean>> response = GsonUtils.getGson().fromJson(json, type);
                List<StickerData> stickerList = new ArrayList<>();
                // A null response or an empty result yields an empty list.
                if (response != null && !response.getResult().isEmpty()) {
                    for (StickerCategoryBean category : response.getResult()) {
                        // A header carries only the category title. Each sticker item that follows
                        // it carries a preview URL, md5 and original URL.
                        StickerData group = new StickerData();
                        group.setGroupTitle(category.getCategoryName());
                        stickerList.add(group);
                        for (StickerListBean stickerBean : category.getDataList()) {
                            if (!stickerList.isEmpty()) {
                                StickerData sticker = new StickerData();
                                sticker.setPreviewUrl(stickerBean.getPreviewUrl());
                                sticker.setMd5(stickerBean.getMd5());
                                sticker.setOriginalUrl(stickerBean.getOriginalUrl());
                                stickerList.add(sticker);
                            }
                        }
                    }
                }
                Log.d(TAG, "doInBackground: ==end==");
                return stickerList;
            }

            @Override
            public void onSuccess(List<StickerData> result) {
                Log.d(TAG, "onSuccess: " + result.size());
                dismissAdLoading();
                // Replaces the grid contents and appends one footer, so the last header is never
                // the final grid item.
                allStickers.clear();
                allStickers.addAll(result);
                StickerData stickerData = new StickerData();
                stickerData.setType(StickerData.TYPE_FOOTER);
                allStickers.add(stickerData);
                // Collects headers in grid order, so left position i matches the i-th header in
                // the grid.
                for (StickerData sticker : allStickers) {
                    if (sticker.getType() == StickerData.TYPE_GROUP) {
                        stickerGroups.add(sticker);
                    }
                }
                // Matches the initial selectedIndex of 0. The catalogue must contain at least one
                // header.
                stickerGroups.get(0).setSelect(true);
                // The left list is built first because the grid's scroll listener uses leftAdapter
                // and linearLayoutManager.
                setupLeftList();
                setupGridList();

            }

            @Override
            public void onFail(Throwable t) {
                Log.e(TAG, "onFail: ", t);
                dismissAdLoading();
            }

        });
    }

    private void onBackClick(View view) {
        closeActivity();
    }

    /**
     * Called through the proxy when a download fails. It hides the dialog, shows a toast and
     * removes Aria's record for downloadId, while the fragment stays open.
     */
    public void onTaskFail(DownloadTask task) {
        Log.d(TAG, "onTaskFail: ");
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(requireActivity(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
        Aria.download(this).load(downloadId).removeRecord();
    }

    public void onTaskStop(DownloadTask task) {
        Log.d(TAG, "onTaskStop: " + task);
    }

    /**
     * Only logs the percentage. The download dialog is not updated.
     */
    public void taskRunning(DownloadTask task) {
        int p = task.getPercent();
        Log.d(TAG, "onTaskRunning: percent: " + p);
    }

    /**
     * Posts currentMd5 and closes the activity, the same outcome as finding a cached file in
     * startDownload.
     */
    public void taskComplete(final DownloadTask task) {
        Log.d(TAG, "onTaskComplete: ");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().post(new ChooseEvent(ResourceType.Sticker, currentMd5));
        closeActivity();
    }


    /**
     * Maps each item type to its layout: thumbnails, group headers and the footer. Footer rows
     * bind nothing in convert.
     */
    public static class StickerGridAdapter extends BaseMultiItemQuickAdapter<StickerData, BaseViewHolder> {

        public StickerGridAdapter(@Nullable List<StickerData> data) {
            super(data);
            addItemType(StickerData.TYPE_IMG, R.layout.layout_item_sticker_grid);
            addItemType(StickerData.TYPE_GROUP, R.layout.layout_item_sticker_group);
            addItemType(StickerData.TYPE_FOOTER, R.layout.layout_item_sticker_footer);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, StickerData item) {
            if (item.getType() == StickerData.TYPE_IMG) {
                ImageView imageView = helper.getView(R.id.iv_img);
                ViewClickUtils.resetScale(imageView);
                // The placeholder shows while the preview URL loads.
                Glide.with(imageView)
                        .load(item.getPreviewUrl())
                        .placeholder(R.mipmap.icon_account_launcher)
                        .into(imageView);
            } else if (item.getType() == StickerData.TYPE_GROUP) {
                helper.setText(R.id.tv_title, item.getGroupTitle());
            }
        }
    }
    /**
     * Row 0 gets no gap, each later row gets a 1 dp bottom gap, and the last row gets 30 dp. For
     * example, with five titles, rows 1 to 3 get 1 dp and row 4 gets 30 dp.
     */
    public static class StickerItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position yields -1, which fails the index check and gets no
            // offset.
            int index = parent.getChildAdapterPosition(view);
            int count = parent.getChildCount();
            // The attached child count is used only when no adapter is set. Otherwise the full
            // item count is used, so the last row can be identified.
            if (parent.getAdapter() != null) {
                count = parent.getAdapter().getItemCount();
            }
            if (index > 0) {
                outRect.bottom = SizeUtils.dp2px(1.0F);
                if (index == count - 1) {
                    outRect.bottom = SizeUtils.dp2px(30.0F);
                }
            }
        }


    }


    /**
     * Binds a group's title and colours it by its select flag. selectLeftItem flips the flag and
     * rebinds the row.
     */
    public static class StickerLeftAdapter extends BaseQuickAdapter<StickerData, BaseViewHolder> {

        public StickerLeftAdapter(@Nullable List<StickerData> data) {
            super(R.layout.layout_item_sticker_left_item, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, StickerData item) {
            ViewClickUtils.resetScale(helper.getView(R.id.tv_content));
            helper.setText(R.id.tv_content, item.getGroupTitle());
            if (item.isSelect()) {
                helper.setTextColor(R.id.tv_content, ResUtils.INSTANCE.getColor(R.color.hand_menu_text_color_black));
                helper.setBackgroundColor(R.id.tv_content, ResUtils.INSTANCE.getColor(R.color.hand_whole_bg_color));
            } else {
                helper.setTextColor(R.id.tv_content, ResUtils.INSTANCE.getColor(R.color.hand_sticker_left_item_normal_text_color));
                helper.setBackgroundColor(R.id.tv_content, ResUtils.INSTANCE.getColor(R.color.hand_sticker_left_item_bg_normal));
            }
        }
    }
    // Scrolls the target item to the start of the list.
    public static class SnapToStartScroller extends LinearSmoothScroller {
        public SnapToStartScroller(Context context) {
            super(context);
        }

        /**
         * Aligns the target to the start in either orientation. The left list uses the default
         * vertical LinearLayoutManager, so the vertical preference is the one that applies.
         */
        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}

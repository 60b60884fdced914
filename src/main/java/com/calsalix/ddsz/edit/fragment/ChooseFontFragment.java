/*
 * Builds a font picker: categories and fonts are read from a bundled JSON asset on an IO thread
 * and flattened into one list of title, font and footer entries. That list feeds a two-column grid
 * beside a category list, and both views stay in step. A category tap scrolls the grid to its
 * title, and when the grid comes to rest the matching category is highlighted and brought into
 * view. A preview tap reuses a font file stored under its md5 or downloads it through Aria with a
 * progress dialog. On success it posts a ChooseEvent with that md5 and closes.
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
import android.widget.TextView;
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
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.base.BaseResponse;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.FragmentChooseFontBinding;
import com.calsalix.ddsz.edit.data.FontCategoryBean;
import com.calsalix.ddsz.edit.data.FontData;
import com.calsalix.ddsz.edit.data.FontListBean;

import ads.app.event.ChooseEvent;
import ads.ui.dialog.AlertDialogFactory;
import app.core.base.ResUtils;
import app.core.base.ViewClickUtils;
import app.main.common.utils.resource.HandResourceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChooseFontFragment extends BaseHandFragment<FragmentChooseFontBinding> {

    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager linearLayoutManager;
    /**
     * Index into groupHeaders of the highlighted category; starts at 0 to match the first header
     * being marked selected in onSuccess.
     */
    public int selectedIndex = 0;
    /**
     * Grid scroller here and category-list scroller below; both put the target row at the top, and
     * both are created in initView, so they must exist before scrollToFont or the grid's scroll
     * listener runs.
     */
    public SnapToStartScroller smoothScroller;
    public SnapToStartScroller linearScroller;
    /**
     * Flat grid data of title entries, font entries and one trailing footer; groupHeaders holds
     * the very same title objects, so lookups by object map between the two lists.
     */
    public final List<FontData> allFonts = new ArrayList<>();
    public final List<FontData> groupHeaders = new ArrayList<>();
    public CategoryAdapter categoryAdapter;
    public AlertDialog loadingDialog;
    /**
     * Aria task id of the current download, -1 until one is created; cancelDownloads stops and
     * removes this id.
     */
    public long downloadId = -1L;
    /**
     * md5 of the font last passed to startDownload; onDownloadComplete posts this value and does
     * not read it from the task.
     */
    public String currentMd5 = "";

    @Override
    public FragmentChooseFontBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentChooseFontBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        // Nothing is set up when the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        binding.titleBar.setOnBackListener(this::onBackClick);
        binding.titleBar.setRightIcon(R.mipmap.icon_choose_font_reset);
        binding.titleBar.binding.ivRight.setContentDescription("重置");
        // Reset asks which font to fall back to: a true answer posts typeface_default, false posts
        // typeface_system, and either way the screen closes.
        binding.titleBar.bindRightClick(v -> AlertDialogFactory.INSTANCE.createConfirmDialog(requireActivity(), "重置字体？", "APP字体", "系统字体", useAppFont -> {
            if (useAppFont) {
                EventBus.getDefault().post(new ChooseEvent(ResourceType.Fonts, "typeface_default"));
            } else {
                EventBus.getDefault().post(new ChooseEvent(ResourceType.Fonts, "typeface_system"));
            }
            closeActivity();
            return Unit.INSTANCE;
        }), false);
        binding.titleBar.setSize(SizeUtils.dp2px(63f), SizeUtils.dp2px(29f));
        smoothScroller = new SnapToStartScroller(requireActivity());
        linearScroller = new SnapToStartScroller(requireActivity());

    }

    private void onBackClick(View view) {
        closeActivity();
    }

    @Override
    public void initData() {
        if (getActivity() == null) {
            return;
        }
        showAdLoading();
        // Parsing runs on an IO thread; onSuccess and onFail come back on the main thread, where
        // views and lists are touched, and both dismiss the loading shown just before.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<FontData>>() {
            @Override
            public List<FontData> doInBackground() throws Throwable {
                Log.d(TAG, "doInBackground: ==start==");
                String json = ResourceUtils.readAssets2String("remotedata/font_data.json");
                Type type = new TypeToken<BaseResponse<List<FontCategoryBean>>>() {
                }.getType();
                BaseResponse<List<FontCategoryBean>> baseResponse = GsonUtils.getGson().fromJson(json, type);

                // Flattens the categories into one list: a title entry followed by its fonts
                List<FontData> list = new ArrayList<>();
                // With no response or no categories, an empty list is returned.
                if (baseResponse != null && !baseResponse.getResult().isEmpty()) {
                    for (FontCategoryBean categoryBean : baseResponse.getResult()) {
                        FontData item = new FontData();
                        item.setGroupTitle(categoryBean.getCategoryName());
                        list.add(item);

                        List<FontListBean> dataList = categoryBean.getDataList();
                        if (!list.isEmpty()) {
                            for (FontListBean bean : dataList) {
                                // Font entries copy preview, md5 and download URL; e.g. category A
                                // with two fonts and B with one flatten to [A, a1, a2, B, b1].
                                FontData fontData = new FontData();
                                fontData.setPreviewUrl(bean.getPreviewUrl());
                                fontData.setMd5(bean.getMd5());
                                fontData.setOriginalUrl(bean.getOriginalUrl());
                                list.add(fontData);
                            }
                        }
                    }
                }
                Log.d(TAG, "doInBackground: ==end==");
                return list;
            }

            @Override
            public void onSuccess(List<FontData> result) {
                Log.d(TAG, "onSuccess: " + result);
                dismissAdLoading();
                allFonts.clear();
                allFonts.addAll(result);
                // The footer goes after every parsed entry; the span lookup gives it a full row
                // and the grid binds it with its own layout.
                FontData footer = new FontData();
                footer.setType(FontData.TYPE_FOOTER);
                allFonts.add(footer);
                // Collects the title entries in grid order as the category list's data, so
                // category position i is the i-th title in allFonts.
                for (FontData item : allFonts) {
                    if (item.getType() == FontData.TYPE_GROUP) {
                        groupHeaders.add(item);
                    }
                }
                // Highlights the first category to match selectedIndex 0; this needs at least one
                // title entry.
                groupHeaders.get(0).setSelect(true);
                // The category list is built first so categoryAdapter and linearLayoutManager
                // exist by the time the grid's scroll listener uses them.
                setupCategoryList();
                setupFontGrid();
            }

            @Override
            public void onFail(Throwable t) {
                Log.e(TAG, "onFail: ", t);
                dismissAdLoading();
            }
        });

    }

    /**
     * Smooth scroller that stops with the target aligned to the top or left edge, instead of the
     * nearest edge.
     */
    public static class SnapToStartScroller extends LinearSmoothScroller {

        public SnapToStartScroller(Context context) {
            super(context);
        }

        @Override
        public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

    }


    public static class CategoryAdapter extends BaseQuickAdapter<FontData, BaseViewHolder> {

        public CategoryAdapter(@Nullable List<FontData> data) {
            super(R.layout.layout_item_sticker_left_item, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FontData item) {
            // Both branches set text and background color so a recycled row never keeps another
            // row's selection colors.
            ViewClickUtils.resetScale(holder.getView(R.id.tv_content));
            holder.setText(R.id.tv_content, item.getGroupTitle());
            if (item.isSelect()) {
                holder.setTextColor(R.id.tv_content, ResUtils.INSTANCE.getColor(R.color.hand_menu_text_color_black));
                holder.setBackgroundColor(R.id.tv_content, ResUtils.INSTANCE.getColor(R.color.hand_whole_bg_color));
            } else {
                holder.setTextColor(R.id.tv_content, ResUtils.INSTANCE.getColor(R.color.hand_sticker_left_item_normal_text_color));
                holder.setBackgroundColor(R.id.tv_content, ResUtils.INSTANCE.getColor(R.color.hand_sticker_left_item_bg_normal));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment with Aria before any download can start, so task callbacks reach
        // the onDownload methods; onDestroy unregisters it.
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Aria.download(this).unRegister();
        // The dialog is dismissed and dropped so it does not outlive the fragment.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Category list over groupHeaders; a row click selects that category and scrolls the grid to
     * its title.
     */
    public final void setupCategoryList() {
        categoryAdapter = new CategoryAdapter(groupHeaders);
        categoryAdapter.setAnimationEnable(true);
        linearLayoutManager = new LinearLayoutManager(requireActivity());
        binding.recyclerViewLeft.setLayoutManager(linearLayoutManager);
        binding.recyclerViewLeft.addItemDecoration(new CategoryItemDecoration());
        binding.recyclerViewLeft.setAdapter(categoryAdapter);
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerViewLeft.getItemAnimator();
        if (itemAnimator != null) {
            // Short change animation for the highlight swap done by selectCategory's setData
            // calls.
            itemAnimator.setChangeDuration(100);
        }
        categoryAdapter.setOnItemClickListener(this::onItemClick);
    }

    /**
     * Spaces category rows: 1dp below each row after the first and 30dp below the last; the first
     * row gets none, even if it is the only one. With 4 categories, positions 1 and 2 get 1dp and
     * 3 gets 30dp.
     */
    public static class CategoryItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view with no adapter position yields NO_POSITION (-1) and so gets no offset.
            int position = parent.getChildAdapterPosition(view);
            // Child count is only a fallback when no adapter is set; the adapter's count is the
            // full total.
            int itemCount = parent.getChildCount();
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter != null) {
                itemCount = adapter.getItemCount();
            }
            if (position > 0) {
                outRect.bottom = SizeUtils.dp2px(1.0f);
                if (position == itemCount - 1) {
                    outRect.bottom = SizeUtils.dp2px(30.0f);
                }
            }
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        selectCategory(position);
        // position indexes groupHeaders, the category adapter's data.
        FontData fontData = groupHeaders.get(position);
        scrollToFont(fontData);
    }

    public final void selectCategory(int position) {
        // Same position is a no-op; otherwise the old row is unselected and the new one selected,
        // each refreshed through setData, and selectedIndex follows. Both must be valid indices
        // into groupHeaders.
        if (selectedIndex != position) {
            FontData oldItem = groupHeaders.get(selectedIndex);
            oldItem.setSelect(false);
            categoryAdapter.setData(selectedIndex, oldItem);
            FontData newItem = groupHeaders.get(position);
            newItem.setSelect(true);
            categoryAdapter.setData(position, newItem);
            selectedIndex = position;
        }
    }

    public final void setupFontGrid() {
        FontGridAdapter adapter = new FontGridAdapter(allFonts);
        adapter.setAnimationEnable(true);
        // Two columns: font images take one span, titles and the footer take both, so each title
        // starts its own row.
        gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // position indexes allFonts, which is the grid adapter's data, so both must stay
                // the same list.
                FontData fontData = allFonts.get(position);
                return fontData.getType() == FontData.TYPE_IMG ? 1 : 2;
            }
        });
        binding.recyclerViewRight.setLayoutManager(gridLayoutManager);
        binding.recyclerViewRight.setAdapter(adapter);
        binding.recyclerViewRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The category is recomputed only when scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstCompletelyVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
                    Log.d(TAG, "onScrollStateChanged: firstCompletelyVisibleItemPosition: " + firstCompletelyVisibleItemPosition);
                    // Past the last group title the last group stays selected; otherwise take the next title at or below the top
                    int firstIndex = allFonts.indexOf(groupHeaders.get(groupHeaders.size() - 1));
                    // E.g. allFonts [G0, f, f, G1, f, f, G2, f, footer]: firstIndex is 6; a top
                    // item at 1 finds G1 at 3 and selects category 1; a top item at 7 stays on G2;
                    // a NO_POSITION (-1) result picks G0.
                    int groupPosition = -1;
                    if (firstCompletelyVisibleItemPosition >= firstIndex) {
                        groupPosition = firstIndex;
                    } else {
                        for (int i = 0; i < allFonts.size(); i++) {
                            FontData bean = allFonts.get(i);
                            if (bean.getType() == FontData.TYPE_GROUP && i >= firstCompletelyVisibleItemPosition) {
                                groupPosition = i;
                                break;
                            }
                        }
                    }
                    Log.d(TAG, "onScrollStateChanged: group position: " + groupPosition);
                    // No title found leaves the selection unchanged.
                    if (groupPosition < 0) {
                        return;
                    }
                    // Maps the grid title back to its category position.
                    int index = groupHeaders.indexOf(allFonts.get(groupPosition));
                    selectCategory(index);
                    int first = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    int last = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    // The category list scrolls only when the highlighted row is not fully
                    // visible, putting it at the top.
                    if (index < first || index > last) {
                        linearScroller.setTargetPosition(index);
                        linearLayoutManager.startSmoothScroll(linearScroller);
                    }
                }
            }
        });
        adapter.addChildClickViewIds(R.id.iv_img);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position is the grid position in allFonts; the download runs in the callback
                // passed to checkStoragePermission.
                checkStoragePermission(() -> startDownload(allFonts.get(position)), true);
            }
        });

    }

    public final void scrollToFont(FontData fontData) {
        // Finds the title by identity (==); -1 means it is not in allFonts and nothing scrolls.
        int position = -1;
        for (int i = 0; i < allFonts.size(); i++) {
            FontData data = allFonts.get(i);
            if (data == fontData) {
                position = i;
                break;
            }
        }
        Log.d(TAG, "onLeftClick: " + position);
        if (position >= 0) {
            smoothScroller.setTargetPosition(position);
            gridLayoutManager.startSmoothScroll(smoothScroller);
        }
    }

    public final void startDownload(FontData font) {
        Log.d(TAG, "startDownload: " + font);
        // Recorded before the branch so a later completion callback posts this font's md5.
        currentMd5 = font.getMd5();
        File parent = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Fonts.getPath());
        // Fonts are stored as files named by md5 under the fonts folder of ASSETS_DIR; both
        // folders are created first so the file can be written there.
        File file = new File(parent, font.getMd5());
        FileUtils.createOrExistsDir(HandResourceUtils.ASSETS_DIR);
        FileUtils.createOrExistsDir(parent);
        // A stored file is reused without the network: its md5 is posted at once and the screen
        // closes.
        if (file.exists()) {
            EventBus.getDefault().post(new ChooseEvent(ResourceType.Fonts, font.getMd5()));
            closeActivity();
        } else {
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(requireActivity(), "网络不可用，请检查你的网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog's cancel action is cancelDownloads, which relies on the Aria id kept
            // here.
            loadingDialog = AlertDialogFactory.INSTANCE.createDownloadDialog(requireActivity(), this::cancelDownloads);
            downloadId = Aria.download(this)
                    .load(font.getOriginalUrl())
                    .setFilePath(file.getPath())
                    .create();
        }

    }

    /**
     * This stops the task first and then removes its record, both by the stored downloadId. It
     * returns Unit.INSTANCE for the Kotlin callback's Unit result.
     */
    private Unit cancelDownloads() {
        Aria.download(this).load(downloadId).stop();
        Aria.download(this).load(downloadId).removeRecord();
        return Unit.INSTANCE;
    }

    /**
     * Posts the md5 saved by startDownload rather than one read from the task, so it matches one
     * download at a time, then closes.
     */
    public void onDownloadComplete(DownloadTask task) {
        Log.d(TAG, "onTaskComplete: ");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        EventBus.getDefault().post(new ChooseEvent(ResourceType.Fonts, currentMd5));
        closeActivity();
    }

    /**
     * The screen stays open after a failure so another font can be tried.
     */
    public void onDownloadFail(DownloadTask task, Exception e) {
        Log.d(TAG, "onTaskFail: ");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(requireActivity(), "下载失败", Toast.LENGTH_SHORT).show();
    }

    public void onDownloadRunning(DownloadTask task) {
        // Each running callback writes the current percent into the dialog's tv_desc text.
        int p = task.getPercent();
        Log.d(TAG, "onTaskRunning: percent: " + p);
        if (loadingDialog != null) {
            TextView textView = loadingDialog.findViewById(R.id.tv_desc);
            textView.setText("正在下载（" + p + "%）");
        }

    }

    /**
     * Stop is only logged; it changes no state here.
     */
    public void onDownloadStop(DownloadTask task) {
        Log.d(TAG, "onTaskStop: " + task);
    }


    /**
     * Grid adapter keyed by FontData type: image, group title and footer entries each use their
     * own layout.
     */
    public static class FontGridAdapter extends BaseMultiItemQuickAdapter<FontData, BaseViewHolder> {

        public FontGridAdapter(@Nullable List<FontData> data) {
            super(data);
            addItemType(FontData.TYPE_IMG, R.layout.layout_item_font_grid);
            addItemType(FontData.TYPE_GROUP, R.layout.layout_item_sticker_group);
            addItemType(FontData.TYPE_FOOTER, R.layout.layout_item_sticker_footer);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, FontData item) {
            int type = item.getType();
            if (type == FontData.TYPE_IMG) {
                ImageView view = holder.getView(R.id.iv_img);
                ViewClickUtils.resetScale(view);
                // Previews load from their URL with a placeholder until they arrive; footer
                // entries bind nothing.
                Glide.with(view).load(item.getPreviewUrl()).placeholder(R.mipmap.icon_account_launcher).into(view);
            } else if (type == FontData.TYPE_GROUP) {
                holder.setText(R.id.tv_title, item.getGroupTitle());
            }
        }
    }
}

/*
 * Shows the user's books in a two-column grid and lets the user pick one, with a create-book entry
 * prepended at index 0. initView builds the grid and its click handlers, and initData observes the
 * view model's user LiveData. Each emission is copied, prefixed with the create entry and diffed
 * into BookAdapter. Tapping a cover moves selectedPosition and rebinds the old and new cells.
 * Confirming posts a ChooseBookEvent for the selected book and closes the activity, while tapping
 * the create entry opens EditCoverFragment, after a rewarded ad when the ad dialog is enabled.
 */
package com.calsalix.ddsz.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.common.view.HandCoverView;
import com.calsalix.ddsz.databinding.FragmentChooseBookBinding;
import com.calsalix.ddsz.user.bean.BookBean;
import com.calsalix.ddsz.user.bean.HandUserBean;

import ads.sdk.InitResult;
import ads.core.reward.RewardAdManager;
import core.app.data.config.store.AppConfig;
import app.main.common.utils.resource.HandResourceUtils;
import ads.app.event.ChooseBookEvent;
import ads.app.event.SaveCoverEvent;
import app.core.base.ViewClickUtils;
import ads.base.lib.PageRouter;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class ChooseBookFragment extends BaseHandFragment<FragmentChooseBookBinding> {


    /**
     * Created in setupRecyclerView, so it is null until initView runs; onBooksLoaded and
     * onConfirmClick rely on that order.
     */
    public BookAdapter bookAdapter;

    // Position 0 is the "create book" entry, so the first real book is selected by default
    public int selectedPosition = 1;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public FragmentChooseBookBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentChooseBookBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from EditCoverFragment, so the user data
        // is requested again each time the screen comes back.
        handViewModel.refreshUserBean();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCoverEvent(SaveCoverEvent saveCoverEvent) {
        Log.w(TAG, "onSaveCoverEvent: " + AppConfig.TAG);
        if (null == saveCoverEvent) return;
        if (TextUtils.equals(AppConfig.TAG, this.getClass().getSimpleName())) {
        }
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClick);
        setupRecyclerView();
        ViewClickUtils.cancelAnimation(binding.confirmButton);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initData() {
        // The activity is the lifecycle owner here, so the observer stays active for the
        // activity's lifetime rather than this fragment's view.
        handViewModel.getUserBeanLiveData().observe(requireActivity(), this::onBooksLoaded);
    }

    public final void setupRecyclerView() {
        int coverMarginTop = SizeUtils.dp2px(29f);
        int coverMarginBottom = SizeUtils.dp2px(26f);
        int coverMargin = SizeUtils.dp2px(145f);
        int screenWidth = ScreenUtils.getScreenWidth();
        bookAdapter = new BookAdapter(Collections.emptyList());
        binding.recyclerView.setAdapter(bookAdapter);
        // Item animations are off, so the rebinds caused by selection changes and diff updates do
        // not replay load animations.
        bookAdapter.setAnimationEnable(false);
        bookAdapter.setAnimationFirstOnly(false);

        // Two columns, so an item's column is its adapter position modulo 2; the create entry at
        // position 0 is always in the left column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int column = position % 2;
                if (column == 0) {
                    outRect.left = coverMarginTop;
                } else {
                    outRect.right = coverMarginTop;
                    // Right column: place the item so both columns are laid out symmetrically across the screen width
                    outRect.left = screenWidth - (coverMargin + coverMarginTop) * 2 - (screenWidth / 2 - coverMargin - coverMarginTop);
                }
                outRect.bottom = coverMarginBottom;
            }
        });
        // Only these two ids trigger onItemChildClick; clicks elsewhere in a cell are ignored.
        bookAdapter.addChildClickViewIds(R.id.cl_cover_root);
        bookAdapter.addChildClickViewIds(R.id.cl_create_book);
        bookAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter,view,position);
        });
        bookAdapter.setDiffCallback(new DiffUtil.ItemCallback<BookBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull BookBean oldItem, @NonNull BookBean newItem) {
                // Identity is the UUID, so a renamed book or a book with a new cover is updated in
                // place rather than removed and re-inserted.
                return TextUtils.equals(oldItem.getUUID(), newItem.getUUID());
            }

            @Override
            public boolean areContentsTheSame(@NonNull BookBean oldItem, @NonNull BookBean newItem) {
                // The result is false whenever either data list is null, so such items are rebound
                // on every update. Otherwise, only name, cover path and entry count are compared.
                return TextUtils.equals(oldItem.getBookName(), newItem.getBookName())
                        && TextUtils.equals(oldItem.getBookCoverPath(), newItem.getBookCoverPath())
                        && null != oldItem.getData()
                        && null != newItem.getData()
                        && oldItem.getData().size() == newItem.getData().size();
            }
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ViewClickUtils.performHaptic(view);
        if (view.getId() == R.id.cl_cover_root) {
            selectItem(position);
        } else if (view.getId() == R.id.cl_create_book) {
            // When the ad dialog is not enabled, the else branch opens the cover editor directly,
            // without an ad.
            boolean adReady = AdTipsDialog.Companion.isEnabled();//广告已拉取
            if (adReady) {
                AdTipsDialog.Companion.show(getChildFragmentManager(), ads.editor.AdTipsType.TYPE_CREATE_ACCOUNT, new AdTipsDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //显示广告
                        showAdLoading();
                        RewardAdManager.getInstance().startShow(requireActivity(), new RewardAdManager.RewardCallbackAdapter() {
                            @Override
                            public void onFinish(String codeId, InitResult result) {
                                // The editor opens in onFinish whatever InitResult reports; the
                                // result is only logged.
                                super.onFinish(codeId, result);
                                Log.d(TAG, "onRewardFinish: " + result);
                                //跳转 编辑封面界面
                                dismissAdLoading();
                                // Records this screen as the source of the edit. onSaveCoverEvent
                                // compares AppConfig.TAG with this class name.
                                AppConfig.TAG= ChooseBookFragment.this.getClass().getSimpleName();
                                PageRouter.show(getContext(), new EditCoverFragment(), null);
                            }
                        });
                    }
                });
            } else {
                AppConfig.TAG= getClass().getSimpleName();
                PageRouter.show(getContext(), new EditCoverFragment(), null);
            }
        }
    }

    private void onBooksLoaded(HandUserBean books) {
        if (null == books) return;
        // The list is copied so that inserting the create entry does not change the list held by
        // the HandUserBean.
        List<BookBean> data = new ArrayList<>(books.getData());
        data.add(0, BookBean.Companion.getCREATE_BOOK());
        bookAdapter.setDiffNewData(data);
    }

    private void onConfirmClick(View v) {
        ViewClickUtils.performHaptic(v);
        // This guard rejects position 0 (the create entry) and any stale index. With no books, the
        // data holds only the create entry, so the default selection of 1 fails and nothing is
        // posted.
        if (selectedPosition < 1 || selectedPosition >= bookAdapter.getData().size()) return;
        EventBus.getDefault()
                .post(new ChooseBookEvent(bookAdapter.getData().get(selectedPosition)));
        closeActivity();
    }

    /**
     * Both the old and new positions are notified so that convert redraws both select icons. If
     * the same cell is tapped again, that one position is simply notified twice.
     */
    public final void selectItem(int position) {
        Log.w(TAG, "onItemClick: " + position);
        int previousPosition = selectedPosition;
        selectedPosition = position;
        bookAdapter.notifyItemChanged(previousPosition);
        bookAdapter.notifyItemChanged(position);
    }

    private void onBackClick(View v) {
        closeActivity();
    }

    /**
     * Binds the create entry and real books with one layout, and toggles which views are visible
     * according to isCreate.
     */
    public class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {
        public BookAdapter(@Nullable List<BookBean> data) {
            super(R.layout.layout_choose_book_item, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void convert(@NonNull BaseViewHolder helper, BookBean item) {
            View contentRoot = helper.getView(R.id.cl_cover_root);
            ImageView ivCover = helper.getView(R.id.iv_cover);
            ImageView ivSelect = helper.getView(R.id.iv_select);
            TextView tvBookName = helper.getView(R.id.tv_account_name);
            TextView tvBookCount = helper.getView(R.id.tv_account_count);

            // Cells are recycled, so any scale left over from a previous press is reset before
            // binding.
            ViewClickUtils.resetScale(contentRoot);

            // An empty or null name falls back to the default book title.
            tvBookName.setText(TextUtils.isEmpty(item.getBookName()) ? "我的记账本" : item.getBookName());

            if (!TextUtils.isEmpty(item.getBookCoverPath())) {
                // A cover path is a file name relative to the Cover resource folder under
                // HandResourceUtils.ASSETS_DIR.
                File coverDir = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Cover.getPath());
                File existCoverFile = new File(coverDir, item.getBookCoverPath());
                Glide.with(getContext())
                        .load(existCoverFile)
                        .into(ivCover);
            } else {
                HandCoverView.setDefaultCover(ivCover);
            }

            // A null entry list is shown as a count of 0.
            if (null == item.getData()) {
                tvBookCount.setText("共0篇");
            } else {
                tvBookCount.setText("共" + item.getData().size() + "篇");
            }
            // These flags are exact complements: the create entry shows only cl_create_book, and
            // real books show every view except it.
            helper.setVisible(R.id.iv_cover_pen, !item.isCreate());
            helper.setVisible(R.id.cl_cover_content, !item.isCreate());
            helper.setVisible(R.id.cl_mine_account, !item.isCreate());
            helper.setVisible(R.id.iv_select, !item.isCreate());
            helper.setVisible(R.id.cl_create_book, item.isCreate());
            // The selection icon is chosen by the item's current index in the adapter data, which
            // matches the positions that selectItem notifies. If the item is not found, the icon
            // is left unchanged.
            int i = getItemPosition(item);
            if (i >= 0) {
                if (i == selectedPosition) {
                    ivSelect.setImageResource(R.mipmap.icon_choose_book_item_select);
                } else {
                    ivSelect.setImageResource(R.mipmap.icon_choose_book_item_unselect);
                }
            }
        }
    }
}

/*
 * Shows the user's handbook pages in a grid or a list and routes taps to creating, opening or
 * authorizing. Both adapters get the same sorted pages from the view model's user-bean LiveData,
 * and getHandList reads whichever one is on screen, so every size check follows the current mode.
 * Adding a page goes through the storage permission and may require a reward ad before
 * EditFragment opens with pendingType 2. EventBus events from the detail and save flows schedule
 * delayed interstitials, and destruction posts a back event.
 */
package com.calsalix.ddsz.user.fragment;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.decoration.GridItemDecoration;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.FragmentMineAccountBinding;
import com.calsalix.ddsz.home.fragment.EditFragment;
import com.calsalix.ddsz.user.bean.BookBean;
import com.calsalix.ddsz.user.bean.HandBean;
import com.calsalix.ddsz.user.bean.HandUserBean;
import com.tencent.mmkv.MMKV;

import ads.editor.AdTipsType;
import core.app.data.config.store.AppConfig;
import app.main.common.utils.resource.HandResourceUtils;
import ads.app.event.MineAccountBackEvent;
import ads.app.model.event.MineAccountDetailBackEvent;
import ads.app.model.event.SaveAccountSuccessEvent;
import ads.sdk.InitResult;
import ads.core.reward.RewardAdManager;
import app.core.base.ViewClickUtils;
import ads.base.lib.PageRouter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.BarUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Also receives child clicks for both adapters; switchLayout registers it on whichever adapter it
 * installs.
 */
public class MineAccountFragment extends BaseHandFragment<FragmentMineAccountBinding> implements OnItemChildClickListener {

    /**
     * Each decoration is created once so switchLayout can remove exactly the instance it added
     * earlier.
     */
    public final GridItemDecoration gridItemDecoration = new GridItemDecoration(false);
    public final ItemSpaceDecoration itemSpaceDecoration = new ItemSpaceDecoration();
    public GridLayoutManager gridLayoutManager;
    public LinearLayoutManager listLayoutManager;

    /**
     * Starts as grid, but initData overwrites it with the value stored in MMKV before any layout
     * is shown.
     */
    public boolean isGridMode = true;

    public HandAccountGridAdapter gridAdapter;
    public HandAccountListAdapter listAdapter;

    /**
     * Set by startAuth and cleared in onAuthResult, so a second tap on the placeholder is ignored
     * while one authorization is in flight.
     */
    public boolean isAuthing; // 是否正在授权
    /**
     * Handed to both adapter constructors in initData; later updates replace adapter data through
     * setDiffNewData instead of mutating this list.
     */
    public ArrayList<HandBean> handList = new ArrayList<>();

    @Override
    public FragmentMineAccountBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentMineAccountBinding.inflate(inflater, container, false);
    }

    /**
     * 打开添加账本页面
     */
    private void showEditAdOrOpen() {
        // With no pages yet, or with the ad dialog disabled, the editor opens at once; otherwise
        // the user must confirm and finish a reward ad.
        if (getHandList().size() > 0 && AdTipsDialog.Companion.isEnabled()) { // 已有手帐且广告可用时，需要先看广告才允许打开
            AdTipsDialog.Companion.show(getChildFragmentManager(), AdTipsType.TYPE_CREATE_PAGE, new AdTipsDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The loading overlay covers the wait until the ad appears; onAdShow hides it.
                    showAdLoading();
                    RewardAdManager.getInstance().startShow(requireActivity(), new RewardAdManager.RewardCallbackAdapter() {

                        @Override
                        public void onAdShow(String source) {
                            super.onAdShow(source);
                            dismissAdLoading();
                        }

                        @Override
                        public void onFinish(String source, InitResult initResult) {
                            // Loading is dismissed here again for the case where onAdShow never
                            // ran before the finish callback.
                            super.onFinish(source, initResult);
                            Log.d(TAG, "onRewardFinish: " + initResult);
                            // 播放完成，打开编辑页面
                            dismissAdLoading();
                            // The value 2 marks the create flow; onSaveAccountSuccessEvent only
                            // schedules its interstitial when it finds this value.
                            AppConfig.pendingType = 2;
                            PageRouter.show(getContext(), new EditFragment(), null);
                        }
                    });
                }


            });
        } else {
            // 无需广告直接打开
            AppConfig.pendingType = 2;
            PageRouter.show(getContext(), new EditFragment(), null);
        }
    }

    /**
     * 点击了添加按钮
     *
     * @param v
     */
    private void onAddClick(View v) {
        ViewClickUtils.performHaptic(v);
        // The ad check and the editor launch run only once storage access is available.
        runAfterStoragePermission(this::showEditAdOrOpen);
    }

    /**
     * 点击了切换按钮
     *
     * @param v
     */
    private void onToggleLayoutClick(View v) {
        // 切换布局
        isGridMode = !isGridMode;
        // The toggled mode is persisted inside switchLayout, so the next visit opens in the same
        // mode.
        switchLayout(isGridMode);
        // 更新空布局
        updateEmptyView();
    }

    /**
     * 切换网格/列表布局，并保存展示方式
     *
     * @param isGridMode
     */
    public final void switchLayout(boolean isGridMode) {
        // Both decorations are removed before one is added back, so repeated toggles never stack
        // spacing on the RecyclerView.
        binding.recyclerView.removeItemDecoration(gridItemDecoration);
        binding.recyclerView.removeItemDecoration(itemSpaceDecoration);
        if (isGridMode) {
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            binding.recyclerView.addItemDecoration(gridItemDecoration);
            binding.recyclerView.setAdapter(gridAdapter);
            binding.ivMineAccountShowType.setImageResource(R.mipmap.icon_mine_account_grid);
            // The listener is attached to the adapter being installed, so only the visible adapter
            // reports clicks.
            gridAdapter.setOnItemChildClickListener(this);
        } else {
            binding.recyclerView.setLayoutManager(listLayoutManager);
            binding.recyclerView.addItemDecoration(itemSpaceDecoration);
            binding.recyclerView.setAdapter(listAdapter);
            binding.ivMineAccountShowType.setImageResource(R.mipmap.icon_mine_account_list);
            listAdapter.setOnItemChildClickListener(this);
        }


        // Saved under the same key that initData reads, with true as its default.
        MMKV.defaultMMKV().encode("account_show_type", isGridMode);

    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }


    /**
     * Results arrive through postAuthResult, which hops to the main thread before onAuthResult
     * touches views or the flag.
     */
    public final void startAuth() {
        // 开始授权
        Log.d(TAG, "startAuth: mIsAuthing: " + isAuthing);
        if (isAuthing) {
            return;
        }
        isAuthing = true;
        handViewModel.startAuth(requireActivity(), this::postAuthResult);
    }

    /**
     * Both adapters receive the same pages in updateBookList, so this returns the visible
     * adapter's data; a position from that adapter indexes the same list.
     */
    public final List<HandBean> getHandList() {
        if (isGridMode) {
            return gridAdapter.getData();
        } else {
            return listAdapter.getData();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        Log.d(TAG, "onItemChildClick: " + position);
        List<HandBean> handBeanList = getHandList();
        // The position comes from the adapter that raised the click, which getHandList also
        // selects because only the visible adapter has this listener.
        HandBean handBean = handBeanList.get(position);

        // 占位项为“获得红包”入口，其余为手帐
        if (!TextUtils.equals(handBean.getUUID(), "0000000")) {
            // Real pages open their detail screen once storage access is granted; the placeholder
            // entry skips the permission and starts authorization.
            runAfterStoragePermission(() -> openAccountDetail(position, handBean));
        } else {
            startAuth();
        }
    }


    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClicked);
        ViewClickUtils.cancelAnimation(binding.ivMineAccountAdd);
        binding.ivMineAccountAdd.setOnClickListener(this::onAddClick);
        ViewClickUtils.cancelAnimation(binding.ivMineAccountShowType);
        binding.ivMineAccountShowType.setOnClickListener(this::onToggleLayoutClick);
        // An interstitial is requested each time the views are set up, separate from the delayed
        // ones triggered by events.
        ads.model.InterstitialAdManager.getInstance().show(requireActivity());
    }

    /**
     * 打开详情页
     *
     * @param position
     * @param handBean
     */
    private void openAccountDetail(int position, HandBean handBean) {
        // 打开详情页
        PageRouter.show(requireActivity(), new MineAccountDetailFragment(), intent -> {
            // The detail page finds the page by the UUID passed as the "edit_uuid" extra; the
            // position is only logged.
            Log.d(TAG, "onItemChildClick: position: " + position + ", " + handBean);
            intent.putExtra("edit_uuid", handBean.getUUID());
            return null;
        });
    }

    @Override
    public void initData() {
        // Adapters and layout managers must exist before switchLayout runs below, because it
        // dereferences all four.
        gridAdapter = new HandAccountGridAdapter(handList);
        listAdapter = new HandAccountListAdapter(handList);
        gridAdapter.setAnimationEnable(true);
        listAdapter.setAnimationEnable(true);
        gridAdapter.setAnimationFirstOnly(false);
        listAdapter.setAnimationFirstOnly(false);

        // Two columns in grid mode, for example four pages fill two rows.
        gridLayoutManager = new GridLayoutManager(requireActivity(), 2);
        listLayoutManager = new LinearLayoutManager(requireActivity());

        // 添加网格点击事件
        gridAdapter.addChildClickViewIds(R.id.card_parent);
        // Only the grid registers the red-packet action, since only the grid adapter renders the
        // placeholder's action view.
        gridAdapter.addChildClickViewIds(R.id.iv_get_red_action);
        // 添加列表点击事件
        listAdapter.addChildClickViewIds(R.id.card_parent);
        //读取展示类型
        boolean isGridMode = MMKV.defaultMMKV().decodeBool("account_show_type", true);
        this.isGridMode = isGridMode;
        //切换布局
        switchLayout(isGridMode);

        // 顶部占位视图
        View gridHeaderView = new View(requireActivity());
        // Blank header as tall as two status bars, so the first row clears the area behind the
        // title bar; the list header below uses three.
        gridHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight() * 2));
        gridAdapter.addHeaderView(gridHeaderView);

        View listHeaderView = new View(requireActivity());
        listHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BarUtils.getStatusBarHeight() * 3));
        listAdapter.addHeaderView(listHeaderView);

        // 列表项差异比较规则
        gridAdapter.setDiffCallback(new DiffUtil.ItemCallback<HandBean>() {
            // Items are matched by UUID; contents count as unchanged when title and update time
            // also match, so edits to any other field do not rebind a row.
            @Override
            public boolean areItemsTheSame(@NonNull HandBean oldItem, @NonNull HandBean newItem) {
                return TextUtils.equals(oldItem.getUUID(), newItem.getUUID());
            }

            @Override
            public boolean areContentsTheSame(@NonNull HandBean oldItem, @NonNull HandBean newItem) {
                return TextUtils.equals(oldItem.getUUID(), newItem.getUUID())
                        && TextUtils.equals(oldItem.getTitle(), newItem.getTitle())
                        && newItem.getUpdateTime() == oldItem.getUpdateTime();
            }
        });

        // 列表项差异比较规则
        listAdapter.setDiffCallback(new DiffUtil.ItemCallback<HandBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull HandBean oldItem, @NonNull HandBean newItem) {
                return TextUtils.equals(oldItem.getUUID(), newItem.getUUID());
            }

            @Override
            public boolean areContentsTheSame(@NonNull HandBean oldItem, @NonNull HandBean newItem) {
                return TextUtils.equals(oldItem.getUUID(), newItem.getUUID())
                        && TextUtils.equals(oldItem.getTitle(), newItem.getTitle())
                        && newItem.getUpdateTime() == oldItem.getUpdateTime();
            }
        });

        //更新记账列表
        handViewModel.getUserBeanLiveData().observe(requireActivity(), this::updateBookList);
    }

    private void updateBookList(HandUserBean handUserBean) {
        // Pages are looked up by AppConfig.pendingKey, so the shown book is whichever key the
        // config currently holds.
        BookBean bookBean = handUserBean.getBookBean(AppConfig.pendingKey);
        // With no book for AppConfig.pendingKey, nothing changes, not even the title or the empty view.
        if (bookBean != null) {
            if (bookBean.getData() != null) {
                // Sorts the book's own list in place with HandBean's natural order before either
                // adapter sees it.
                Collections.sort(bookBean.getData());
                ArrayList<HandBean> pages = bookBean.getData();
                // The list adapter receives a copy while the grid adapter receives the sorted list
                // itself, so the two adapters never hold the same list object.
                listAdapter.setDiffNewData(new ArrayList<>(pages), this::updateEmptyView);
                gridAdapter.setDiffNewData(pages, this::updateEmptyView);
                // The title counts the book's pages, for example 5 pages give "我的手帐本(共5篇)".
                binding.titleBar.setTitle("我的手帐本(共" + bookBean.getData().size() + "篇)");
            } else {
                listAdapter.setDiffNewData(new ArrayList<>(), this::updateEmptyView);
                gridAdapter.setDiffNewData(new ArrayList<>(), this::updateEmptyView);
                binding.titleBar.setTitle("我的手帐本(共0篇)");
            }
            // Updates the empty view right away from the adapter's current data; the callbacks
            // passed to setDiffNewData repeat this once each new list is applied.
            updateEmptyView();
        }
    }


    /**
     * Returns Unit so it fits the Kotlin callback of startAuth; posting to the main handler lets
     * the callback arrive on any thread.
     */
    private Unit postAuthResult(Boolean authorize, String msg) {
        ThreadUtils.getMainHandler().post(() -> onAuthResult(authorize, msg));
        return null;
    }

    /**
     * 授权结果
     *
     * @param authorize
     * @param msg
     */
    private void onAuthResult(Boolean authorize, String msg) {
        // Cleared before the attachment check so a result that arrives after detaching still
        // unlocks startAuth.
        isAuthing = false;
        if (getActivity() == null) {
            return;
        }
        if (authorize) {
            Toast.makeText(requireActivity(), "授权成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
        }
        // Refreshed after success and failure alike, which pushes a new user bean through
        // updateBookList.
        handViewModel.refreshUserBean();
    }


    /**
     * 点击了返回按钮
     *
     * @param view
     */
    private void onBackClicked(View view) {
        closeActivity();
    }


    /**
     * Runs on the main thread, so the delayed post is scheduled on the same looper as the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineAccountDetailBackEvent(MineAccountDetailBackEvent event) {
        // 延迟重置
        Log.d(TAG, "onMineAccountDetailBackEvent: ");
        // The interstitial is deferred by AppConfig.DELAY_MS after the detail page goes back.
        ThreadUtils.getMainHandler().postDelayed(this::showInterstitialAfterDetail, AppConfig.DELAY_MS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveAccountSuccessEvent(SaveAccountSuccessEvent event) {
        Log.d(TAG, "onSaveAccountSuccessEvent: type: " + AppConfig.pendingType + ", isSuccess: " + event.isSuccess());
        // Only saves that come from the create flow (type 2) trigger the interstitial, and only while the
        // fragment is still attached.
        if (AppConfig.pendingType == 2 && getActivity() != null) {
            // 延迟重置
            ThreadUtils.getMainHandler().postDelayed(this::showInterstitialAfterSave, AppConfig.DELAY_MS);
        }
    }


    /**
     * The fragment may detach during the delay, so the activity is checked again before the ad is
     * shown.
     */
    private void showInterstitialAfterDetail() {
        if (getActivity() != null) {
            ads.model.InterstitialAdManager.getInstance().show(requireActivity());
        }
    }

    /**
     * Same check as showInterstitialAfterDetail, reached only through the create-flow save path.
     */
    private void showInterstitialAfterSave() {
        if (getActivity() != null) {
            ads.model.InterstitialAdManager.getInstance().show(requireActivity());

        }
    }

    public final void updateEmptyView() {
        // Uses the visible adapter's data; when the placeholder is present it counts as an item
        // and hides the empty view.
        binding.llEmpty.setVisibility(getHandList().size() > 0 ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The user bean is refreshed each time the page resumes.
        handViewModel.refreshUserBean();
        // The status bar colour is reapplied on each resume, so the fragment's colour is restored
        // when it comes back to the front.
        BarUtils.setStatusBarColor(requireActivity(), getResources().getColor(R.color.hand_whole_bg_color));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted after super.onDestroy, so subscribers learn the account screen is gone each time
        // the fragment is destroyed.
        EventBus.getDefault().post(new MineAccountBackEvent());
    }

    /**
     * Rows show title, update time and a preview image read from disk; every row is a real page
     * with no placeholder handling.
     */
    public static class HandAccountListAdapter extends BaseQuickAdapter<HandBean, BaseViewHolder> {

        public HandAccountListAdapter(@Nullable List<HandBean> data) {
            super(R.layout.layout_item_hand_account_list, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HandBean handBean) {
            // 设置标题
            holder.setText(R.id.tv_title, handBean.getTitle());
            // 设置时间
            holder.setText(R.id.tv_date, "更新于" + TimeUtils.millis2String(handBean.getUpdateTime()));
            // 设置图片
            ImageView imageView = holder.getView(R.id.iv_cover);
            // The preview is loaded synchronously on each bind from the AccountPreview directory
            // under ASSETS_DIR, using the page UUID as the file name.
            Bitmap bitmap = ImageUtils.getBitmap
                    (new File(HandResourceUtils.ASSETS_DIR, ResourceType.AccountPreview.getPath() + File.separator + handBean.getUUID()));
            imageView.setImageBitmap(bitmap);

            ViewClickUtils.resetScale(holder.getView(R.id.card_parent));
        }
    }

    /**
     * Cells either show a page or, for the placeholder UUID, only the red-packet views that lead
     * to authorization.
     */
    public static class HandAccountGridAdapter extends BaseQuickAdapter<HandBean, BaseViewHolder> {

        public HandAccountGridAdapter(@Nullable List<HandBean> data) {
            super(R.layout.layout_item_hand_account_grid, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HandBean handBean) {
            // Both branches set every view's visibility because view holders are recycled; a cell
            // bound as the placeholder and later reused for a page would otherwise keep its title
            // and cover hidden.
            if (TextUtils.equals(handBean.getUUID(), "0000000")) { // “获得红包”占位项
                holder.setVisible(R.id.tv_title, false);
                holder.setVisible(R.id.tv_date, false);
                holder.setVisible(R.id.iv_cover, false);
                holder.setVisible(R.id.iv_get_red, true);
                holder.setVisible(R.id.iv_get_red_action, true);
                // 这个需要点击
                ViewClickUtils.resetScale(holder.getView(R.id.iv_get_red_action));
            } else {
                holder.setVisible(R.id.tv_title, true);
                holder.setVisible(R.id.tv_date, true);
                holder.setVisible(R.id.iv_cover, true);
                holder.setVisible(R.id.iv_get_red, false);
                holder.setVisible(R.id.iv_get_red_action, false);
                // 设置标题
                holder.setText(R.id.tv_title, handBean.getTitle());
                // 设置时间
                holder.setText(R.id.tv_date, "更新于" + TimeUtils.millis2String(handBean.getUpdateTime()));
                // 设置图片
                ImageView imageView = holder.getView(R.id.iv_cover);
                Bitmap bitmap = ImageUtils.getBitmap
                        (new File(HandResourceUtils.ASSETS_DIR, ResourceType.AccountPreview.getPath() + File.separator + handBean.getUUID()));
                imageView.setImageBitmap(bitmap);

                // Real pages use cancelAnimation on the card, while the placeholder's action view
                // uses resetScale instead.
                ViewClickUtils.cancelAnimation(holder.getView(R.id.card_parent));
            }
        }
    }


    /**
     * Used only in list mode; it adds an 18 dp gap above every child, the header view included.
     */
    public static class ItemSpaceDecoration extends RecyclerView.ItemDecoration {


        public ItemSpaceDecoration() {
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Only the top offset is set; left, right and bottom keep whatever the superclass call
            // left in outRect.
            outRect.top = SizeUtils.dp2px(18.0F);
        }
    }


}

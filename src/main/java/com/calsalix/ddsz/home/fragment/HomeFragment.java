/*
 * Drives the home screen: a horizontally paged list of account books, a random greeting tip, two
 * background themes, and navigation to the settings, book, cover-editing and entry-editing pages.
 * initView wires the clicks, fills the tips, builds the RecyclerView and applies the stored theme.
 * initData observes the view model's user data, which feeds the adapter each book plus a trailing
 * create-book tile. Targets pass to later pages through the static AppConfig fields pendingKey,
 * pendingType and TAG; the cover editor opened for an existing book also gets the book as an
 * Intent extra. EventBus events posted when those pages close schedule a delayed interstitial ad,
 * and theme events restyle the page.
 */
package com.calsalix.ddsz.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.common.view.HandCoverView;
import com.calsalix.ddsz.databinding.FragmentHomeBinding;
import com.calsalix.ddsz.user.bean.BookBean;
import com.calsalix.ddsz.user.bean.HandUserBean;
import com.calsalix.ddsz.user.fragment.MineAccountFragment;
import com.calsalix.ddsz.user.fragment.SettingFragment;

import ads.sdk.InitResult;
import ads.model.InterstitialAdManager;
import ads.core.reward.RewardAdManager.RewardCallbackAdapter;
import core.app.data.config.store.AppConfig;
import app.main.common.utils.resource.HandResourceUtils;
import ads.app.event.EditCoverBackEvent;
import ads.app.event.MineAccountBackEvent;
import ads.app.model.event.SaveAccountSuccessEvent;
import ads.app.event.SaveCoverEvent;
import ads.app.model.event.SettingBackEvent;
import ads.editor.AdTipsType;
import app.core.base.ViewClickUtils;
import ads.base.lib.PageRouter;
import android.graphics.Color;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.BarUtils;

import kotlin.Unit;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on BaseHandFragment for binding, handViewModel, TAG and runAfterStoragePermission, which
 * are used here without being declared.
 */
public class HomeFragment extends BaseHandFragment<FragmentHomeBinding> {

    /**
     * Created in initRecycler; applyUserData calls setDiffNewData on it, so initRecycler must run
     * before user data arrives.
     */
    public CoverAdapter coverAdapter;

    /**
     * Filled by initTips; updateTipText calls Random.nextInt(size), which throws on size 0, so
     * tips must be filled before any tip update.
     */
    public List<String> tips = new ArrayList<>();

    /**
     * True until the first user-data delivery, so only that first delivery scrolls the list back
     * to the start.
     */
    public boolean firstLoad = true;

    /**
     * Appends six tips each call, so a second call would hold duplicates and skew the random pick
     * toward them.
     */
    public final void initTips() {
        tips.add("记得经常回来看多多哦~");
        tips.add("欢迎回来，我的朋友~");
        tips.add("记录点滴美好生活~");
        tips.add("多多在想你哦~");
        tips.add("大小姐驾到，统统闪开~");
        tips.add("制作咕卡请下载咕卡多多~");
        // Places the tip over the card using margins measured on the design width; a 750 px wide
        // screen gives scale 2, so bottom 336 px and left 256 px.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvTips.getLayoutParams();
        // Margins are scaled relative to a 375-wide design
        float scale = ScreenUtils.getScreenWidth() / 375f;
        layoutParams.bottomMargin = (int) (scale * 168f);
        layoutParams.leftMargin = (int) (scale * 128f);
        binding.tvTips.setLayoutParams(layoutParams);

        updateTipText();

        // Each tap draws a new tip independently, so the same tip can come up again.
        binding.viewCardBg.setOnClickListener(this::onTipClick);
        updateTipText();
    }

    /**
     * Shows one tip picked uniformly at random and sizes its text by length.
     */
    public final void updateTipText() {
        int tipsSize = tips.size();
        int tipsIndex = new Random().nextInt(tipsSize);
        if (tipsIndex >= tipsSize) {
            tipsIndex = 0;
        }

        String tip = this.tips.get(tipsIndex);
        binding.tvTips.setText(tip);
        // Length counts chars, so a 9-char tip gets 18dp text and a 10-char tip gets 16dp.
        if (tip.length() > 9) {
            binding.tvTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            binding.tvTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
    }

    private void onTipClick(View view) {
        updateTipText();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public FragmentHomeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.ivSetting.setOnClickListener(this::onSettingsClick);
        ViewClickUtils.cancelAnimation(binding.ivMineAccountAdd);
        binding.ivMineAccountAdd.setOnClickListener(this::onEditClick);
        // Must come before any updateTipText call, such as the one in onResume, so the tip list is
        // not empty.
        initTips();
        initRecycler();
        // Applies the saved theme at startup; later changes arrive through onThemeChangeEvent.
        updateTheme(ads.app.theme.ThemeStore.getTheme());
    }

    @Override
    public void initData() {
        // The activity is the lifecycle owner, so the observer stays active for the activity's
        // lifetime rather than this fragment's view.
        handViewModel.getUserBeanLiveData().observe(requireActivity(), this::applyUserData);
    }

    /**
     * Copies the bean's list so appending the create tile leaves the bean unchanged; two books
     * give three items, the create tile last. A null bean leaves the adapter as it was but still
     * ends the first load.
     */
    private void applyUserData(@Nullable HandUserBean handUserBean) {
        if (handUserBean != null) {
            ArrayList<BookBean> data = new ArrayList<>(handUserBean.getData());
            data.add(BookBean.Companion.getCREATE_BOOK());
            coverAdapter.setDiffNewData(data);
        }
        if (firstLoad) {
            // Posted so the scroll runs after work already queued on the view, not in the middle
            // of the data update.
            binding.recyclerView.post(this::scrollToFirstCover);
        }
        firstLoad = false;
    }

    /**
     * Sets up a horizontal, one-item-at-a-time cover list whose clicks and diffing all go through
     * coverAdapter.
     */
    public final void initRecycler() {
        coverAdapter = new CoverAdapter(Collections.emptyList());
        binding.recyclerView.setAdapter(coverAdapter);
        coverAdapter.setAnimationEnable(true);
        coverAdapter.setAnimationFirstOnly(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        // Snaps each fling to a single centered cover, giving pager-like paging.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(binding.recyclerView);
        // Every item gets 25dp on its right and the first also 25dp on its left, so the gap is
        // even along the whole row.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = SizeUtils.dp2px(25f);
                }
                outRect.right = SizeUtils.dp2px(25f);
            }
        });

        // All three child views go to one handler that branches on the clicked view's id.
        coverAdapter.addChildClickViewIds(R.id.cl_cover_root);
        coverAdapter.addChildClickViewIds(R.id.cl_mine_account);
        coverAdapter.addChildClickViewIds(R.id.cl_create_book);
        coverAdapter.setOnItemChildClickListener(this::onCoverItemChildClick);
        // Items match by UUID. Contents count as equal only when name, cover path and entry count
        // match and both data lists are non-null; a null list on either side is reported as
        // changed, so that item rebinds.
        coverAdapter.setDiffCallback(new DiffUtil.ItemCallback<BookBean>() {
            @Override
            public boolean areItemsTheSame(@NonNull BookBean oldItem, @NonNull BookBean newItem) {
                return TextUtils.equals(oldItem.getUUID(), newItem.getUUID());
            }

            @Override
            public boolean areContentsTheSame(@NonNull BookBean oldItem, @NonNull BookBean newItem) {
                return TextUtils.equals(oldItem.getBookName(), newItem.getBookName()) &&
                        TextUtils.equals(oldItem.getBookCoverPath(),newItem.getBookCoverPath()) &&
                        (oldItem.getData() != null && newItem.getData() != null) &&
                        oldItem.getData().size() == newItem.getData().size();
            }
        });
    }

    private void onCoverItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Set for every branch, including the create tile, before any page is opened.
        AppConfig.pendingKey = coverAdapter.getData().get(position).getUUID();
        Log.w(TAG, "onItemChildClick: book id: " + AppConfig.pendingKey);
        if (view.getId() == R.id.cl_cover_root) {
            PageRouter.show(getContext(), new MineAccountFragment(), null);
        } else if (view.getId() == R.id.cl_mine_account) {
            // Cover editing and book creation both wait on storage permission; opening the book
            // page does not.
            runAfterStoragePermission(() -> openCoverEdit(position));
        } else if (view.getId() == R.id.cl_create_book) {
            runAfterStoragePermission(this::showCreateBookDialog);
        }
    }

    /**
     * The position is captured at click time and resolved against the adapter data only when the
     * intent is built, so the list must not shift in between.
     */
    private void openCoverEdit(int position) {
        PageRouter.show(getContext(), new EditCoverFragment(), intent -> putBookExtra(position, intent));
    }

    /**
     * Returns Unit to match the Kotlin-typed intent callback that PageRouter.show takes; the book
     * travels under the key param_data.
     */
    private Unit putBookExtra(int position, Intent intent) {
        BookBean bookBean = coverAdapter.getData().get(position);
        intent.putExtra("param_data", bookBean);
        return null;
    }

    private void onSettingsClick(View view) {
        ViewClickUtils.performHaptic(view);
        PageRouter.show(requireActivity(), new SettingFragment(), null);
    }

    private void onEditClick(View view) {
        ViewClickUtils.performHaptic(view);
        runAfterStoragePermission(this::openEditFragment);
    }

    private void openEditFragment() {
        // Type 1 with an empty key; onSaveAccountSuccessEvent later tests pendingType == 1 to
        // decide whether to show an ad after a save.
        AppConfig.pendingType = 1;
        AppConfig.pendingKey = "";
        PageRouter.show(getContext(), new EditFragment(), null);
    }

    private void scrollToFirstCover() {
        binding.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Code 100 repeats openEditFragment's steps without the permission check; 101 opens
        // MineAccountFragment.
        if (requestCode == 100) {
            AppConfig.pendingType = 1;
            AppConfig.pendingKey = "";
            PageRouter.show(getContext(), new EditFragment(), null);
        } else if (requestCode == 101) {
            PageRouter.show(getContext(), new MineAccountFragment(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads user data each time the page returns to the foreground and shows a new tip as
        // well.
        handViewModel.refreshUserBean();
        updateTipText();
    }

    /**
     * Types 0 and 1 swap the top, card and bottom art, the second cat's visibility, the status-bar
     * color and the bottom view's aspect ratio; any other value only reapplies the unchanged
     * layout params.
     */
    public final void updateTheme(int type) {
        Log.w(TAG, "updateTheme: theme type： " + type);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.viewBottom.getLayoutParams();
        if (type == 0) {
            binding.viewTop.setBackgroundResource(R.mipmap.icon_home_top_bg);
            binding.viewCardBg.setBackgroundResource(R.drawable.shape_home_middle_bg);
            binding.viewBottom.setBackgroundResource(R.mipmap.icon_account_home_bottom_bg);
            binding.ivCat2.setVisibility(View.GONE);
            // ConstraintLayout reads the ratio as width:height; it takes effect only through the
            // setLayoutParams call after the branches.
            layoutParams.dimensionRatio = "1120:897";
            BarUtils.setStatusBarColor(requireActivity(), Color.parseColor("#e7edab"));
        } else if (type == 1) {
            binding.viewTop.setBackgroundResource(R.mipmap.icon_home_top_bg2);
            binding.viewCardBg.setBackgroundResource(R.drawable.shape_home_middle_bg2);
            binding.viewBottom.setBackgroundResource(R.mipmap.icon_account_home_bottom_bg2);
            binding.ivCat2.setVisibility(View.VISIBLE);
            BarUtils.setStatusBarColor(requireActivity(), Color.parseColor("#c2d2ba"));
            layoutParams.dimensionRatio = "1125:669";
        }
        binding.viewBottom.setLayoutParams(layoutParams);
    }

    /**
     * MAIN mode delivers on the main thread, which the view updates in updateTheme need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChangeEvent(ads.app.event.ThemeChangeEvent e) {
        Log.d(TAG, "onThemeChangeEvent: type: " + e.getValue());
        updateTheme(e.getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveCoverEvent(SaveCoverEvent e) {
        Log.w(TAG, "onSaveCoverEvent: " + AppConfig.TAG);
        if (e != null) {
            TextUtils.equals(AppConfig.TAG, getClass().getSimpleName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveAccountSuccessEvent(SaveAccountSuccessEvent e) {
        Log.d(TAG, "onSaveAccountSuccessEvent: type: " + AppConfig.pendingType + ", isSuccess: " + e.isSuccess());
        if (AppConfig.pendingType == 1 && getActivity() != null) {
            // pendingType 1 comes from openEditFragment or request code 100; the ad runs after
            // AppConfig.DELAY_MS and checks the activity again at that time.
            ThreadUtils.getMainHandler().postDelayed(this::showInterstitialAfterSave, AppConfig.DELAY_MS);
        }
    }

    /**
     * With ad tips enabled, confirming shows a loader and a reward ad, then opens the cover editor
     * once the ad finishes, whatever its InitResult; otherwise it opens the editor at once. Both
     * paths record this class's simple name in AppConfig.TAG first.
     */
    private void showCreateBookDialog() {
        if (AdTipsDialog.Companion.isEnabled()) {
            AdTipsDialog.Companion.show(getChildFragmentManager(), AdTipsType.TYPE_CREATE_ACCOUNT, new AdTipsDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    showAdLoading();
                    ads.core.reward.RewardAdManager.getInstance().startShow(requireActivity(), new RewardCallbackAdapter() {

                        @Override
                        public void onFinish(String tag, InitResult initResult) {
                            super.onFinish(tag, initResult);
                            Log.d(TAG, "onRewardFinish: " + initResult);
                            dismissAdLoading();
                            // HomeFragment.this is needed because a bare getClass inside the
                            // anonymous callback would return the callback's class.
                            AppConfig.TAG = HomeFragment.this.getClass().getSimpleName();
                            PageRouter.show(getContext(), new EditCoverFragment(), null);
                        }
                    });
                }
            });
        } else {
            AppConfig.TAG = getClass().getSimpleName();
            PageRouter.show(getContext(), new EditCoverFragment(), null);
        }
    }

    /**
     * This and the three showInterstitialAfter methods below it run after a delay. Each one rechecks
     * getActivity, since the fragment may have detached in the meantime.
     */
    private void showInterstitialAfterPageList() {
        if (getActivity() != null) {
            InterstitialAdManager.getInstance().show(requireActivity());
        }
    }

    private void showInterstitialAfterCoverEdit() {
        if (getActivity() != null) {
            InterstitialAdManager.getInstance().show(requireActivity());
        }
    }

    private void showInterstitialAfterSave() {
        if (getActivity() != null) {
            InterstitialAdManager.getInstance().show(requireActivity());
        }
    }

    private void showInterstitialAfterSetting() {
        if (getActivity() != null) {
            InterstitialAdManager.getInstance().show(requireActivity());
        }
    }

    /**
     * Fired when MineAccountFragment closes; like the other back events it queues its own delayed
     * interstitial, so each event produces one ad attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineAccountBackEvent(MineAccountBackEvent e) {
        Log.d(TAG, "MineAccountBackEvent");
        if (getActivity() != null) {
            ThreadUtils.getMainHandler().postDelayed(this::showInterstitialAfterPageList, AppConfig.DELAY_MS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditCoverBackEvent(EditCoverBackEvent e) {
        Log.d(TAG, "onEditCoverBackEvent");
        if (getActivity() != null) {
            ThreadUtils.getMainHandler().postDelayed(this::showInterstitialAfterCoverEdit, AppConfig.DELAY_MS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingBackEvent(SettingBackEvent e) {
        Log.d(TAG, "onSettingBackEvent");
        if (getActivity() != null) {
            ThreadUtils.getMainHandler().postDelayed(this::showInterstitialAfterSetting, AppConfig.DELAY_MS);
        }
    }

    /**
     * One layout serves both real books and the create tile; convert switches between them with
     * isCreate.
     */
    public static class CoverAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

        public CoverAdapter(@Nullable List<BookBean> data) {
            super(R.layout.layout_cover_view, data);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void convert(@NonNull BaseViewHolder holder, BookBean bookBean) {
            ImageView ivPen = holder.getView(R.id.iv_cover_pen_gif);
            ImageView ivCover = holder.getView(R.id.iv_cover);
            TextView tvAccountName = holder.getView(R.id.tv_account_name);
            TextView tvAccountCount = holder.getView(R.id.tv_account_count);
            String bookTitle = bookBean.getBookName();
            // A null or empty name falls back to a default title.
            tvAccountName.setText(TextUtils.isEmpty(bookTitle) ? "我的记账本" : bookTitle);
            if (!TextUtils.isEmpty(bookBean.getBookCoverPath())) {
                // The cover path is joined onto the cover subfolder, so a path like a.png resolves
                // under ASSETS_DIR's cover directory.
                File root = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Cover.getPath());
                // The cover path is stored relative to the cover resource folder under
                // HandResourceUtils.ASSETS_DIR.
                File coverFile = new File(root, bookBean.getBookCoverPath());
                // Uses the adapter's context for the Glide request.
                Glide.with(getContext())
                        .load(coverFile).into(ivCover);
            } else {
                // Books without a cover path get the shared default cover.
                HandCoverView.setDefaultCover(ivCover);
            }
            // Null data shows a count of 0; otherwise the label shows the list size, e.g. three
            // entries give 共3篇.
            if (bookBean.getData() == null) {
                tvAccountCount.setText("共0篇");
            } else {
                tvAccountCount.setText("共" + bookBean.getData().size() + "篇");
            }
            // Rows are recycled, so each visibility is set both ways on every bind; the create
            // tile hides the pen, content and book areas and shows only the create area.
            holder.setVisible(R.id.iv_cover_pen, !bookBean.isCreate());
            holder.setVisible(R.id.iv_cover_pen_gif, !bookBean.isCreate());
            holder.setVisible(R.id.cl_cover_content, !bookBean.isCreate());
            holder.setVisible(R.id.cl_mine_account, !bookBean.isCreate());
            holder.setVisible(R.id.cl_create_book, bookBean.isCreate());
        }
    }
}

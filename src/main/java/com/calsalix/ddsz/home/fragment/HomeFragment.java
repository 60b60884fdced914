package com.calsalix.ddsz.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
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

import ads.sdk.ChooseBookEvent.InitResult;
import core.app.ad.holder.AdHolder;
import core.app.ad.reward.Animation;
import core.app.data.config.store.AppConfig;
import core.app.data.config.store.DataPath;
import core.app.data.event.bus.EditCoverBackEvent;
import core.app.data.event.bus.MineAccountBackEvent;
import core.app.data.event.bus.SaveAccountSuccessEvent;
import core.app.data.event.bus.SaveCoverEvent;
import core.app.data.event.bus.SettingBackEvent;
import core.app.data.event.bus.ThemeChangeEvent;
import core.app.data.theme.store.ThemeStore;
import core.app.data.type.ChooseBookEvent;
import core.app.ui.click.Analytics;
import core.app.ui.nav.Navigator;
import core.util.common.tools.ColorUtil;
import core.util.common.tools.DensityUtil;
import core.util.common.tools.FrameDelay;
import core.util.common.tools.ScreenUtil;
import core.util.common.tools.StatusBarUtil;

import kotlin.Unit;

import hBJX4w0d0IBF4w0d0IBFDROJxBnoF4w0d0IBFDROJxBno.mFlseIShy6jReIShy6jRZqn1bRUcReIShy6jRZqn1bRUc.oBWX6X9IU7OV6X9IU7OVgItLONiHV6X9IU7OVgItLONiH.dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen: a horizontal, page-snapping row of book covers ending in a "create book" entry,
 * plus a random tip line. It subscribes to bus events, so the handlers below run on the main
 * thread.
 */
public class HomeFragment extends BaseHandFragment<FragmentHomeBinding> {

    public CoverAdapter coverAdapter;

    public List<String> tips = new ArrayList<>();

    public boolean firstLoad = true;

    /**
     * Appends to tips without clearing, so calling this more than once duplicates entries. It must
     * run before any updateTipText call.
     */
    public final void initTips() {
        tips.add("记得经常回来看多多哦~");
        tips.add("欢迎回来，我的朋友~");
        tips.add("记录点滴美好生活~");
        tips.add("多多在想你哦~");
        tips.add("大小姐驾到，统统闪开~");
        tips.add("制作咕卡请下载咕卡多多~");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootView.tipsText.getLayoutParams();
        // Margins are scaled relative to a 375-wide design
        float scale = ScreenUtil.getScreenWidth() / 375f;
        // Worked example: a screen 750 px wide gives a scale of 2, so bottomMargin is 336 px and
        // leftMargin is 256 px.
        layoutParams.bottomMargin = (int) (scale * 168f);
        layoutParams.leftMargin = (int) (scale * 128f);
        rootView.tipsText.setLayoutParams(layoutParams);

        updateTipText();

        rootView.cardBgView.setOnClickListener(this::onTipClick);
        updateTipText();
    }

    /**
     * Needs a non-empty tips list, because Random.nextInt(0) throws IllegalArgumentException.
     */
    public final void updateTipText() {
        int tipsSize = tips.size();
        int tipsIndex = new Random().nextInt(tipsSize);
        if (tipsIndex >= tipsSize) {
            tipsIndex = 0;
        }

        String tips = this.tips.get(tipsIndex);
        rootView.tipsText.setText(tips);
        // Tips longer than 9 chars get the smaller size. "欢迎回来，我的朋友~" has 10 chars and gets 16
        // dip; "多多在想你哦~" has 7 and gets 18 dip.
        if (tips.length() > 9) {
            rootView.tipsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            rootView.tipsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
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
        return FragmentHomeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        rootView.settingsButton.setOnClickListener(this::onSettingsClick);
        Analytics.bindView(rootView.editButton);
        rootView.editButton.setOnClickListener(this::onEditClick);
        initTips();
        initRecycler();
        // Tips and the recycler are set up before the theme is applied, and the theme starts from
        // the stored default type.
        updateTheme(ThemeStore.getDefaultType());
    }

    @Override
    public void initData() {
        homeViewModel.getUserLiveData().observe(requireActivity(), this::applyUserData);
    }

    /**
     * The user's list is copied so that appending the create entry leaves the bean's own list
     * unchanged. The create entry is always last.
     */
    private void applyUserData(@Nullable HandUserBean handUserBean) {
        if (handUserBean != null) {
            ArrayList<BookBean> data = new ArrayList<>(handUserBean.getData());
            data.add(BookBean.Companion.getCREATE_BOOK());
            coverAdapter.F(data);
        }
        // The scroll to the first cover happens only on the first callback, even if the user was
        // null. It is posted so it runs after the new data is laid out.
        if (firstLoad) {
            rootView.recyclerView.post(this::scrollToFirstCover);
        }
        firstLoad = false;
    }

    public final void initRecycler() {
        // The adapter starts empty and is filled in applyUserData.
        coverAdapter = new CoverAdapter(Collections.emptyList());
        rootView.recyclerView.setAdapter(coverAdapter);
        coverAdapter.z(true);
        coverAdapter.A(false);
        rootView.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snaps so that one cover settles per swipe.
        pagerSnapHelper.attachToRecyclerView(rootView.recyclerView);
        rootView.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a left inset and every item gets a right one. This
                // gives a 25 dp gap at both ends and between covers.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtil.dp2px(25f);
                }
                outRect.right = DensityUtil.dp2px(25f);
            }
        });

        coverAdapter.addChildClickViewIds(R.id.cl_cover_root);
        coverAdapter.addChildClickViewIds(R.id.cl_mine_account);
        coverAdapter.addChildClickViewIds(R.id.cl_create_book);
        coverAdapter.setOnItemChildClickListener(this::onCoverItemChildClick);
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
        // pendingKey is set from the clicked item before branching, so it is set for every
        // clickable view, including the create entry.
        AppConfig.pendingKey = coverAdapter.getData().get(position).getUUID();
        Log.w(TAG, "onItemChildClick: book id: " + AppConfig.pendingKey);
        if (view.getId() == R.id.cl_cover_root) {
            Navigator.open(getContext(), new MineAccountFragment(), null);
        } else if (view.getId() == R.id.cl_mine_account) {
            runAfterAd(() -> openCoverEdit(position));
        } else if (view.getId() == R.id.cl_create_book) {
            runAfterAd(this::showCreateBookDialog);
        }
    }

    private void openCoverEdit(int position) {
        Navigator.open(getContext(), new EditCoverFragment(), intent -> putBookExtra(position, intent));
    }

    private Unit putBookExtra(int position, Intent intent) {
        // The position is resolved against the adapter data when the intent is built, not when the
        // click happened.
        BookBean bookBean = coverAdapter.getData().get(position);
        // BookBean must implement Parcelable, or this cast throws ClassCastException.
        intent.putExtra("param_data", (Parcelable) bookBean);
        return null;
    }

    private void onSettingsClick(View view) {
        Analytics.trackClick(view);
        Navigator.open(requireActivity(), new SettingFragment(), null);
    }

    private void onEditClick(View view) {
        Analytics.trackClick(view);
        runAfterAd(this::openEditFragment);
    }

    private void openEditFragment() {
        // pendingType 1 with an empty key is the same state that request code 100 sets.
        // onSaveAccountSuccessEvent refreshes only while pendingType is 1.
        AppConfig.pendingType = 1;
        AppConfig.pendingKey = "";
        Navigator.open(getContext(), new EditFragment(), null);
    }

    private void scrollToFirstCover() {
        rootView.recyclerView.scrollToPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Request code 100 opens a new entry and 101 opens the account screen; any other code only
        // logs.
        if (requestCode == 100) {
            AppConfig.pendingType = 1;
            AppConfig.pendingKey = "";
            Navigator.open(getContext(), new EditFragment(), null);
        } else if (requestCode == 101) {
            Navigator.open(getContext(), new MineAccountFragment(), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        homeViewModel.refreshUser();
        updateTipText();
    }

    public final void updateTheme(int type) {
        Log.w(TAG, "updateTheme: theme type： " + type);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rootView.bottomView.getLayoutParams();
        // Only types 0 and 1 change views. Any other type reapplies the current layout params
        // unchanged.
        if (type == 0) {
            rootView.topView.setBackgroundResource(R.mipmap.icon_home_top_bg);
            rootView.cardBgView.setBackgroundResource(R.drawable.shape_home_middle_bg);
            rootView.bottomView.setBackgroundResource(R.mipmap.icon_account_home_bottom_bg);
            rootView.catImage2.setVisibility(View.GONE);
            // The bottom view's aspect ratio is set to match each theme's background image.
            layoutParams.dimensionRatio = "1120:897";
            StatusBarUtil.setColor(requireActivity(), ColorUtil.parseColor("#e7edab"));
        } else if (type == 1) {
            rootView.topView.setBackgroundResource(R.mipmap.icon_home_top_bg2);
            rootView.cardBgView.setBackgroundResource(R.drawable.shape_home_middle_bg2);
            rootView.bottomView.setBackgroundResource(R.mipmap.icon_account_home_bottom_bg2);
            rootView.catImage2.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(requireActivity(), ColorUtil.parseColor("#c2d2ba"));
            layoutParams.dimensionRatio = "1125:669";
        }
        rootView.bottomView.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChangeEvent(ThemeChangeEvent e) {
        Log.d(TAG, "onThemeChangeEvent: type: " + e.getType());
        updateTheme(e.getType());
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
        // The refresh is delayed by AppConfig.DELAY_MS and skipped when the fragment is detached.
        if (AppConfig.pendingType == 1 && getActivity() != null) {
            FrameDelay.handler().postDelayed(this::refreshAfterSaveAccount, AppConfig.DELAY_MS);
        }
    }

    private void showCreateBookDialog() {
        AdTipsDialog.Companion instance = AdTipsDialog.Companion;
        // When the dialog is disabled, the editor opens directly and AppConfig.TAG holds this
        // fragment's simple name.
        if (instance.isEnabled()) {
            instance.show(getChildFragmentManager(), ChooseBookEvent.TYPE_CREATE_ACCOUNT, new AdTipsDialog.Listener() {
                @Override
                public void onConfirm() {
                    checkActivityFinishing();
                    Animation.getInstance().showRewardAd(requireActivity(), new Animation.RewardCallbackAdapter() {

                        @Override
                        public void onAdFailed(String tag) {
                            super.onAdFailed(tag);
                            refreshAfterReward();
                        }

                        @Override
                        public void onRewardFinish(String tag, InitResult initResult) {
                            super.onRewardFinish(tag, initResult);
                            Log.d(TAG, "onRewardFinish: " + initResult);
                            refreshAfterReward();
                            AppConfig.TAG = getClass().getSimpleName();
                            Navigator.open(getContext(), new EditCoverFragment(), null);
                        }
                    });
                }
            });
        } else {
            AppConfig.TAG = getClass().getSimpleName();
            Navigator.open(getContext(), new EditCoverFragment(), null);
        }
    }

    /**
     * This and the three refresh methods below it run after a delay. Each one rechecks
     * getActivity, since the fragment may have detached in the meantime.
     */
    private void refreshAfterAccountEdit() {
        if (getActivity() != null) {
            AdHolder.getInstance().refresh(requireActivity());
        }
    }

    private void refreshAfterCoverEdit() {
        if (getActivity() != null) {
            AdHolder.getInstance().refresh(requireActivity());
        }
    }

    private void refreshAfterSaveAccount() {
        if (getActivity() != null) {
            AdHolder.getInstance().refresh(requireActivity());
        }
    }

    private void refreshAfterSetting() {
        if (getActivity() != null) {
            AdHolder.getInstance().refresh(requireActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMineAccountBackEvent(MineAccountBackEvent e) {
        Log.d(TAG, "MineAccountBackEvent");
        if (getActivity() != null) {
            FrameDelay.handler().postDelayed(this::refreshAfterAccountEdit, AppConfig.DELAY_MS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditCoverBackEvent(EditCoverBackEvent e) {
        Log.d(TAG, "onEditCoverBackEvent");
        if (getActivity() != null) {
            FrameDelay.handler().postDelayed(this::refreshAfterCoverEdit, AppConfig.DELAY_MS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingBackEvent(SettingBackEvent e) {
        Log.d(TAG, "onSettingBackEvent");
        if (getActivity() != null) {
            FrameDelay.handler().postDelayed(this::refreshAfterSetting, AppConfig.DELAY_MS);
        }
    }

    /**
     * Binds one layout_cover_view per BookBean, including the create entry.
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
            // A null or empty book name falls back to the default title.
            tvAccountName.setText(TextUtils.isEmpty(bookTitle) ? "我的记账本" : bookTitle);
            if (!TextUtils.isEmpty(bookBean.getBookCoverPath())) {
                File root = new File(DataPath.ROOT, ResourceType.Cover.getPath());
                // The cover path is stored relative to the cover resource folder under
                // DataPath.ROOT.
                File coverFile = new File(root, bookBean.getBookCoverPath());
                dazRA1cYHhtuA1cYHhtuyAXRyLD2uA1cYHhtuyAXRyLD2.XWW0FYDhfEbhFYDhfEbh0CicFEBBhFYDhfEbh0CicFEBB(getContext())
                        .IsSroUra8DaSoUra8DaSsW0MVYlUSoUra8DaSsW0MVYlU(coverFile).P(ivCover);
            } else {
                HandCoverView.setDefaultCover(ivCover);
            }
            // Null data is shown as a count of 0.
            if (bookBean.getData() == null) {
                tvAccountCount.setText("共0篇");
            } else {
                tvAccountCount.setText("共" + bookBean.getData().size() + "篇");
            }
            // The create entry shows only the create view. Every other book shows the pen, the
            // content and the account area instead.
            holder.setVisible(R.id.iv_cover_pen, !bookBean.isCreate());
            holder.setVisible(R.id.iv_cover_pen_gif, !bookBean.isCreate());
            holder.setVisible(R.id.cl_cover_content, !bookBean.isCreate());
            holder.setVisible(R.id.cl_mine_account, !bookBean.isCreate());
            holder.setVisible(R.id.cl_create_book, bookBean.isCreate());
        }
    }
}

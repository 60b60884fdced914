/*
 * Shows the themes in ThemeStore.THEMES as a two-column grid and lets the user switch the saved
 * theme. Clicking a tile or its icon looks up the tapped theme's id by position. If it differs
 * from the saved id, the handler posts a ThemeChangeEvent, saves the id and rebinds every row.
 * Each bind reads ThemeStore.getTheme() again, so the check mark always follows the stored
 * selection rather than any adapter state.
 */
package com.calsalix.ddsz.user.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.calsalix.ddsz.databinding.FragmentThemeChangeBinding;
import com.calsalix.lib_common.base.BaseBindingFragment;

import ads.app.theme.ThemeStore;
import ads.app.event.ThemeChangeEvent;
import app.core.base.ViewClickUtils;
import com.blankj.utilcode.util.SizeUtils;

import org.greenrobot.eventbus.EventBus;

public class ThemeChangeFragment extends BaseBindingFragment<FragmentThemeChangeBinding> {

    public ThemeAdapter adapter;

    public Boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    public FragmentThemeChangeBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentThemeChangeBinding.inflate(inflater, container, false);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClicked);
        adapter = new ThemeAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // Child clicks on iv_icon only fire for ids registered here; both listeners share one
        // handler so tapping the icon or the rest of the tile acts the same.
        adapter.addChildClickViewIds(R.id.iv_icon);
        adapter.setOnItemClickListener(this::onThemeItemClick);
        adapter.setOnItemChildClickListener(this::onThemeItemClick);

        // 26dp is converted to pixels once, and the decoration uses that value for both outer
        // margins and inner gaps.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(SizeUtils.dp2px(26.0F)));
    }

    /**
     * 主题切换
     */
    private void onThemeItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        int selectedId = ThemeStore.getTheme();
        // The position indexes THEMES directly because the adapter was built on that same list, so
        // rows and entries line up one to one.
        int id = ThemeStore.THEMES.get(position).id;

        if (selectedId != id) {
            // The event goes out before saveTheme, so subscribers running on the posting thread
            // still read the old id from ThemeStore.getTheme().
            EventBus.getDefault().post(new ThemeChangeEvent(id));

            ThemeStore.saveTheme(id);
            // A full refresh is needed because both the previously checked row and the new one
            // change, and their positions are not tracked.
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回按钮
     */
    private void onBackClicked(@NonNull View v) {
        closeActivity();
    }

    @Override
    public void initData() {

    }

    /**
     * 适配器
     */
    public static class ThemeAdapter extends BaseQuickAdapter<ThemeStore.ThemeItem, BaseViewHolder> {
        public ThemeAdapter() {
            super(R.layout.layout_theme_item, ThemeStore.THEMES);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, ThemeStore.ThemeItem item) {
            ImageView ivIcon = holder.getView(R.id.iv_icon);
            ImageView ivCheck = holder.getView(R.id.iv_check);
            ImageView ivCheckStroke = holder.getView(R.id.iv_check_stroke);
            TextView tvTitle = holder.getView(R.id.tv_title);
            ViewClickUtils.cancelAnimation(ivIcon);

            ivIcon.setImageResource(item.icon);
            tvTitle.setText(item.name);

            // The selection is read from ThemeStore on each bind, so a recycled holder is always
            // reset to the checked or unchecked look.
            if (ThemeStore.getTheme() == item.id) {
                ivCheck.setImageResource(R.mipmap.icon_theme_check);
                ivCheckStroke.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_theme_uncheck);
                ivCheckStroke.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 为网格项设置水平和垂直间距
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public GridSpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The cast relies on the GridLayoutManager set in initView.
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = position % spanCount;

            // Example with spacing 60 and 2 spans: column 0 gets left 60 and right 30, column 1
            // gets left 30 and right 60, so outer edges are 60 and the middle gap is 30+30=60.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets a top inset; every row's bottom inset then gives equal
            // vertical gaps of spacing.
            if (position < spanCount) {
                outRect.top = spacing;
            }

            outRect.bottom = spacing;
        }
    }
}

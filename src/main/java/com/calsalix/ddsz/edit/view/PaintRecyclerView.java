/*
 * setData builds a PaintAdapter over the list in a three-column grid and routes taps on card_item
 * to onPick. onPick either posts at once or opens AdTipsDialog, whose action starts a reward ad.
 * In the ad path, postPaintEvent runs from the ad's onFinish unless it reports ERROR.
 * postPaintEvent posts a ChoosePaintEvent on the default EventBus and finishes the host activity.
 * The paid path is taken only when the host is a FragmentActivity and shouldShow agrees.
 */
package com.calsalix.ddsz.edit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.edit.data.PaintData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;

import ads.app.model.event.ChoosePaintEvent;
import ads.core.reward.RewardAdManager;
import ads.editor.AdTipsType;
import ads.sdk.InitResult;
import app.core.base.ViewClickUtils;
import app.main.common.utils.resource.HandResourceUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

/**
 * Grid of brushes or tapes of one type; a pick posts the paint event and closes the screen.
 * A paint that is not free goes through the tapes reward tip first.
 */
public class PaintRecyclerView extends RecyclerView {
    public PaintRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(List<PaintData> list) {
        // A null or empty list returns before any adapter is set, so the previous adapter and its
        // items stay on screen.
        if (list == null || list.isEmpty()) {
            return;
        }
        PaintAdapter adapter = new PaintAdapter(list);
        adapter.setAnimationEnable(true);
        // Three columns means, for example, that seven items fill rows of 3, 3 and 1.
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        // setData can run more than once, and decoration offsets add up. The count check stops a
        // second 16dp gap from stacking on the first.
        if (getItemDecorationCount() == 0) {
            addItemDecoration(new ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                    // Only the top is set, so every row, the first included, gets 16dp above it
                    // and no side or bottom gap.
                    outRect.top = SizeUtils.dp2px(16.0F);
                }
            });
        }
        setAdapter(adapter);
        // Clicks are taken on the card_item child rather than the whole row, which is why a
        // child-click listener is used.
        adapter.addChildClickViewIds(R.id.card_item);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onPick(adapter.getData().get(position)));
    }

    private void onPick(PaintData data) {
        // If this does not resolve to a FragmentActivity, the tip path is skipped. A null activity
        // still reaches postPaintEvent, which then posts without finishing.
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        if (!data.isFree() && activity instanceof FragmentActivity
                && AdTipsDialog.Companion.shouldShow(AdTipsType.TYPE_USE_TAPS)) {
            AdTipsDialog.Companion.show(((FragmentActivity) activity).getSupportFragmentManager(), AdTipsType.TYPE_USE_TAPS,
                    () -> RewardAdManager.getInstance().startShow(activity, new RewardAdManager.RewardCallbackAdapter() {
                        @Override
                        public void onFinish(String id, InitResult status) {
                            super.onFinish(id, status);
                            // Any result except ERROR counts as earned: the tip is marked shown
                            // and the paint is posted. On ERROR nothing is posted and the screen
                            // stays open.
                            if (status != InitResult.ERROR) {
                                AdTipsDialog.Companion.markShown(AdTipsType.TYPE_USE_TAPS);
                                postPaintEvent(data, activity);
                            }
                        }
                    }));
        } else {
            postPaintEvent(data, activity);
        }
    }

    private void postPaintEvent(PaintData data, Activity activity) {
        EventBus.getDefault().post(new ChoosePaintEvent(data));
        if (activity != null) {
            activity.finish();
        }
    }

    public static class PaintAdapter extends BaseQuickAdapter<PaintData, BaseViewHolder> {

        public PaintAdapter(@Nullable List<PaintData> list) {
            super(R.layout.layout_item_background_grid, list);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, PaintData data) {
            // Holders are recycled, so the card's scale is reset on every bind.
            ViewClickUtils.resetScale(holder.getView(R.id.card_item));
            ImageView icon = holder.getView(R.id.iv_icon);
            // A null preview is replaced by an empty string so that startsWith cannot throw.
            String preview = data.getPreview() == null ? "" : data.getPreview();
            // A colour preview is a solid fill; a file name is read from the copied asset folder.
            if (preview.startsWith("#")) {
                // parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
                // any other text that starts with #.
                Glide.with(icon).load(new ColorDrawable(Color.parseColor(preview))).into(icon);
            } else {
                // The file is ASSETS_DIR, then the type's path, then the preview name. For
                // example, preview "a.png" with type path "brush" gives ASSETS_DIR/brush/a.png.
                Glide.with(icon).load(new File(new File(HandResourceUtils.ASSETS_DIR, data.getType().getPath()), preview)).into(icon);
            }
        }
    }
}

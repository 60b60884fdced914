/*
 * A ConstraintLayout that inflates a cover layout and shows an account book's title, page count
 * and cover image. Glide loads cover images from the Cover subdirectory of
 * HandResourceUtils.ASSETS_DIR. When no background name is given, the default cover is used, and
 * it is first copied from the bundled assets on an IO thread if it is missing. setIsPreview wires
 * the clicks. Outside preview mode, taps on the root and the account area play haptic feedback and
 * then go to the listeners set through the two setter methods. The constructor calls
 * setIsPreview(false), so a new view starts out clickable.
 */
package com.calsalix.ddsz.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.LayoutCoverViewBinding;
import com.calsalix.ddsz.user.manager.HandViewModel;

import com.bumptech.glide.Glide;
import app.main.common.utils.resource.HandResourceUtils;
import app.core.base.ViewClickUtils;
import ads.base.lib.PageRouter;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;

public class HandCoverView extends ConstraintLayout {
    public LayoutCoverViewBinding binding;
    public OnClickListener coverClickListener;
    public OnClickListener editClickListener;

    public HandCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so the binding's root sits inside it.
        binding = LayoutCoverViewBinding.inflate(inflater, this, true);
        initViewModel();
    }

    /**
     * The root's click handler reads the listener through this method when a click happens. A
     * listener set later therefore takes effect without any rewiring.
     */
    public static OnClickListener getCoverClickListener(HandCoverView view) {
        return view.coverClickListener;
    }

    /**
     * This method is static, so it works on any ImageView and not just this view's cover.
     */
    public static void setDefaultCover(ImageView ivCover) {
        File baseDir = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Cover.getPath());
        File coverFile = new File(baseDir, "default_cover.png");
        if (coverFile.exists()) {
            Glide.with(ivCover.getContext())
                    .load(coverFile)
                    .into(ivCover);
        } else {
            // Copy the bundled default cover into the cover directory in the background
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                @Override
                public String doInBackground() throws Throwable {
                    Log.d("Hand=="+ "CoverView", "doInBackground: 开始拷贝默认封面数据");
                    // Both directories are created so that the copy target's parent folder exists.
                    FileUtils.createOrExistsDir(HandResourceUtils.ASSETS_DIR);
                    FileUtils.createOrExistsDir(baseDir);
                    ResourceUtils.copyFileFromAssets("cover" + File.separator + "default_cover.png", coverFile.getPath());
                    // The returned name is only used in the success log.
                    return "default_cover.png";
                }

                @Override
                public void onSuccess(String s) {
                    Log.d("Hand=="+ "CoverView", "onSuccess: 拷贝封面成功, path: " + s + ", " + Thread.currentThread().getName());
                    Glide.with(ivCover)
                            .load(coverFile)
                            .error(R.mipmap.icon_account_launcher)
                            .into(ivCover);
                }

                @Override
                public void onFail(Throwable t) {
                    // On failure the error is only logged, and the ImageView keeps its current
                    // content.
                    Log.d("Hand=="+ "CoverView", "onFail: ");
                }
            });
        }
    }



    /**
     * The haptic feedback plays even when no edit listener is set.
     */
    private void onEditCoverClicked(View v) {
        ViewClickUtils.performHaptic(v);
        if (editClickListener != null) {
            editClickListener.onClick(v);
        }
    }
    public void setPageCount(int count) {
        binding.tvAccountCount.setText("共" + count + "篇");
    }
    public final void initViewModel() {
        // The ViewModel lookup runs only when the context resolves to an activity, but
        // setIsPreview below runs in every case.
        AppCompatActivity activity = PageRouter.findActivity(getContext());
        if (activity != null) {
            HandViewModel handViewModel = new ViewModelProvider(activity).get(HandViewModel.class);
        }
        setIsPreview(false);
    }

    public void refreshData(String title, String bg) {
        Log.i("Hand=="+ "CoverView", "refreshData: " + title + ", " + bg);
        // A null or empty title is replaced by a fixed default label.
        if (TextUtils.isEmpty(title)) {
            title = "我的记账本";
        }
        binding.tvAccountName.setText(title);
        // bg is a file name inside the Cover directory, and Glide loads it directly without
        // checking that it exists.
        if (!TextUtils.isEmpty(bg)) {
            File baseDir = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Cover.getPath());
            File image = new File(baseDir, bg);
            Glide.with(getContext())
                    .load(image)
                    .into(binding.ivCover);
        } else {
            setDefaultCover(binding.ivCover);
        }

    }
    public void setIsPreview(boolean isPreview) {
        // Preview mode hides the settings icon and removes both click handlers, so the stored
        // listeners are never called while it is on.
        if (isPreview) {
            binding.ivAccountSetting.setVisibility(View.GONE);
            binding.clMineAccount.setOnClickListener(null);
            binding.getRoot().setOnClickListener(null);
        } else {
            binding.clMineAccount.setOnClickListener(this::onEditCoverClicked);
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickUtils.performHaptic(v);
                    if (HandCoverView.getCoverClickListener(HandCoverView.this) != null) {
                        HandCoverView.getCoverClickListener(HandCoverView.this).onClick(v);
                    }
                }
            });
        }
    }

    /**
     * The listener is only stored here, and it is read when a click happens.
     */
    public void setOnCoverClickListener(OnClickListener listener) {
        this.coverClickListener = listener;
    }

    public void setOnEditCoverClickListener(OnClickListener listener) {
        this.editClickListener = listener;
    }

}

/*
 * A screen for cutting out part of an image by painting over it. initData reads the image path
 * from the activity intent, loads the bitmap off the main thread, shows it in ivContent, and then
 * fits the cutoutOriginal painting layer and the cutoutPreview layer exactly over the displayed
 * image bounds. Strokes collected by cutoutOriginal drive undo, redo and restore, and the preview
 * while the preview button is held. saveCutout masks the full-resolution image with those strokes
 * and writes a PNG. The result path goes out as a FilePathEvent before the screen closes.
 */
package com.calsalix.ddsz.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.core.clip.CutoutStroke;
import ads.core.clip.EditorUtils;
import ads.app.event.FilePathEvent;
import ads.base.lib.PageRouter;
import ads.ui.dialog.AlertDialogFactory;
import app.core.base.ViewClickUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.databinding.FragmentCutoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class CutoutFragment extends BaseHandFragment<FragmentCutoutBinding> {


    /**
     * Set by initData from the "file_path" intent extra. saveCutout reads it again on a background
     * thread to reload the image, and posts it unchanged when nothing was painted.
     */
    public String filePath;

    private void onUndoClick(View it) {
        ViewClickUtils.performHaptic(it);
        binding.cutoutOriginal.undo();
    }

    private void onRedoClick(View it) {
        ViewClickUtils.performHaptic(it);
        binding.cutoutOriginal.redo();
    }

    /**
     * Callback from the restore confirmation dialog; strokes are cleared only when the user
     * confirms. Null is returned to satisfy the Kotlin Unit return type.
     */
    private Unit onRestoreConfirm(Boolean it) {
        if (it) {
            binding.cutoutOriginal.clear();
        }
        return null;
    }

    private void onRestoreClick(View it) {
        ViewClickUtils.performHaptic(it);
        AlertDialogFactory.INSTANCE.createConfirmDialog(requireActivity(), "还原之前编辑将无法恢复，确认还原？", "确认", "取消", this::onRestoreConfirm);
    }

    /**
     * The title bar back button closes directly, without the discard dialog that the system back
     * key shows.
     */
    private void onBackListener(View it) {
        closeActivity();
    }

    private void onSaveClickListener(View it) {
        ViewClickUtils.performHaptic(it);
        saveCutout();
    }

    /**
     * Returning true consumes the back press, so leaving always goes through the confirmation in
     * onBackClick.
     */
    @Override
    public boolean onBackPressedIntercept() {
        onBackClick();
        return true;
    }

    public final void onBackClick() {
        Log.d(TAG, "onBackClick: ");
        AlertDialogFactory.INSTANCE.createConfirmDialog(requireActivity(), "是否放弃抠图?", "确认", "取消", new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean confirmed) {
                if (confirmed) {
                    closeActivity();
                }
                return null;
            }
        });
    }

    /**
     * With no strokes, the original path is posted and the screen closes, so no background work or
     * loading dialog runs.
     */
    public final void saveCutout() {
        Log.w(TAG, "onSaveClick: ");
        List<CutoutStroke> data = binding.cutoutOriginal.getData();
        if (data.isEmpty()) {
            EventBus.getDefault().post(new FilePathEvent(filePath));
            closeActivity();
            return;
        }
        showAdLoading();

        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // Reloads the image at its full resolution rather than reusing the scaled bitmap
                // shown on screen.
                Bitmap originalBitmap = Glide.with(requireActivity()).asBitmap()
                        .load(filePath)
                        .submit().get();

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                Bitmap pathBitmap = CutoutOriginal.renderBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), data);
                Bitmap newBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newBitmap);
                // The save/restore pair limits the scale below to the mask drawing step.
                canvas.save();

                canvas.drawBitmap(originalBitmap, 0, 0, paint);

                // keep only the parts of the original covered by the painted paths
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                // Maps on-screen preview coordinates to image pixels. The preview width matches
                // the displayed image width set in updateImageLayout. For example, a 2000px-wide
                // image shown 1000px wide gives scale 2, so mask pixel (x, y) lands at (2x, 2y).
                float scale = originalBitmap.getWidth() * 1.0f / binding.cutoutPreview.getWidth();
                canvas.scale(scale, scale, 0f, 0f);
                canvas.drawBitmap(pathBitmap, 0, 0, paint);
                // Clears the mode so this paint no longer applies DST_IN.
                paint.setXfermode(null);

                canvas.restore();

                String outName = "cutout_" + System.currentTimeMillis() + ".png";

                // The same scale is passed on, so the stroke data, which is in view coordinates,
                // can be mapped to the image size.
                Bitmap bitmap = EditorUtils.createClipBitmap(newBitmap, data, scale);
                String path = EditorUtils.saveBitmap(bitmap, outName);
                Log.d(TAG, "doInBackground: ==end== " + path);
                return path;
            }

            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: " + result);
                // Skips UI work if the activity is gone or finishing, because the load may finish
                // after the user leaves.
                if (getActivity() == null || getActivity().isFinishing()) return;
                dismissAdLoading();
                // An empty path still closes the screen, but only after a failure toast. An
                // exception instead goes to onFail, which leaves the screen open.
                if (!TextUtils.isEmpty(result)) {
                    EventBus.getDefault().post(new FilePathEvent(result));
                    closeActivity();
                } else {
                    ToastUtils.showShort("保存失败");
                    closeActivity();
                }
            }

            @Override
            public void onFail(Throwable e) {
                Log.e(TAG, "onFail: ", e);
                dismissAdLoading();
                ToastUtils.showShort("保存失败");
            }
        });
    }

    @Override
    public FragmentCutoutBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return FragmentCutoutBinding.inflate(inflater, container, false);
    }

    /**
     * Shared scratch buffer, overwritten by every getMatrixValue call.
     */
    public static final float[] matrixValues = new float[9];

    /**
     * Takes the length of the matrix's first column, sqrt(scaleX² + skewY²), so the result is the
     * horizontal scale even if the matrix also rotates. For example, scaleX 0.6 and skewY 0.8 give
     * 1.0. A null matrix yields 0, which collapses the layers sized from it.
     */
    public static float getMatrixScale(Matrix matrix) {
        if (matrix == null) return 0f;
        return (float) Math.sqrt((float) Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2) + (float) Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    /**
     * MSCALE_X // 0
     * MSKEW_X  // 1
     * MTRANS_X // 2
     * MSKEW_Y  // 3
     * MSCALE_Y // 4
     * MTRANS_Y // 5
     * MPERSP_0 // 6
     * MPERSP_1 // 7
     * MPERSP_2 // 8
     */
    public static float getMatrixValue(Matrix matrix, int which) {
        // Copies all nine values into the shared buffer and returns the one at the given index.
        matrix.getValues(matrixValues);
        return matrixValues[which];
    }

    /**
     * The "file_path" key must match the one initData reads back from the activity intent.
     */
    public static void start(Context context, String filePath) {

        PageRouter.show(context, new CutoutFragment(), v -> {
            v.putExtra("file_path", filePath);
            return null;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initPreviewTouch() {
        binding.llPreview.setOnTouchListener((v, event) -> onPreviewTouch(v, event));
    }

    /**
     * Pressing shows the rendered cutout of the current strokes in place of the image and the
     * painting layer. Releasing or cancelling switches back, so an interrupted gesture does not
     * leave the preview showing. Returning true keeps the later events of the gesture coming here,
     * which is what delivers the up event.
     */
    private boolean onPreviewTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Log.w(TAG, "initPreviewButton: 展示 preview");
            binding.ivContent.setVisibility(View.INVISIBLE);
            binding.cutoutOriginal.setVisibility(View.INVISIBLE);
            binding.cutoutPreview.setVisibility(View.VISIBLE);
            binding.cutoutPreview.setPaintData(binding.cutoutOriginal.getData());
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            Log.w(TAG, "initPreviewButton: 展示 原图");
            binding.ivContent.setVisibility(View.VISIBLE);
            binding.cutoutOriginal.setVisibility(View.VISIBLE);
            binding.cutoutPreview.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(it -> onBackListener(it));
        ViewClickUtils.resetScale(binding.llSave);
        binding.llSave.setOnClickListener(it -> onSaveClickListener(it));
        initPreviewTouch();
        initEditActions();
    }

    @Override
    public void initData() {
        // Guarded because getActivity() or its intent may be null here. The empty-path check below
        // then handles that case.
        try {
            filePath = getActivity().getIntent().getStringExtra("file_path");
        } catch (Throwable e) {
            Log.e(TAG, "initData: ", e);
        }
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            ToastUtils.showShort("数据异常");
            closeActivity();
            return;
        }
        // The preview gets the path before the bitmap loads, so it can be shown as soon as the
        // layout is set.
        binding.cutoutPreview.setFilePath(filePath);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {

            @Override
            public Bitmap doInBackground() throws Throwable {
                return Glide.with(requireActivity()).asBitmap()
                        .load(filePath)
                        .submit().get();
            }

            // align the paint layers with the bounds of the displayed image
            private void updateImageLayout() {
                Drawable drawable = binding.ivContent.getDrawable();
                if (drawable != null) {
                    float scale = getMatrixScale(binding.ivContent.getImageMatrix());
                    float width = drawable.getIntrinsicWidth() * scale;
                    float height = drawable.getIntrinsicHeight() * scale;
                    Log.d(TAG, "onSuccess: " + width + ", " + height + " || " + binding.ivContent.getWidth() + ", " + binding.ivContent.getHeight());
                    float left = binding.ivContent.getLeft() + (binding.ivContent.getWidth() - width) / 2f;
                    float top = binding.ivContent.getTop() + (binding.ivContent.getHeight() - height) / 2f;
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cutoutPreview.getLayoutParams();
                    lp.leftMargin = (int) left;
                    lp.topMargin = (int) top;
                    lp.width = (int) width;
                    lp.height = (int) height;
                    binding.cutoutPreview.setLayoutParams(lp);

                    lp = (ConstraintLayout.LayoutParams) binding.cutoutOriginal.getLayoutParams();
                    lp.leftMargin = (int) left;
                    lp.topMargin = (int) top;
                    lp.width = (int) width;
                    lp.height = (int) height;
                    binding.cutoutOriginal.setLayoutParams(lp);
                }
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap == null || getActivity() == null || getActivity().isFinishing())
                    return;

                binding.ivContent.setImageBitmap(bitmap);
                // Posted so it runs after layout, once the image matrix reflects the new bitmap.
                binding.ivContent.post(() -> updateImageLayout());
            }
        });
    }

    public final void initEditActions() {
        ViewClickUtils.resetScale(binding.llRestore);
        ViewClickUtils.resetScale(binding.llUndo);
        ViewClickUtils.resetScale(binding.llRedo);
        binding.llUndo.setOnClickListener(it -> onUndoClick(it));
        binding.llRedo.setOnClickListener(it -> onRedoClick(it));
        binding.llRestore.setOnClickListener(it -> onRestoreClick(it));
        // Both buttons start disabled until the painting layer reports non-empty stacks through
        // the listener below.
        binding.llUndo.setClickable(false);
        binding.llRedo.setClickable(false);
        // Called by cutoutOriginal with its current undo and redo stack sizes whenever its strokes
        // change.
        binding.cutoutOriginal.setOnPaintLayerDataChange(new CutoutOriginal.OnDataChangeListener() {
            @Override
            public void onDataChange(int undoStackCount, int redoStackCount) {
                // llUndo follows the undo stack count and llRedo follows the redo stack count; 0.6
                // alpha marks the disabled state.
                if (undoStackCount > 0) {
                    binding.llUndo.setClickable(true);
                    binding.llUndo.setAlpha(1f);
                } else {
                    binding.llUndo.setClickable(false);
                    binding.llUndo.setAlpha(0.6f);
                }

                if (redoStackCount > 0) {
                    binding.llRedo.setClickable(true);
                    binding.llRedo.setAlpha(1f);
                } else {
                    binding.llRedo.setClickable(false);
                    binding.llRedo.setAlpha(0.6f);
                }
            }
        });
    }
}

/*
 * Runs a layered, multi-page editing screen built around binding.handEditView, wiring the title
 * bar, main menu, sub menu, pager menu, color panel and page buttons to editor calls. Chooser
 * screens answer through EventBus, and the subscribers here turn each event into layer data for
 * the editor. initData loads saved layers when the hosting activity passes an edit_uuid, and
 * applyLayer hands them to the editor. Back and save both open a title dialog, which either closes
 * the activity or saves through handViewModel.saveData and then closes. Interstitial ads run on a
 * main-looper handler timer that is armed in initView, armed again after each ad result and
 * cleared in onDestroyView, with isAdShow shared across these steps.
 */
package com.calsalix.ddsz.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ddjs.ddsz.R;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.FragmentEditBinding;
import com.calsalix.ddsz.edit.data.LayerBean;
import com.calsalix.ddsz.edit.data.PaintData;
import com.calsalix.ddsz.edit.fragment.ChooseBackgroundFragment;
import com.calsalix.ddsz.edit.fragment.ChoosePaintFragment;
import com.calsalix.ddsz.edit.fragment.ChooseStickerFragment;
import com.calsalix.ddsz.edit.view.menu.MenuPagerView;
import com.calsalix.ddsz.edit.view.menu.MenuSubView;
import com.calsalix.ddsz.edit.view.menu.MenuView;
import com.calsalix.ddsz.editor.CutoutFragment;
import com.calsalix.ddsz.user.bean.BookBean;
import com.calsalix.ddsz.user.bean.HandBean;
import com.calsalix.ddsz.user.bean.HandUserBean;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import ads.app.event.ChooseBookEvent;
import ads.app.event.ChooseEvent;
import ads.app.event.FilePathEvent;
import ads.app.model.event.SaveAccountSuccessEvent;
import ads.app.model.event.TextAddChangeEvent;
import ads.app.model.event.ChooseBackgroundEvent;
import ads.app.model.event.ChoosePaintEvent;
import ads.base.lib.PageRouter;
import ads.editor.layer.BgData;
import ads.model.InterstitialAdManager.Listener;
import ads.sdk.InitResult;
import app.core.base.ViewClickUtils;
import app.main.common.utils.resource.HandResourceUtils;
import app.sdk.ads.manager.AdManager;
import core.app.data.config.store.AppConfig;
import handbook.module.edit.support.engine.PickerImageEngine;
import kotlin.Unit;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;

/**
 * 手帐编辑
 */
public class EditFragment extends BaseHandFragment<FragmentEditBinding> implements Listener {

    /**
     * Set only by applyLayer, so it stays null for a new document, where editUuid is empty and
     * nothing is loaded.
     */
    public LayerBean layerBean;

    /**
     * Empty means a new document. initData replaces it with the edit_uuid extra, which can be null
     * when the extra is absent, and TextUtils.isEmpty treats null as empty. The value is used to
     * find the current title and is passed to saveData.
     */
    public String editUuid = "";
    /**
     * Holds the most recent dialog from showHandDialog, so onChooseBookEvent can find its book
     * name view; it is never set back to null.
     */
    public AlertDialog dialog;
    /**
     * Main-looper handler, so the ad is shown on the UI thread. checkAndShowInterstitial only
     * posts delayed message 1, and onDestroyView removes any pending ones.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Log.d(TAG, "handleMessage: mIsAdShow: " + isAdShow);
                if (!isAdShow) {//插屏广告展示中则不再展示
                    // Passing this as the listener routes onShow and onResult back here, which set
                    // isAdShow and arm the next timer.
                    ads.model.InterstitialAdManager.getInstance().showWithListener(requireActivity(), EditFragment.this);
                }
            }
        }
    };
    /**
     * True from onShow until onResult or onDestroyView.
     */
    public boolean isAdShow = false;

    private void onAddPageClick(View view) {
        ViewClickUtils.performHaptic(view);
        binding.handEditView.addPage();
    }

    private void onRemovePageClick(View view) {
        ViewClickUtils.performHaptic(view);
        binding.handEditView.removePage();
    }

    private void onBackClick(View view) {
        // handleBack returns true when the editor consumed the back itself; only otherwise does
        // the dialog open in exit mode.
        if (!binding.handEditView.handleBack()) {
            showHandDialog(true);
        }
    }

    private void onCloseClick(View view) {
        // The right title-bar icon opens the dialog in save mode (isBack false), where confirming
        // without the check box does nothing.
        showHandDialog(false);
    }

    /**
     * Compresses the picker's chosen files with Luban and reports each result through callBack:
     * the compressed file's absolute path on success, or null on error. ignoreBy(100) sets Luban's
     * size threshold below which a file is not compressed.
     */
    private void startCompress(Context context, ArrayList paths, OnKeyValueResultCallbackListener callBack) {
        Log.d(TAG, "压缩-onStartCompress: ");
        Luban.Builder builder = Luban.with(context);
        builder.load(paths);
        builder.ignoreBy(100);
        builder.setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
                Log.d(TAG, "压缩-onStart: ");
            }

            @Override
            public void onSuccess(String originalPath, File compressImageFile) {
                Log.d(TAG, "压缩-onSuccess: ");
                if (callBack != null) {
                    callBack.onCallback(originalPath, compressImageFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String originalPath, Throwable error) {
                Log.d(TAG, "压缩-onError: ");
                if (callBack != null) {
                    callBack.onCallback(originalPath, null);
                }
            }
        });
        builder.launch();
    }

    /**
     * Handles three cases. Exit mode without the check box posts SaveAccountSuccessEvent(false)
     * and closes. Any checked confirm saves. Save mode without the check box does nothing. It
     * returns null because the Kotlin callback expects Unit.
     */
    private Unit onDialogConfirm(boolean isBack, Boolean isCheck, String value) {
        if (!isCheck && isBack) {
            //未选中直接退出
            EventBus.getDefault().post(new SaveAccountSuccessEvent(false));
            closeActivity();
        } else if (isCheck) {//勾选保存
            showAdLoading();
            // The title is looked up again here because AppConfig.pendingKey may have changed
            // while the dialog was open. Example: an entry from book A, with book B picked and the
            // field left blank, finds no match in B, so getHandTitle gives "" and the title falls
            // through to "无题".
            String handTitle = getHandTitle();
            if (TextUtils.isEmpty(value)) {
                value = handTitle;
            }
            if (TextUtils.isEmpty(value)) {
                value = "无题";
            }
            binding.handEditView.setCurrentLayer(null);//保存前，取消编辑
            // Saves into the book keyed by AppConfig.pendingKey under editUuid. The loading view
            // shown above is dismissed in onSaveResult.
            handViewModel.saveData(binding.handEditView, AppConfig.pendingKey, value, binding.handEditView.getLayerBean(), editUuid, (Boolean success) -> onSaveResult(success));
        }
        return null;
    }

    private Unit onChooseBookClick() {
        // The book picked there comes back as a ChooseBookEvent, which onChooseBookEvent applies
        // to the open dialog.
        PageRouter.show(requireActivity(), new ChooseBookFragment(), null);
        return null;
    }

    /**
     * Dismisses the loading view in both cases. Only a successful save posts
     * SaveAccountSuccessEvent(true) and closes the activity; a failure shows a toast and leaves
     * the editor open so the user can try again.
     */
    private Unit onSaveResult(Boolean success) {
        dismissAdLoading();
        if (success) {//保存成功
            EventBus.getDefault().post(new SaveAccountSuccessEvent(true));
            closeActivity();
        } else {
            Toast.makeText(requireActivity(), "保存失败", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Opens a single-image gallery picker with Luban compression and passes the chosen file's path
     * to CutoutFragment. Nothing is added to the editor here; a cancelled pick only logs.
     */
    public final void onCutoutClick() {
        Log.w(TAG, "onCutoutClick: ");
        PictureSelectionModel picker = PictureSelector.create(requireActivity()).openGallery(SelectMimeType.ofImage());
        picker.setCompressEngine((CompressFileEngine) (context, paths, callback) -> {
            startCompress(context, paths, callback);
        });
        picker.setImageEngine(PickerImageEngine.create());
        picker.setMaxSelectNum(1);
        picker.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> mediaItems) {
                if (mediaItems != null && mediaItems.size() > 0) {
                    LocalMedia mediaItem = mediaItems.get(0);
                    // Prefers the available path and falls back to the raw path when it is empty.
                    String path = mediaItem.getAvailablePath();
                    if (TextUtils.isEmpty(path)) {
                        path = mediaItem.getPath();
                    }
                    String name = new File(path).getName();
                    Log.d(TAG, "onResult: file name: " + name);
                    Log.d(TAG, "onResult: " + mediaItem.getAvailablePath() + ", " + mediaItem.getWidth() + ", " + mediaItem.getPath() + ", " + mediaItem.getMimeType() + ", " + mediaItem.getSize());
                    CutoutFragment.start(requireActivity(), path);
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onCancel: ");
            }
        });
    }

    /**
     * 显示手帐弹窗
     *
     * @param isBack true 保存并退出
     *               false 保存
     */
    public final void showHandDialog(boolean isBack) {
        // The dialog is prefilled with the current title. The first callback receives the check
        // state and the typed title, and the second opens the book chooser. isBack is captured, so
        // one dialog keeps its exit or save mode.
        dialog = ads.ui.dialog.AlertDialogFactory.INSTANCE.createEditDialog(requireActivity(),
                "手帐标题",
                getHandTitle(),
                (Boolean isCheck, String title) -> {
                    return onDialogConfirm(isBack, isCheck, title);
                }, () -> {
                    return onChooseBookClick();
                });
    }

    /**
     * 获取手帐标题
     */
    public final String getHandTitle() {
        //获取标题
        HandUserBean value = handViewModel.getUserBeanLiveData().getValue();
        // Returns the title of the first entry in the pending book whose UUID equals editUuid. It
        // gives "" when there is no user data, no book, no entry list, or no match, which is the
        // case for a new document.
        if (value == null) {
            return "";
        }
        // The book is chosen by AppConfig.pendingKey, so after a book change the search runs in
        // the newly picked book.
        BookBean bookBean = value.getBookBean(AppConfig.pendingKey);
        if (bookBean != null && bookBean.getData() != null) {
            for (int i = 0; i < bookBean.getData().size(); i++) {
                HandBean handBean = bookBean.getData().get(i);
                if (TextUtils.equals(handBean.getUUID(), editUuid)) {
                    return handBean.getTitle();
                }
            }
        }
        return "";
    }

    @Override
    public void onShow(String unitId) {
        Log.d(TAG, "onInterstitialShow: ");
        isAdShow = true;
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onResult(String unitId, InitResult result) {
        Log.d(TAG, "onInterstitialFinish: result: " + result);
        isAdShow = false;
        checkAndShowInterstitial();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBackgroundEvent(ChooseBackgroundEvent event) {
        Log.d(TAG, "onChooseBackgroundEvent: " + event);
        if (event != null && event.getBgBean() != null && binding.handEditView != null) {
            ads.editor.layer.LayerData editData = new ads.editor.layer.LayerData();
            editData.setType(ResourceType.Bg);
            BgData data = new BgData();
            data.setHead(event.getBgBean().getHeadName());
            data.setFoot(event.getBgBean().getFootName());
            data.setRepeat(event.getBgBean().getRepeatName());
            if (event.getBgBean().isColorMode()) {
                data.setPreview(event.getBgBean().getPreview());
            }
            editData.setBgData(data);
            binding.handEditView.setBackgroundData(editData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseBookEvent(ChooseBookEvent event) {
        Log.d(TAG, "ChooseBookEvent: " + event);
        // The chosen book is applied only while the title dialog has a book name view. With no
        // dialog the event changes nothing, including AppConfig.pendingKey.
        if (event != null && dialog != null && event.getBookBean() != null) {
            // findViewById on the dialog returns null when it has no such view, and then the event
            // is dropped.
            TextView bookNameView = dialog.findViewById(R.id.tv_book_name);
            if (bookNameView != null) {
                // pendingKey is shared global state: it picks both the book saveData writes into
                // and the book getHandTitle searches.
                AppConfig.pendingKey = event.getBookBean().getUUID();
                // A blank book name is shown as the default "我的记账本".
                if (TextUtils.isEmpty(event.getBookBean().getBookName())) {
                    bookNameView.setText("我的记账本");
                } else {
                    bookNameView.setText(event.getBookBean().getBookName());
                }
            }
        }
    }

    /**
     * 显示广告
     */
    public final void checkAndShowInterstitial() {
        // Both conditions must hold: a positive editorInterstitialTime and a ready ad, so a zero
        // or negative time turns the editor ads off. Example: a value of 30000 posts message 1 to
        // fire 30 seconds later.
        Log.d(TAG, "checkAndShowInterstitial: editorInterstitialTime: " + AppConfig.editorInterstitialTime + ", isInterstitialEnable: " + AdManager.getInstance().isInterstitialReady());
        if (AppConfig.editorInterstitialTime > 0 && AdManager.getInstance().isInterstitialReady()) {
            handler.sendEmptyMessageDelayed(1, AppConfig.editorInterstitialTime);
        } else {
            Log.d(TAG, "checkAndShowInterstitial: 不满足条件");
        }
    }

    public MenuPagerView getPagerView() {
        return binding.pagerMenuView;
    }

    public MenuView getMenuView() {
        return binding.menuView;
    }

    public MenuSubView getSubMenuView() {
        return binding.subMenuView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextAddChangeEvent(TextAddChangeEvent event) {
        Log.d(TAG, "onTextAddChangeEvent: " + event);
        // Hands the text layer and its edit flag to the editor, which decides between updating and
        // adding.
        if (event != null && event.getTextLayerData() != null && binding.handEditView != null) {
            binding.handEditView.addTextLayer(event.isEdit(), event.getTextLayerData());
        }
    }

    /**
     * Applies the result of loadLayerBean. A null result means there was nothing to load, so it
     * starts a one-page model with an empty layer list; otherwise it uses the loaded bean as is.
     */
    private Unit applyLayer(LayerBean bean) {
        if (bean == null) {//说明没有编辑内容，创建新的
            layerBean = new LayerBean();
            layerBean.setPageCount(1);
            layerBean.setData(new ArrayList<>());
        } else {
            layerBean = bean;
        }
        binding.handEditView.setData(layerBean);
        return null;
    }

    /**
     * 选择贴纸
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseEvent(ChooseEvent event) {
        Log.d(TAG, "onChooseEvent: " + event);
        // Only Sticker and Image types create layers, and any other type is ignored. The file key
        // is the name under the matching resource folder, for example the name copied into the
        // Image folder by onCutoutEvent or the picture picker.
        if (event != null && binding != null && binding.handEditView != null) {
            if (event.getType() == ResourceType.Sticker) {//贴纸
                ads.editor.layer.LayerData editData = new ads.editor.layer.LayerData();
                editData.setType(ResourceType.Sticker);
                editData.setFileKey(event.getFileKey());
                binding.handEditView.addLayer(editData);
            } else if (event.getType() == ResourceType.Image) {//图片
                ads.editor.layer.LayerData editData = new ads.editor.layer.LayerData();
                editData.setType(ResourceType.Image);
                editData.setFileKey(event.getFileKey());
                binding.handEditView.addLayer(editData);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCutoutEvent(FilePathEvent event) {
        Log.d(TAG, "CutoutEvent: " + event);
        if (event != null) {//图片抠图事件
            // Handles a finished cutout by copying its output file, then re-enters the normal
            // image flow.
            File file = new File(event.getFilePath());
            String name = file.getName();
            Log.d(TAG, "onResult: file name: " + name);
            // The picked file is copied to HandResourceUtils.ASSETS_DIR/<Image path>/<name>. Two sources with the
            // same file name map to the same target.
            File image = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Image.getPath());
            //把原始图片拷贝到Image
            FileUtils.copy(file, new File(image, name));
            // Posting a ChooseEvent instead of calling addLayer directly reuses onChooseEvent,
            // which builds the Image layer from the copied name.
            EventBus.getDefault().post(new ChooseEvent(ResourceType.Image, name));
        }
    }


    /**
     * 选择画笔
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChoosePaintEvent(ChoosePaintEvent event) {
        Log.d(TAG, "onChoosePaintEvent: " + event);
        if (event != null && binding != null && binding.handEditView != null) {
            //画笔
            PaintData data = event.getPaintData();
            ads.editor.layer.LayerData editData = new ads.editor.layer.LayerData();
            editData.setType(data.getType());
            binding.handEditView.addPaintLayer(editData, data);
            binding.titleBar.setRightVisible(View.GONE);
        }
    }

    @Override
    public boolean onBackPressedIntercept() {
        if (binding.colorBottomView.isShownState()) {//先处理概览
            binding.colorBottomView.hide();
            return true;
        }
        if (binding.handEditView.handleBack()) {//编辑中的页面
            return true;
        }
        showHandDialog(true);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so no more bus events reach this fragment.
        EventBus.getDefault().unregister(this);
        binding.handEditView.resetLayer();
    }

    @Override
    public void onDestroyView() {
        // Resets the ad flag, drops any pending timed ad message and detaches this fragment from
        // the ad manager, so no ad is shown or reported once the view is gone.
        super.onDestroyView();
        isAdShow = false;
        handler.removeCallbacksAndMessages(null);
        ads.model.InterstitialAdManager.getInstance().clearListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        checkAndShowInterstitial();
        binding.handEditView.setEditFragment(this);
        binding.titleBar.setOnBackListener((View v) -> {
            onBackClick(v);
        });
        binding.titleBar.setRightIcon(R.mipmap.icon_edit_cover_confirm);
        binding.titleBar.binding.ivRight.setContentDescription("保存");
        // The right icon's size is 30 by 29 dp, converted to pixels.
        binding.titleBar.setSize(SizeUtils.dp2px(30.0F), SizeUtils.dp2px(29.0F));
        binding.titleBar.bindRightClick((View v) -> {
            onCloseClick(v);
        }, false);
        binding.menuView.setOnItemClickListener(new MenuView.MenuItemClickListener() {
            // Passes the current layer's text data under "edit_text_data"; it is called only after
            // the editLayer check below confirms the text data exists.
            private Unit putEditTextExtra(Intent intent) {
                intent.putExtra("edit_text_data", binding.handEditView.getCurrentLayer().getData().getTextData());
                return null;
            }

            // Like onCutoutClick, it picks one compressed image, but it copies the file straight
            // into the Image folder and posts a ChooseEvent, so the picture becomes an image layer
            // without a cutout step.
            private void onPictureItem() {
                PictureSelectionModel picker = PictureSelector.create(requireActivity()).openGallery(SelectMimeType.ofImage());
                picker.setCompressEngine((CompressFileEngine) (context, paths, callback) -> {
                    compressImages(context, paths, callback);
                });
                picker.setImageEngine(PickerImageEngine.create());
                picker.setMaxSelectNum(1);
                picker.forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> mediaItems) {
                        if (mediaItems != null && mediaItems.size() > 0) {
                            LocalMedia mediaItem = mediaItems.get(0);
                            String path = mediaItem.getAvailablePath();
                            String realPath = TextUtils.isEmpty(path) ? mediaItem.getPath() : path;
                            File file = new File(realPath);
                            String name = file.getName();
                            Log.d(TAG, "onResult: file name: " + name);
                            Log.d(TAG, "onResult: " + mediaItem.getAvailablePath() + ", " + mediaItem.getWidth() + ", " + mediaItem.getPath() + ", " + mediaItem.getMimeType() + ", " + mediaItem.getSize());
                            File image = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Image.getPath());
                            FileUtils.copy(file, new File(image, name));
                            EventBus.getDefault().post(new ChooseEvent(ResourceType.Image, name));
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "onCancel: ");
                    }
                });
            }

            // Same Luban steps as startCompress: the compressed path on success, null on error,
            // and a 100 threshold.
            private void compressImages(Context context, ArrayList paths, OnKeyValueResultCallbackListener callBack) {
                Log.d(TAG, "压缩-onStartCompress: ");
                Luban.Builder builder = Luban.with(context);
                builder.load(paths);
                builder.ignoreBy(100);
                builder.setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onSuccess(String originalPath, File compressImageFile) {
                        Log.d(TAG, "压缩-onSuccess: ");
                        if (callBack != null) {
                            callBack.onCallback(originalPath, compressImageFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String originalPath, Throwable error) {
                        Log.d(TAG, "压缩-onError: ");
                        if (callBack != null) {
                            callBack.onCallback(originalPath, null);
                        }
                    }

                    @Override
                    public void onStart() {
                        Log.d(TAG, "压缩-onStart: ");
                    }
                });
                builder.launch();
            }

            @Override
            public void onItemClick(int parent, int index, View view) {
                Log.d(TAG, "onItemClick: index: " + parent);
                if (index == R.id.text) {//文字
                    PageRouter.show(requireActivity(), new EditTextFragment(), null);
                } else if (index == R.id.image) {//图片
                    binding.handEditView.mirrorLayer();
                } else if (index == R.id.sticker) {//贴纸
                    PageRouter.show(requireActivity(), new ChooseStickerFragment(), null);
                } else if (index == R.id.paint) {//画笔
                    PageRouter.show(requireActivity(), new ChoosePaintFragment(), null);
                } else if (index == R.id.background) {//背景
                    PageRouter.show(requireActivity(), new ChooseBackgroundFragment(), null);
                } else if (index == R.id.layer) {//图层
                    binding.subMenuView.toggleType(0);
                } else if (index == R.id.pager) {//分页
                    binding.pagerMenuView.hidePager();
                } else if (index == R.id.degree) {//旋转
                    binding.subMenuView.toggleType(1);
                } else if (index == R.id.picture) {//选择图片
                    // The gallery opens only through checkStoragePermission.
                    checkStoragePermission(() -> onPictureItem(), true);
                } else if (index == R.id.back) {//返回
                    binding.handEditView.setCurrentLayer(null);
                } else if (index == R.id.editLayer) {//编辑文字层
                    ads.core.editor.layer.SelectableLayer currentLayer = binding.handEditView.getCurrentLayer();
                    // Opens the text editor only when the selected layer is a text layer, so
                    // putEditTextExtra never reads null text data.
                    if (currentLayer != null && currentLayer.getData() != null && currentLayer.getData().getTextData() != null) {
                        PageRouter.show(requireActivity(), new EditTextFragment(), (Intent intent) -> {
                            return putEditTextExtra(intent);
                        });
                    }
                } else if (index == R.id.cutout) {//图片抠图
                    onCutoutClick();
                } else if (index == R.id.copyLayer) {//复制当前图层
                    binding.handEditView.copyLayer();
                }
                // Every item except pager shows the pager menu again. For example, pressing pager
                // hides it, and the next sticker press brings it back.
                if (index != R.id.pager) {
                    binding.pagerMenuView.showPager();
                }
            }

            @Override
            public void onColorPickerClick() {
                // The open color panel is closed first by onBackPressedIntercept.
                binding.colorBottomView.show();
            }
        });
        // Sub menu clicks go to onMenuItemClick, and its slider drives the layer rotation.
        binding.subMenuView.setOnItemClickListener((int type, int index, View view) -> {
            onMenuItemClick(type, index, view);
        });
        binding.subMenuView.setOnSeekChangeListener((int progress) -> {
            onSeekChanged(progress);
        });
        binding.pagerMenuView.setOnItemClickListener((int type, int index, View view) -> {
            onPageMenuClick(type, index, view);
        });
        binding.colorBottomView.setOnColorChangeListener((int color) -> {
            onColorChanged(color);
        });
        bindClickListeners();
    }

    @Override
    public void initData() {
        //加载手帐数据
        if (getActivity() != null && getActivity().getIntent() != null) {
            editUuid = getActivity().getIntent().getStringExtra("edit_uuid");
        }
        if (TextUtils.isEmpty(editUuid)) {//无数据新建手帐
            Log.d(TAG, "initData: 新建手帐");
        } else {//从手帐中加载
            // Saved data lives in HandResourceUtils.ASSETS_DIR/<AccountData path>/<editUuid>.
            File dir = new File(HandResourceUtils.ASSETS_DIR, ResourceType.AccountData.getPath() + File.separator + editUuid);
            Log.d(TAG, "initData: 加载传过来的手帐 " + dir.getPath());
            if (!dir.exists()) {//数据没有加载到
                Toast.makeText(requireActivity(), "数据加载异常!", Toast.LENGTH_SHORT).show();
            } else {
                handViewModel.loadLayerBean(dir, (LayerBean layerBean) -> {
                    // applyLayer also handles a null bean, so a folder that gives no data still
                    // yields an empty one-page model.
                    return applyLayer(layerBean);
                });
            }
        }
    }

    private void onColorChanged(int color) {
        // A color picked in the bottom panel is passed to the main menu.
        binding.menuView.notifyPaintColorChanged(color);
    }

    @Override
    public FragmentEditBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return FragmentEditBinding.inflate(inflater, container, false);
    }

    private void onPageMenuClick(int type, int index, View view) {
        // Same page operations as the addPage and removePage buttons, but without haptic feedback.
        if (index == R.id.addPage) {//新增页
            binding.handEditView.addPage();
        } else if (index == R.id.removePage) {//删除页
            binding.handEditView.removePage();
        }
    }

    private void onSeekChanged(int progress) {
        // The slider progress is used directly as the layer's rotation value.
        binding.handEditView.setLayerRotation(progress);
    }

    private void onMenuItemClick(int type, int index, View view) {
        // type is only logged, and ids outside the two groups below are ignored.
        Log.d(TAG, "onItemClick: index: " + type);
        // The clicked view id itself tells arrangeLayer and rotateLayer which direction to use.
        if (index == R.id.up || index == R.id.down || index == R.id.top || index == R.id.bottom) {//图层
            binding.handEditView.arrangeLayer(index);
        } else if (index == R.id.vertical || index == R.id.horizontal || index == R.id.right) {//旋转
            binding.handEditView.rotateLayer(index);
        }
    }

    /**
     * 按钮点击动画
     */
    public final void bindClickListeners() {
        // addPage and removePage are reset with ViewClickUtils.resetScale before their click
        // handlers are set.
        ViewClickUtils.resetScale(binding.addPage);
        ViewClickUtils.resetScale(binding.removePage);
        // Through these handlers addPage adds a page and removePage removes one.
        binding.addPage.setOnClickListener(this::onAddPageClick);
        binding.removePage.setOnClickListener(this::onRemovePageClick);
    }

}

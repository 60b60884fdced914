/*
 * Page for creating or editing a book's cover: the user sets the book name, picks a cover,
 * previews it, and saves. The cover list is parsed from a bundled JSON asset on an IO thread into
 * CoverAdapter. Tapping a cover may first go through an ad tip and a rewarded ad, and then calls
 * startDownload. startDownload either reuses a file already on disk or downloads it with Aria, and
 * both paths end in a ChooseCoverEvent. onChooseCoverEvent updates the shared fields mCoverTitle
 * and mCoverFileKey, and saveData sends all the current fields to handViewModel.uploadCover.
 */
package com.calsalix.ddsz.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.sdk.InitResult;
import ads.core.reward.RewardAdManager;
import ads.editor.AdTipsType;
import ads.app.event.EditCoverBackEvent;
import ads.app.event.SaveCoverEvent;
import ads.app.event.ChooseCoverEvent;
import ads.ui.dialog.AlertDialogFactory;
import app.main.common.utils.resource.HandResourceUtils;
import ads.base.lib.PageRouter;
import com.google.gson.Gson;
import app.core.base.ViewClickUtils;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ddjs.ddsz.R;
import com.google.gson.reflect.TypeToken;
import com.calsalix.ddsz.ad.AdTipsDialog;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.base.BaseResponse;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.data.CoverBean;
import com.calsalix.ddsz.data.CoverListBean;
import com.calsalix.ddsz.databinding.FragmentEditCoverBinding;
import com.calsalix.ddsz.user.bean.BookBean;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更换封面页面。
 */
public class EditCoverFragment extends BaseHandFragment<FragmentEditCoverBinding> {

    // 当前封面标题
    public String mCoverTitle = "默认";

    // 当前封面文件key
    public String mCoverFileKey = "";

    // 账本名称
    public String mGroupTitle = "";

    // 账本id
    public String mBookUUID = "";

    // 新建还是修改
    public boolean isEditMode;

    // 下载封面的id
    public long downloadId = -1;

    // 进度弹窗
    public AlertDialog loadingDialog;

    // 当前操作的封面
    public CoverListBean mCoverListBean;

    // 封面列表适配器
    public CoverAdapter coverAdapter;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void onBackClick(View v) {
        closeActivity();
    }

    private void onRightClick(View v) {
        save();
    }

    private void onCoverClick(View v) {
        PageRouter.show(requireActivity(), new ChooseCoverFragment(), null);
    }

    @Override
    public FragmentEditCoverBinding inflateBinding(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup container,
                                                   @Nullable Bundle savedInstanceState) {
        return FragmentEditCoverBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackListener(this::onBackClick);
        binding.titleBar.setOnRightClickListener(this::onRightClick);
        binding.titleBar.binding.ivRight.setContentDescription("保存");
        binding.titleBar.setSize(SizeUtils.dp2px(29.0F), SizeUtils.dp2px(29.0F));
        ViewClickUtils.cancelAnimation(binding.llCover);
        binding.llCover.setOnClickListener(this::onCoverClick);
        binding.coverView.setIsPreview(true);
        // Once installed, the filter also applies to text set through setText, so the book name
        // set in bindBook is cut to 10 characters, and onTextChanged then stores that cut value in
        // mGroupTitle.
        binding.etCoverName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        binding.etCoverName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field resets mGroupTitle to "", and the preview is redrawn on every
                // change with the current file key.
                if (!TextUtils.isEmpty(s)) {
                    mGroupTitle = s.toString();
                } else {
                    mGroupTitle = "";
                }
                binding.coverView.refreshData(mGroupTitle, mCoverFileKey);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        initList();
    }

    /**
     * 初始化封面列表
     */
    public final void initList() {
        // The adapter starts empty; loadCoverList fills it once the asset has been parsed.
        coverAdapter = new CoverAdapter(Collections.emptyList());
        coverAdapter.setAnimationEnable(true);
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(coverAdapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a 12dp left inset, and every item gets a 12dp right
                // inset, so the gaps between items and both outer edges are all 12dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = SizeUtils.dp2px(12.0F);
                }
                outRect.right = SizeUtils.dp2px(12.0F);
            }
        });
        // Only taps on R.id.iv_cover reach the child click listener below.
        coverAdapter.addChildClickViewIds(R.id.iv_cover);
        coverAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {


            // When the ad tip applies, the download runs only after the user confirms and the
            // rewarded ad calls onFinish. The result is just logged, so any finish leads to the
            // download, and the tip is marked as shown only afterwards. Declining the dialog
            // downloads nothing.
            private void onItemClickSafe(int position) {
                AdTipsType type = AdTipsType.TYPE_USE_COVER;
                if (AdTipsDialog.Companion.shouldShow(type)) {
                    AdTipsDialog.Companion.show(getChildFragmentManager(), type, new AdTipsDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            showAdLoading();
                            RewardAdManager.getInstance().startShow(requireActivity(), new RewardAdManager.RewardCallbackAdapter() {
                                @Override
                                public void onFinish(String adKey, InitResult result) {
                                    super.onFinish(adKey, result);
                                    Log.d(TAG, "onRewardFinish: " + result);
                                    dismissAdLoading();
                                    // The position captured at click time is used to read adapter
                                    // data when the ad finishes, not when the item was tapped.
                                    startDownload(coverAdapter.getData().get(position));
                                    AdTipsDialog.Companion.markShown(AdTipsType.TYPE_USE_COVER);
                                }
                            });
                        }
                    });
                } else {
                    startDownload(coverAdapter.getData().get(position));
                }
            }

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                         int position) {
                // The position is captured in the lambda, and onItemClickSafe runs only from the
                // checkStoragePermission callback.
                checkStoragePermission(() -> onItemClickSafe(position), true);
            }
        });
        loadCoverList();
    }

    /**
     * 加载封面列表数据
     */
    public final void loadCoverList() {
        // The loading dialog is dismissed in both onSuccess and onFail, so it does not outlive the
        // parse.
        showAdLoading();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<CoverBean>>() {
            @Nullable
            @Override
            public List<CoverBean> doInBackground() throws Throwable {
                Log.d(TAG, "doInBackground: ==start==");
                // The bundled cover/cover.json is parsed as a BaseResponse wrapping a list of
                // CoverBean groups. A null response, or a null or empty result, yields null, which
                // onSuccess ignores.
                String data = ResourceUtils.readAssets2String("cover/cover.json");
                Type type = new TypeToken<BaseResponse<List<CoverBean>>>() {
                }.getType();
                BaseResponse<List<CoverBean>> response = new Gson().fromJson(data, type);
                if (response == null || response.getResult() == null || response.getResult().isEmpty()) {
                    Log.d(TAG, "doInBackground: ==end==");
                    return null;
                }
                Log.d(TAG, "doInBackground: ==end==");
                return response.getResult();
            }

            @Override
            public void onSuccess(List<CoverBean> result) {
                Log.d(TAG, "onSuccess: " + result);
                dismissAdLoading();
                // The IO task can finish after the fragment has been detached; in that case, or
                // when the result is null, nothing is bound.
                if (getActivity() == null || result == null) {
                    return;
                }
                if (coverAdapter != null && !result.isEmpty()) {
                    // Only the first group's data is shown. For example, with two CoverBean groups
                    // in the JSON, the second group's covers never reach the adapter.
                    coverAdapter.setNewInstance(result.get(0).getData());
                }
            }

            @Override
            public void onFail(Throwable error) {
                Log.e(TAG, "onFail: ", error);
                dismissAdLoading();
            }
        });
    }

    @Override
    public void initData() {
        // The presence of the "param_data" parcelable alone decides edit mode versus add mode.
        if (getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().getParcelableExtra("param_data") != null) {
            Log.w(TAG, "initData: 修改账本");
            BookBean bookBean = getActivity().getIntent().getParcelableExtra("param_data");
            bindBook(bookBean);
            binding.titleBar.setTitle("编辑手帐本");
            isEditMode = true;
        } else {
            Log.w(TAG, "initData: 添加账本");
            BookBean emptyBook = BookBean.Companion.makeEmptyBook();
            // The UUID is forced to "", and bindBook skips empty UUIDs, so a new book keeps
            // mBookUUID as "" when it reaches uploadCover.
            emptyBook.setUUID("");
            bindBook(emptyBook);
            binding.titleBar.setTitle("新增手帐本");
            isEditMode = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour is reapplied on every resume, not just once.
        BarUtils.setStatusBarColor(requireActivity(), getResources().getColor(R.color.hand_whole_bg_color));
    }

    /**
     * 绑定数据
     *
     * @param bookBean 账本数据
     */
    public final void bindBook(BookBean bookBean) {
        // Each field is copied only when it is non-empty, so the defaults ("默认" and "") survive
        // blank book data. A null book still redraws the preview with the current values.
        if (bookBean != null) {
            if (!TextUtils.isEmpty(bookBean.getBookCoverName())) {
                mCoverTitle = bookBean.getBookCoverName();
            }
            if (!TextUtils.isEmpty(bookBean.getBookCoverPath())) {
                mCoverFileKey = bookBean.getBookCoverPath();
            }
            if (!TextUtils.isEmpty(bookBean.getBookName())) {
                mGroupTitle = bookBean.getBookName();
                binding.etCoverName.setText(bookBean.getBookName());
            }
            if (bookBean.getData() != null) {
                // The preview page count comes from the size of the book's data list and is left
                // unchanged when the list is null.
                binding.coverView.setPageCount(bookBean.getData().size());
            }
            if (!TextUtils.isEmpty(bookBean.getUUID())) {
                mBookUUID = bookBean.getUUID();
            }
        }
        binding.coverView.refreshData(mGroupTitle, mCoverFileKey);
    }

    /**
     * 保存手账本信息
     */
    public final void save() {
        saveData();
    }

    /**
     * 保存数据
     */
    public final void saveData() {
        // An empty field leaves mGroupTitle as the text watcher last set it, which is "" once the
        // field has been cleared.
        if (!TextUtils.isEmpty(binding.etCoverName.getText())) {
            mGroupTitle = Objects.requireNonNull(binding.etCoverName.getText()).toString();
        }
        Log.d(TAG, "saveData: mCoverTitle: " + mCoverTitle + ", mCoverFileKey: " + mCoverFileKey +
                ", mGroupTitle: " + mGroupTitle);
        // confirmSave is passed as a Kotlin Function0, so the save event and closing the page
        // happen only when uploadCover invokes it.
        handViewModel.uploadCover(mBookUUID, mGroupTitle, mCoverFileKey, mCoverTitle, this::confirmSave);
    }

    /**
     * 确认保存
     */
    private Unit confirmSave() {
        // 发送账本已保存的事件
        EventBus.getDefault().post(new SaveCoverEvent());
        // SaveCoverEvent is posted before the activity closes. Returning null satisfies the Unit
        // return type of Function0.
        closeActivity();
        return null;
    }

    /**
     * 接收选择封面结果
     *
     * @param event 选择结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseCoverEvent(ChooseCoverEvent event) {
        // Runs on the main thread. It receives events posted by startDownload and
        // onDownloadComplete in this class. Empty values keep the current title and key, and the
        // preview is redrawn either way.
        Log.d(TAG, "onChooseCoverEvent: " + event);
        if (!TextUtils.isEmpty(event.getCoverName())) {
            mCoverTitle = event.getCoverName();
        }
        if (!TextUtils.isEmpty(event.getFileKey())) {
            mCoverFileKey = event.getFileKey();
        }
        binding.coverView.refreshData(mGroupTitle, mCoverFileKey);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering here makes Aria deliver task callbacks through
        // EditCoverFragment$$DownloadListenerProxy to the onDownload methods. It is paired with
        // unRegister in onDestroy.
        super.onCreate(savedInstanceState);
        // 注册下载任务监听
        Aria.download(this).register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册下载任务监听
        Aria.download(this).unRegister();
        // Dismissing and then nulling the dialog keeps a late download callback from dismissing it
        // after the fragment is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // EditCoverBackEvent is posted only in edit mode, whenever the view is destroyed.
        if (isEditMode) {
            // 通知账本已编辑
            EventBus.getDefault().post(new EditCoverBackEvent());
        }
    }

    /**
     * 下载封面。
     *
     * @param coverBean 封面数据
     */
    public final void startDownload(CoverListBean coverBean) {
        // The target is ASSETS_DIR / the cover resource path / the cover's name. Both directories
        // are created first. An existing file is reused at once with no network check; otherwise
        // the method requires a connection before it starts a download.
        if (getActivity() == null) {
            return;
        }
        Log.d(TAG, "startDownload: " + coverBean);
        String sdPath = HandResourceUtils.ASSETS_DIR;
        File coverDir = new File(sdPath, ResourceType.Cover.getPath());
        String fileName = coverBean.getName();
        File coverFile = new File(coverDir, fileName);
        FileUtils.createOrExistsDir(sdPath);
        FileUtils.createOrExistsDir(coverDir);
        Log.d(TAG, "startDownload: coverDir: " + coverDir.getPath() + ", \nfileName: " + coverFile.getPath());
        if (coverFile.exists()) {
            // 文件存在，通知封面改变
            EventBus.getDefault().post(new ChooseCoverEvent(coverBean.getName(), coverBean.getTitle()));
        } else {
            if (!NetworkUtils.isConnected()) {
                Toast.makeText(requireActivity(), "网络不可用，请检查你的网络", Toast.LENGTH_SHORT).show();
                return;
            }
            // The stop callback reads downloadId only when it is invoked, so it targets the task
            // created just below, even though the dialog exists before the id is assigned.
            loadingDialog = AlertDialogFactory.INSTANCE.createDownloadDialog(requireActivity(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Aria.download(EditCoverFragment.this).load(downloadId).stop();
                    return null;
                }
            });
            // 文件不存在，开始下载
            downloadId = Aria.download(this)
                    .load(coverBean.getPreviewUrl())
                    .setFilePath(coverFile.getPath())
                    .create();
            // The cover is remembered so that onDownloadComplete can match the finished task
            // against its preview URL.
            mCoverListBean = coverBean;
            Log.d(TAG, "startDownload: " + downloadId);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="下载任务监听">

    public void onDownloadComplete(DownloadTask task) {
        Log.d(TAG, "onTaskComplete: " + mCoverListBean);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The dialog is dismissed for any completed task, but a ChooseCoverEvent is posted only
        // when the task key equals the remembered cover's preview URL.
        if (mCoverListBean != null && TextUtils.equals(task.getKey(), mCoverListBean.getPreviewUrl())) {
            EventBus.getDefault().post(new ChooseCoverEvent(mCoverListBean.getName(), mCoverListBean.getTitle()));
        }
    }

    public void onDownloadFail(DownloadTask task) {
        Log.d(TAG, "onTaskFail: ");
        // Without an activity, requireActivity in the toast would throw, so the callback returns
        // early.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(requireActivity(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
        // The record removed is the one for the last id created by startDownload.
        Aria.download(this).load(downloadId).removeRecord();
    }

    public void onDownloadRunning(DownloadTask task) {
        // Progress is only logged; no progress UI is updated here.
        int percent = task.getPercent();
        Log.d(TAG, "onTaskRunning: percent: " + percent);
    }

    public void onDownloadStop(DownloadTask task) {
        Log.d(TAG, "onTaskStop: " + task);
    }

    // </editor-fold>


    /**
     * 封面列表适配器。
     */
    public static class CoverAdapter extends BaseQuickAdapter<CoverListBean, BaseViewHolder> {

        /**
         * 构造
         *
         * @param data 数据
         */
        public CoverAdapter(@Nullable List<CoverListBean> data) {
            // Every item uses layout_choose_cover_item, whose R.id.iv_cover view is the one
            // registered for child clicks.
            super(R.layout.layout_choose_cover_item, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, CoverListBean bean) {
            ImageView imageView = holder.findView(R.id.iv_cover);
            // Glide loads the preview only when the URL is non-empty and the layout has an
            // iv_cover view.
            ViewClickUtils.cancelAnimation(imageView);
            if (!TextUtils.isEmpty(bean.getPreviewUrl()) && imageView != null) {
                Glide.with(imageView)
                        .load(bean.getPreviewUrl())
                        .into(imageView);
            }
        }
    }
}

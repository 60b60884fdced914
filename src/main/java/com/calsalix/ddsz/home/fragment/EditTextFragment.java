/*
 * Lets the user type one text layer and choose its font, text color and background color, then
 * hands the result back and closes the screen. initView reads a TextLayerData from the activity
 * intent, or creates an empty one. It fills the EditText and wires the title bar, the tabs, the
 * color list, the color picker and a text watcher. initData loads font categories from an asset
 * JSON on an IO thread into a wheel and a font list. A font choice arrives as a ChooseEvent over
 * EventBus. selectedTextColor, selectedBgColor and currentTypefaceKey hold the current choices,
 * and onConfirmClick copies them into editData, measures it and posts a TextAddChangeEvent.
 */
package com.calsalix.ddsz.home.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.ddjs.ddsz.R;
import com.google.gson.reflect.TypeToken;
import com.calsalix.ddsz.common.base.BaseHandFragment;
import com.calsalix.ddsz.common.base.BaseResponse;
import com.calsalix.ddsz.common.utils.ResourceType;
import com.calsalix.ddsz.databinding.FragmentEditTextBinding;
import com.calsalix.ddsz.edit.WheelView;
import com.calsalix.ddsz.edit.data.FontCategoryBean;
import com.calsalix.ddsz.edit.data.FontListBean;
import com.calsalix.ddsz.edit.fragment.ChooseFontFragment;

import ads.app.event.ChooseEvent;
import ads.app.model.text.model.TextLayerData;
import ads.base.lib.PageRouter;
import ads.core.common.init.AppInitializer;
import app.core.base.ResUtils;
import app.anim.host.AnimHelper;
import app.core.base.ViewClickUtils;
import app.lib.android.util.TextBackgroundHelper;
import app.main.common.utils.resource.HandResourceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//手绘-文字编辑界面
public class EditTextFragment extends BaseHandFragment<FragmentEditTextBinding> {
    /**
     * In this fragment it is only dismissed and cleared in onDestroyView.
     */
    public AlertDialog loadingDialog;

    //true表示修改文字，false表示添加的文字
    public boolean isEdit = false;

    //标志当前选中的位置,0表示未选中，1表示文字颜色修改，2文字背景色修改
    public int selectedTabIndex;

    //组件传入的文字信息
    public TextLayerData editData;
    //上次的输入的文字：避免重复
    public String lastInputText;
    //文字背景颜色
    public int selectedBgColor;
    //文字颜色
    public int selectedTextColor;
    //缓存的字体key
    public String currentTypefaceKey;

    //保存字体的数据
    public final List<FontCategoryBean> fontCategories = new ArrayList<>();

    /**
     * Called by the base fragment to create the view binding.
     */
    @Override
    public FragmentEditTextBinding inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the root view to the container.
        return FragmentEditTextBinding.inflate(inflater, container, false);
    }

    /**
     * The EventBus registration here is paired with unregister in onDestroy, and the keyboard
     * listener with its unregister there, so both live from view setup to fragment destruction.
     */
    @Override
    public void initView() {
        //注册
        EventBus.getDefault().register(this);
        //监听键盘高度
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().getWindow(), height -> {
            onSoftInputChanged(height);
        });

        //关闭页面
        binding.titleBar.setOnBackListener(this::onBackClick);
        //确认按钮
        binding.titleBar.setOnRightClickListener(this::onRightClick);
        binding.titleBar.binding.ivRight.setContentDescription("完成");
        binding.titleBar.setSize(SizeUtils.dp2px(29f), SizeUtils.dp2px(30f));

        //获取参数
        if (getActivity() != null && getActivity().getIntent() != null) {
            // The extra is read twice, once for the null check and once for the value, so editData
            // stays null when no text layer was passed.
            if (getActivity().getIntent().getParcelableExtra("edit_text_data") != null) {
                editData = getActivity().getIntent().getParcelableExtra("edit_text_data");
            }
        }

        //判断是修改还是添加
        if (editData == null) {
            // isEdit is sent unchanged in the TextAddChangeEvent, which lets the receiver tell a
            // new layer from a changed one.
            isEdit = false;
            editData = new TextLayerData();
        } else {
            isEdit = true;
        }

        //设置文字内容
        if (!TextUtils.isEmpty(editData.getText())) {
            binding.etContent.setText(editData.getText());
        }
        // A stored color of 0 means unset here, so the field keeps its layout color; a fully
        // transparent black cannot be told apart from unset.
        if (editData.getTextColor() != 0) {
            selectedTextColor = editData.getTextColor();
            binding.etContent.setTextColor(selectedTextColor);
        }
        if (editData.getBgColor() != 0) {
            // The background is drawn through TextBackgroundHelper over the current text, with an
            // empty string when the field is empty.
            selectedBgColor = editData.getBgColor();
            Editable editable = binding.etContent.getText();
            String text = "";
            if (!TextUtils.isEmpty(editable)) {
                text = editable.toString();
            }
            TextBackgroundHelper backgroundHelper = TextBackgroundHelper.create(binding.etContent);
            backgroundHelper.setText(text);
            backgroundHelper.setColor(selectedBgColor);
            backgroundHelper.apply();
        }

        //字体
        updateTypeface(editData.getFontName());

        //确认
        ViewClickUtils.resetScale(binding.tvConfirm);
        binding.tvConfirm.setOnClickListener(view -> onConfirmClick());

        // This overrides the value set above with the color the field actually shows, so a new
        // layer saves the layout's default text color rather than 0.
        selectedTextColor = binding.etContent.getCurrentTextColor();
        // This stays 0 when editData has no background color; afterTextChanged and confirm then
        // use 0.
        selectedBgColor = editData.getBgColor();
        // The color list starts hidden and the font panel visible, matching selectedTabIndex 0,
        // where no color tab is selected.
        AnimHelper.with(binding.recyclerView).visible().hide();
        ViewClickUtils.resetScale(binding.llFontType);
        ViewClickUtils.resetScale(binding.llFontColor);
        ViewClickUtils.resetScale(binding.llFontBgColor);
        AnimHelper.with(binding.llFontParent).visible().show();

        //字体
        binding.llFontType.setOnClickListener(this::onChooseFontClick);
        //文字颜色
        binding.llFontColor.setOnClickListener(this::onFontColorClick);
        //文字背景颜色
        binding.llFontBgColor.setOnClickListener(this::onFontBgColorClick);

        //监听文本输入
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    String text = editable.toString();
                    Log.w(TAG, "afterTextChanged: " + lastInputText + ", " + text + ", " + TextUtils.equals(lastInputText, text));
                    // The same text as the last handled call is ignored, so repeated notifications
                    // don't reapply the background. Empty text is recorded and then skipped, so
                    // clearing the field and retyping the same text reapplies it.
                    if (TextUtils.equals(lastInputText, text)) {
                        return;
                    }
                    //缓存文字
                    lastInputText = text;
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    //更新文字
                    TextBackgroundHelper backgroundHelper = TextBackgroundHelper.create(binding.etContent);
                    backgroundHelper.setText(text);
                    backgroundHelper.setColor(selectedBgColor);
                    backgroundHelper.apply();
                    //更新光标的地址
                    binding.etContent.setSelection(text.length());
                }
            }
        });

        //点击事件
        binding.recyclerView.setOnItemClickListener(this::onColorItemClick);
        // Colors from the picker go through the same onColorSelected path as items tapped in the
        // color list.
        binding.colorBottomView.setOnColorChangeListener((color) -> {
            //颜色修改
            onColorSelected(color);
        });
    }

    /**
     * Runs the asynchronous font load; the wheel is filled only when it succeeds.
     */
    @Override
    public void initData() {
        //文字数据
        initFontData();
    }

    /**
     * 选择了资源，字体资源时更新字体
     *
     * @param data 选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseEvent(ChooseEvent data) {
        // Delivered on the main thread; events of any other resource type are ignored, and the
        // file key becomes the new typeface key.
        if (data.getType() == ResourceType.Fonts) {
            //字体
            updateTypeface(data.getFileKey());
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed and the field cleared once the view is gone.
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener registered in initView, whose callback writes to views of this
        // fragment.
        if (getActivity() != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
        //解绑
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onBackPressedIntercept() {
        // While the color picker is showing, back only hides it and the event is consumed;
        // otherwise the base class decides.
        if (binding.colorBottomView.isShownState()) {
            binding.colorBottomView.hide();
            return true;
        }
        return super.onBackPressedIntercept();
    }

    /**
     * 加载字体数据
     */
    public final void initFontData() {
        // Reading and parsing run on an IO thread, and the result reaches onSuccess. Any throw
        // while reading or parsing ends in onFail, which only logs, so the wheel and font list
        // stay empty.
        Log.d(TAG, "initFontData: ");
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<FontCategoryBean>>() {

            @Override
            public List<FontCategoryBean> doInBackground() throws Throwable {
                Log.d(TAG, "doInBackground: ==start==");
                String json = ResourceUtils.readAssets2String("remotedata/font_data.json");
                // The anonymous TypeToken subclass keeps the nested generic type, so Gson builds
                // FontCategoryBean objects instead of plain maps.
                Type type = new TypeToken<BaseResponse<List<FontCategoryBean>>>() {
                }.getType();
                BaseResponse<List<FontCategoryBean>> response = GsonUtils.getGson().fromJson(json, type);
                Log.d(TAG, "doInBackground: ==end==");
                return response.getResult();
            }

            @Override
            public void onSuccess(List<FontCategoryBean> data) {
                Log.d(TAG, "onSuccess: " + data);
                // A null result leaves the cached categories and the wheel as they were.
                if (data != null) {
                    //缓存数据
                    fontCategories.clear();
                    fontCategories.addAll(data);
                    //更新界面
                    initWheelView();
                }
            }

            @Override
            public void onFail(Throwable error) {
                Log.e(TAG, "initFontData-onFail: ", error);
            }
        });
    }

    /**
     * 初始化二级列表的选择控件
     */
    public final void initWheelView() {
        // Needs fontCategories to be filled first; with no categories the wheel and list are left
        // untouched.
        Log.d(TAG, "initWheelView: font data size: " + fontCategories.size());
        if (fontCategories.isEmpty()) return;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fontCategories.size(); i++) {
            names.add(fontCategories.get(i).getCategoryName());
        }
        binding.wheelView.setItems(names);
        binding.wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Matches the category by name, not by index, so when two categories share a name
                // the first one's fonts are shown.
                for (int i = 0; i < fontCategories.size(); i++) {
                    FontCategoryBean bean = fontCategories.get(i);
                    if (TextUtils.equals(bean.getCategoryName(), item)) {
                        Log.d(TAG, "onSelected: " + bean.getDataList());
                        binding.fontRecyclerView.setData(bean.getDataList());
                        break;
                    }
                }
            }
        });

        //默认设置第一组的选择
        binding.fontRecyclerView.setData(fontCategories.get(0).getDataList());
        // Tapping a font here only logs; the typeface changes only through onChooseEvent.
        binding.fontRecyclerView.setOnItemClickListener((position, data) -> {
            onFontItemClick(position, data);
        });
    }

    //软键盘显示隐藏
    private void onSoftInputChanged(int height) {
        // A spacer view follows the keyboard height so the bottom panel sits above it.
        Log.d(TAG, "onSoftInputChanged: " + height);
        ViewGroup.LayoutParams layoutParams = binding.viewKeyboardHeight.getLayoutParams();
        Log.d(TAG, "initView: " + layoutParams.height);
        // Never below 1 pixel, so a closed keyboard (height 0) leaves a 1-pixel spacer rather than
        // 0.
        layoutParams.height = Math.max(height, 1);
        binding.viewKeyboardHeight.setLayoutParams(layoutParams);
        // An opening keyboard hides the color picker.
        if (height > 0) {
            binding.colorBottomView.hide();
        }
    }

    //关闭
    private void onBackClick(View view) {
        closeActivity();
    }

    //保存文字内容
    private void onRightClick(View view) {
        onConfirmClick();
    }

    /**
     * 确认：保存文字数据，发出消息并关闭页面
     */
    public final void onConfirmClick() {
        // With an empty field a toast is shown and the page stays open; nothing is posted.
        if (TextUtils.isEmpty(binding.etContent.getText())) {
            Toast.makeText(requireActivity(), "请先输入文字！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (editData != null) {
            if (!TextUtils.isEmpty(binding.etContent.getText())) {
                editData.setText(binding.etContent.getText().toString());
            }
            editData.setTextColor(selectedTextColor);
            editData.setBgColor(selectedBgColor);
            // This is the last key passed to updateTypeface, saved even if that typeface has not
            // loaded yet or failed to load.
            editData.setFontName(currentTypefaceKey);

            //计算文字的高度和宽度
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(TextLayerData.defaultTextSize);
            // Width is measured only when none is stored yet, so edited text keeps its previous
            // wrap width. The measurement uses TextLayerData.defaultTextSize and is capped by the
            // next lines. For example, if getWidth() returns 1080, the cap is 864, so text
            // measuring 1200 is stored as 864 and wraps.
            if (editData.getTextWidth() == 0) {
                float textWidth = textPaint.measureText(editData.getText());
                Log.d(TAG, "onConfirmClick: 测量文字的宽度: " + textWidth);
                //宽度不超过屏幕宽度的80%
                textWidth = Math.min(textWidth, ScreenUtils.getScreenWidth() * 0.8f);
                editData.setTextWidth((int) textWidth);
                Log.d(TAG, "onConfirmClick: 实际结果文字的宽度: " + textWidth);
            }
            // The text wraps at the stored width with line spacing 1 and no extra spacing or
            // padding, so the height covers every wrapped line. For example, a line twice the
            // width becomes two lines, about twice one line's height.
            StaticLayout staticLayout = new StaticLayout(editData.getText(), textPaint, editData.getTextWidth(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            editData.setHeight(staticLayout.getHeight());
            Log.d(TAG, "initView: 修改or添加文本: " + editData + ", mIsEdit:" + isEdit);
            //发出消息
            EventBus.getDefault().post(new ads.app.model.event.TextAddChangeEvent(isEdit, editData));
        }

        //关闭页面
        closeActivity();
    }

    /**
     * 选择字体
     */
    private void onChooseFontClick(View view) {
        //跳转到字体选择页面
        PageRouter.show(requireActivity(), new ChooseFontFragment(), null);
    }

    /**
     * 文字颜色tab点击，更新界面样式
     */
    private void onFontColorClick(View view) {
        // All later color picks now change the text color. Tab states: 0 none, 1 text color, 2
        // background. From 0 this shows the list and selects 1, from 1 it hides the list and
        // returns to 0, and from 2 it keeps the list visible and moves the highlight to 1. Every
        // click also greys the font tab and hides the font panel.
        binding.recyclerView.setIsTextColor(true);
        //隐藏第一个tab
        AnimHelper.with(binding.llFontParent).visible().hide();
        binding.ivFontType.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal)));
        binding.tvFontType.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal));

        //设置第二个tab
        if (selectedTabIndex == 0) {
            AnimHelper.with(binding.recyclerView).visible().show();
            selectedTabIndex = 1;
            binding.ivFontColor.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select)));
            binding.tvFontColor.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select));
        } else if (selectedTabIndex == 1) {
            selectedTabIndex = 0;
            AnimHelper.with(binding.recyclerView).visible().hide();
            binding.ivFontColor.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal)));
            binding.tvFontColor.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal));
        } else {
            selectedTabIndex = 1;
            binding.ivFontColor.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select)));
            binding.tvFontColor.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select));
            binding.ivFontBgColor.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal)));
            binding.tvFontBgColor.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal));
        }
    }


    /**
     * 文字背景颜色tab点击，更新界面样式
     */
    private void onFontBgColorClick(View view) {
        // From here on, color picks change selectedBgColor rather than the text color.
        binding.recyclerView.setIsTextColor(false);
        //隐藏第一个tab
        AnimHelper.with(binding.llFontParent).visible().hide();
        // Mirrors onFontColorClick with state 2: 0 goes to 2 and shows the list, 2 goes back to 0
        // and hides it, and 1 goes to 2 with the list still shown and the highlight swapped.
        binding.ivFontType.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal)));
        binding.tvFontType.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal));
        //设置第三个tab
        if (selectedTabIndex == 0) {
            selectedTabIndex = 2;
            AnimHelper.with(binding.recyclerView).visible().show();
            binding.ivFontBgColor.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select)));
            binding.tvFontBgColor.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select));
        } else if (selectedTabIndex == 2) {
            selectedTabIndex = 0;
            AnimHelper.with(binding.recyclerView).visible().hide();
            binding.ivFontBgColor.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal)));
            binding.tvFontBgColor.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal));
        } else {
            selectedTabIndex = 2;
            binding.ivFontBgColor.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select)));
            binding.tvFontBgColor.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_select));
            binding.ivFontColor.setImageTintList(ColorStateList.valueOf(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal)));
            binding.tvFontColor.setTextColor(ResUtils.INSTANCE.getColor(R.color.hand_edit_text_bottom_text_color_normal));
        }
    }

    //用当前的颜色刷新颜色选择控件
    private void refreshColorPicker() {
        // The picker opens on the color of the current target, chosen by the list's text-color
        // flag that the last tab click set.
        binding.colorBottomView.setColor(binding.recyclerView.isTextColor() ? selectedTextColor : selectedBgColor);
        binding.colorBottomView.show();
    }

    /**
     * 选中的颜色事件回调
     *
     * @param color 选中的颜色
     */
    public final void onColorSelected(int color) {
        // A text color goes straight to the field. A background color goes through
        // TextBackgroundHelper together with the current text, using an empty string when there is
        // none.
        if (binding.recyclerView.isTextColor()) {
            //更新文字颜色
            selectedTextColor = color;
            // Only the field color changes here; the background helper is not run.
            binding.etContent.setTextColor(color);
        } else {
            // Storing the color makes afterTextChanged reapply this background as the user keeps
            // typing.
            selectedBgColor = color;
            Editable editable = binding.etContent.getText();
            String text = "";
            if (!TextUtils.isEmpty(editable)) {
                text = editable.toString();
            }
            TextBackgroundHelper backgroundHelper = TextBackgroundHelper.create(binding.etContent);
            backgroundHelper.setText(text);
            backgroundHelper.setColor(color);
            backgroundHelper.apply();
        }
    }


    /**
     * 更新字体
     *
     * @param key 字体key
     */
    public final void updateTypeface(String key) {
        Log.d(TAG, "updateTypeface: key: " + key);
        // The key is stored before the typeface loads, so confirm saves it whether or not loading
        // finishes.
        currentTypefaceKey = key;
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Typeface>() {
            @Override
            public Typeface doInBackground() throws Throwable {
                Log.d(TAG, "doInBackground: ");
                // "typeface_default" loads the bundled asset font, and "typeface_system" uses
                // Typeface.DEFAULT. Any other key is a file name inside the fonts folder under
                // HandResourceUtils.ASSETS_DIR.
                if (TextUtils.equals("typeface_default", key)) {
                    return Typeface.createFromAsset(AppInitializer.getContext().getAssets(), "fonts/account_font.ttf");
                } else if (TextUtils.equals("typeface_system", key)) {
                    return Typeface.DEFAULT;
                } else {
                    File file = new File(HandResourceUtils.ASSETS_DIR, ResourceType.Fonts.getPath());
                    return Typeface.createFromFile(new File(file, key));
                }
            }

            @Override
            public void onSuccess(Typeface typeface) {
                Log.d(TAG, "onSuccess: ");
                // A null typeface leaves the field's current font; a failed load only logs in
                // onFail.
                if (typeface != null) {
                    binding.etContent.setTypeface(typeface);
                }
            }

            @Override
            public void onFail(Throwable error) {
                Log.e(TAG, "onFail: ", error);
            }
        });
    }

    /**
     * 选择了字体
     *
     * @param position 位置
     * @param data     字体
     */
    private void onFontItemClick(int position, FontListBean data) {
        // Only logs the choice; the text is not changed.
        Log.d(TAG, "onColorChange: position: " + position + ", data: " + data);
    }

    /**
     * 选择了颜色
     *
     * @param position 位置
     * @param data     颜色
     */
    private void onColorItemClick(int position, String data) {
        Log.d(TAG, "onItemClick: " + position);
        // Position 0 is the entry that opens the color picker. Every other entry's string is
        // parsed by Color.parseColor, which accepts forms such as "#RRGGBB" and "#AARRGGBB" and
        // throws IllegalArgumentException on anything it cannot read.
        if (position == 0) {
            //添加颜色
            KeyboardUtils.hideSoftInput(requireActivity());
            // The keyboard is hidden first, and the picker is shown 200 ms later if the keyboard
            // still counted as visible, otherwise at once. onSoftInputChanged hides the picker for
            // any height above 0, so showing it while the keyboard is still up could be undone.
            ThreadUtils.getMainHandler().postDelayed(this::refreshColorPicker, KeyboardUtils.isSoftInputVisible(requireActivity()) ? 200 : 0);
        } else {
            //更改颜色
            onColorSelected(Color.parseColor(data));
        }
    }
}

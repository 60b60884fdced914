/*
 * Builds four custom AlertDialogs from layouts: a title editor, a download prompt, a yes/no
 * confirm and a splash privacy agreement. Each create method shows the dialog, stretches its
 * window to MATCH_PARENT, dims it, sets the content view over a transparent window background,
 * then looks up views and wires the buttons. Button taps go to static helpers that dismiss the
 * dialog and pass the choice to a Kotlin function callback. The edit dialog also reads the static
 * AppConfig.pendingKey, which controls both the choose-book row and whether confirm goes through.
 * It also moves its content with the soft keyboard.
 */
package ads.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.ddjs.ddsz.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import ads.utils.common.WindowUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import core.app.data.config.store.AppConfig;

/**
 * 创建各种AlertDialog的工厂类
 */
public final class AlertDialogFactory {
    /**
     * Single shared instance; the factory keeps no state, so all callers can share it.
     */
    public static final AlertDialogFactory INSTANCE = new AlertDialogFactory();

    /**
     * 创建编辑对话框
     * @param content 对话框提示文本
     * @param title 编辑框标题/占位文本
     * @param callback 结果回调（是否确认, 输入内容）
     * @param chooseBookClick 选择手帐本回调
     */
    public final AlertDialog createEditDialog(
        Context context,
        String content,
        String title,
        Function2<? super Boolean, ? super String, Unit> callback,
        Function0<Unit> chooseBookClick
    ) {
        // Builds and shows the title edit dialog. The callback gets (true, text) from the confirm
        // button and (false, text) from the cancel button. Closing by back key or outside tap
        // dismisses it without calling the callback. Input is capped at 15 characters, and
        // confirming requires AppConfig.pendingKey to be non-empty at tap time.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(chooseBookClick, "chooseBookClick");
        
        // The dialog is shown before its window is styled and its content set. The views looked up
        // below only exist after setContentView.
        AlertDialog dialog = (new AlertDialog.Builder(context)).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context).create()");
        dialog.show();
        
        // Each step is skipped when the window is null, so the dialog is still returned, just
        // without this styling.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (attributes != null) attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        
        if (window != null) {
            window.setAttributes(attributes);
        }
        
        if (window != null) {
            window.setDimAmount(0.6f);
        }
        
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_public_edit_dialog);
        
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        
        if (window != null) {
            // Clearing these flags lets the window take focus and the soft keyboard, which the
            // EditText in this layout needs.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        
        if (window != null) {
            WindowUtils.setSoftInputMode(window, 0);
            WindowUtils.setWindowLayout(window, 0);
        }
        
        View cl_parent = dialog.findViewById(R.id.cl_parent);
        if (window != null) {
            // A keyboard height h moves the card up by h/2, so 800 px gives translationY -400, and
            // a reported height of 0 puts it back. cl_parent is looked up once, before the
            // listener fires.
            KeyboardUtils.registerSoftInputChangedListener(window, height -> onSoftInputChanged(cl_parent, height));
        }
        
        // Every close, whether by button, back key or outside tap, runs this and removes the
        // keyboard listener registered above.
        dialog.setOnDismissListener(di -> onDialogDismiss(dialog, di));
        
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        EditText et_content = dialog.findViewById(R.id.et_content);
        TextView tv_length = dialog.findViewById(R.id.tv_length);
        View ll_choose_book = dialog.findViewById(R.id.ll_choose_book);
        
        // Decided once when the dialog is built. With no pendingKey the choose-book row is shown
        // and wired; otherwise it is hidden.
        if (TextUtils.isEmpty(AppConfig.pendingKey)) {
            if (ll_choose_book != null) ll_choose_book.setVisibility(View.VISIBLE);
            if (ll_choose_book != null) {
                ll_choose_book.setOnClickListener(v -> onChooseBookClick(et_content, chooseBookClick, v));
            }
        } else {
            if (ll_choose_book != null) ll_choose_book.setVisibility(View.GONE);
        }
        
        if (tv_content != null) tv_content.setText(content);
        if (et_content != null) et_content.setHint(TextUtils.isEmpty(title) ? "无题" : title);
        if (et_content != null) et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        if (et_content != null) {
            et_content.addTextChangedListener(new LengthWatcher(tv_confirm, tv_length));
        }
        
        if (et_content != null) {
            // The keyboard request is posted through the EditText with a 300 ms delay, so it runs
            // after construction returns.
            et_content.postDelayed(() -> showKeyboardDelayed(et_content), 300L);
        }
        
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(v -> onEditConfirm(et_content, dialog, callback, v));
        }
        
        // This must come after setOnClickListener, which makes a view clickable; reversed, the
        // disabled state would be undone. An empty title starts the confirm button unclickable at
        // half opacity.
        if (TextUtils.isEmpty(title)) {
            if (tv_confirm != null) tv_confirm.setClickable(false);
            if (tv_confirm != null) tv_confirm.setAlpha(0.5f);
            if (et_content != null) et_content.setHint("请输入手帐标题");
        } else {
            if (tv_confirm != null) tv_confirm.setClickable(true);
            if (tv_confirm != null) tv_confirm.setAlpha(1.0f);
            // The 15-character filter is already in place, so a longer title is cut to 15
            // characters; the cursor then moves to the end.
            if (et_content != null) et_content.setText(title);
            if (et_content != null) et_content.setSelection(et_content.length());
        }
        
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(v -> onEditCancel(et_content, dialog, callback, v));
        }
        
        return dialog;
    }

    /**
     * Reopens the keyboard and hands off to chooseBookClick; the dialog stays open.
     */
    public static final void onChooseBookClick(EditText et_content, Function0 chooseBookClick, View it) {
        Intrinsics.checkNotNullParameter(chooseBookClick, "$chooseBookClick");
        if (et_content != null) {
            KeyboardUtils.showSoftInput(et_content);
        }
        chooseBookClick.invoke();
    }

    public static final void onSoftInputChanged(View cl_parent, int height) {
        Log.d("AlertDialogFactory::", "onSoftInputChanged: height: " + height);
        if (cl_parent != null) {
            ViewPropertyAnimator animator = cl_parent.animate();
            if (animator != null) {
                ViewPropertyAnimator translated = animator.translationY(-(float)height / 2.0F);
                if (translated != null) {
                    translated.start();
                }
            }
        }
    }

    public static final void onDialogDismiss(AlertDialog dialog, DialogInterface di) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Log.d("AlertDialogFactory::", "createEditDialog: dismiss!");
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            KeyboardUtils.unregisterSoftInputChangedListener(window);
        }
    }

    public static final void onEditCancel(EditText et_content, AlertDialog dialog, Function2 callback, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // When et_content is null nothing happens: the dialog stays open and the callback never
        // runs.
        if (et_content != null) {
            KeyboardUtils.showSoftInput(et_content);
        }
        if (et_content != null) {
            // The result arrives 100 ms later through submitEditCancelled, which dismisses before
            // calling back.
            et_content.postDelayed(() -> AlertDialogFactory.submitEditCancelled(dialog, callback, et_content), 100L);
        }
    }

    public static final void onEditConfirm(EditText et_content, AlertDialog dialog, Function2 callback, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Without a pendingKey only a toast is shown; the dialog stays open and callback is not
        // called.
        if (TextUtils.isEmpty(AppConfig.pendingKey)) {
            ToastUtils.showShort("请选择手帐册~");
        } else {
            if (et_content != null) {
                KeyboardUtils.showSoftInput(et_content);
            }
            if (et_content != null) {
                // As with cancel, the confirmed result arrives 100 ms later, and only when
                // et_content exists.
                et_content.postDelayed(() -> AlertDialogFactory.submitEditConfirmed(dialog, callback, et_content), 100L);
            }
        }
    }

    public static final void showKeyboardDelayed(EditText et_content) {
        if (et_content != null) {
            KeyboardUtils.showSoftInput(et_content);
        }
    }

    public static final void submitEditConfirmed(AlertDialog dialog, Function2 callback, EditText et_content) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        // Dismissing first runs the dismiss listener before callback, so the keyboard listener is
        // already removed when the caller reacts. The text is still read from the EditText
        // afterwards.
        dialog.dismiss();
        Boolean confirmed = true;
        // Falls back to an empty string when the EditText or its text is missing, so callback
        // never receives null text.
        String result = "";
        if (et_content != null) {
            Editable editable = et_content.getText();
            if (editable != null) {
                String text = editable.toString();
                if (text != null) {
                    result = text;
                }
            }
        }
        callback.invoke(confirmed, result);
    }

    public static final void submitEditCancelled(AlertDialog dialog, Function2 callback, EditText et_content) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        dialog.dismiss();
        Boolean confirmed = false;
        // Same fallback as the confirm path; only the flag passed to callback differs.
        String result = "";
        if (et_content != null) {
            Editable editable = et_content.getText();
            if (editable != null) {
                String text = editable.toString();
                if (text != null) {
                    result = text;
                }
            }
        }
        callback.invoke(confirmed, result);
    }

    /**
     * 创建下载对话框
     */
    public final AlertDialog createDownloadDialog(
        Context context,
        Function0<Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        
        AlertDialog dialog = (new AlertDialog.Builder(context)).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context).create()");
        dialog.show();
        
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (attributes != null) attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        
        if (window != null) {
            window.setAttributes(attributes);
        }
        
        if (window != null) {
            // A lighter dim than the other three dialogs, which use 0.6.
            window.setDimAmount(0.2f);
        }
        
        // Neither the back key nor an outside tap closes it. When the layout has iv_close, that
        // view is the only way out from inside the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_public_download_dialog);
        
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        
        if (window != null) {
            WindowUtils.setSoftInputMode(window, 0);
            WindowUtils.setWindowLayout(window, 0);
        }
        
        View iv_close = dialog.findViewById(R.id.iv_close);
        if (iv_close != null) {
            iv_close.setOnClickListener(v -> onCloseClick(callback, dialog, v));
        }
        
        return dialog;
    }

    public static final void onCloseClick(Function0 callback, AlertDialog dialog, View it) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        // Unlike the other handlers, callback runs before dismiss.
        callback.invoke();
        dialog.dismiss();
    }

    /**
     * 创建确认对话框
     */
    public final AlertDialog createConfirmDialog(
        Context context,
        String content,
        String confirmText,
        String cancelText,
        kotlin.jvm.functions.Function1<? super Boolean, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(confirmText, "confirmText");
        Intrinsics.checkNotNullParameter(cancelText, "cancelText");
        Intrinsics.checkNotNullParameter(callback, "callback");
        
        AlertDialog dialog = (new AlertDialog.Builder(context)).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context).create()");
        dialog.show();
        
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (attributes != null) attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        
        if (window != null) {
            window.setAttributes(attributes);
        }
        
        if (window != null) {
            window.setDimAmount(0.6f);
        }
        
        // Outside taps are ignored, but back still cancels, which closes the dialog without
        // calling callback.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_public_confirm_dialog);
        
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        
        if (window != null) {
            WindowUtils.setSoftInputMode(window, 0);
            WindowUtils.setWindowLayout(window, 0);
        }
        
        TextView tv_content = dialog.findViewById(R.id.tv_content);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        
        if (tv_content != null) tv_content.setText(content);
        // Button labels come from the caller. callback gets true from confirm and false from
        // cancel, each after dismiss.
        if (tv_confirm != null) tv_confirm.setText(confirmText);
        if (tv_cancel != null) tv_cancel.setText(cancelText);
        
        if (tv_confirm != null) {
            tv_confirm.setOnClickListener(v -> confirmYes(dialog, callback, v));
        }
        
        if (tv_cancel != null) {
            tv_cancel.setOnClickListener(v -> cancelNo(dialog, callback, v));
        }
        
        return dialog;
    }

    public static final void confirmYes(AlertDialog dialog, kotlin.jvm.functions.Function1 callback, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        dialog.dismiss();
        callback.invoke(Boolean.TRUE);
    }

    public static final void cancelNo(AlertDialog dialog, kotlin.jvm.functions.Function1 callback, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        dialog.dismiss();
        callback.invoke(Boolean.FALSE);
    }

    /**
     * 创建启动页隐私协议对话框
     */
    public final AlertDialog createSplashDialog(
        Context context,
        kotlin.jvm.functions.Function1<? super Boolean, Unit> callback
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        
        AlertDialog dialog = (new AlertDialog.Builder(context)).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context).create()");
        dialog.show();
        
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
        if (attributes != null) attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (attributes != null) attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        
        if (window != null) {
            window.setAttributes(attributes);
        }
        
        if (window != null) {
            window.setDimAmount(0.6f);
        }
        
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor an outside tap closes it, so the user must answer with yes or no.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_public_dialog_splash);
        
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        
        TextView tv_agreement = dialog.findViewById(R.id.tv_agreement);
        TextView tv_yes = dialog.findViewById(R.id.tv_yes);
        TextView tv_no = dialog.findViewById(R.id.tv_no);
        
        SpannableString spannableString = new SpannableString("3.您可查看完整版《隐私政策》和《用户协议》。");
        // The spans cover characters 9 to 14 and 16 to 21, which are the two titles including
        // their 《》 marks; the offsets must change whenever the text does.
        spannableString.setSpan(new PrivacySpan(context), 9, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RegisterSpan(context), 16, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        if (tv_agreement != null) tv_agreement.setText(spannableString);
        // LinkMovementMethod passes taps on the text through to any clickable spans; without it
        // the text does not react to taps.
        if (tv_agreement != null) tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        
        if (tv_yes != null) {
            tv_yes.setOnClickListener(v -> confirmTrue(dialog, callback, v));
        }
        
        if (tv_no != null) {
            tv_no.setOnClickListener(v -> confirmNo(dialog, callback, v));
        }
        
        return dialog;
    }

    /**
     * Splash answers mirror the confirm dialog: dismiss, then true for yes and false for no.
     */
    public static final void confirmTrue(AlertDialog dialog, kotlin.jvm.functions.Function1 callback, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        dialog.dismiss();
        callback.invoke(Boolean.TRUE);
    }

    public static final void confirmNo(AlertDialog dialog, kotlin.jvm.functions.Function1 callback, View it) {
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        dialog.dismiss();
        callback.invoke(Boolean.FALSE);
    }

}

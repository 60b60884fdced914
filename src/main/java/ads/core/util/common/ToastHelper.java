/*
 * Shows the given text as a short toast through ToastUtils.
 */
package ads.core.util.common;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toast帮助类
 */
public class ToastHelper {

    public static void showToast(String text) {
        ToastUtils.showShort(text);
    }
}

/*
 * Function object that takes an Intent, writes the stored title and url into the "param_title" and
 * "param_url" extras that BaseWebViewFragment.initData reads back, and returns Unit.
 */
package com.calsalix.lib_common.base;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 内容描述：为WebViewLauncher启动的页面设置Intent额外参数
 */
public final class ExtrasSetter extends Lambda implements Function1 {
    public final String title;
    public final String url;

    public Object invoke(Object argument) {
        Intent intent = (Intent)argument;
        applyExtras(intent);
        return Unit.INSTANCE;
    }

    public final void applyExtras(Intent it) {
        it.putExtra("param_title", title);
        it.putExtra("param_url", url);
    }

    public ExtrasSetter(String title, String url) {
        super(1);
        this.title = title;
        this.url = url;
    }
}

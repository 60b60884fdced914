/*
 * Base activity that sets its content from getLayoutId, then runs initView before initData so
 * views exist when data loads.
 */
package com.calsalix.lib_common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import support.ui.page.base.contract.PageContract;

public abstract class BaseActivity extends AppCompatActivity implements PageContract {

    /**
     * TAG carries the runtime subclass name, so log lines name the concrete activity.
     */
    public final String TAG = "Hand=" + getClass().getSimpleName() + ":";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // An id of 0 skips all three steps and leaves the subclass to set its content itself.
        if (layoutId != 0) {
            setContentView(layoutId);
            initView();
            initData();
        }
    }

    // ------------ 可重写方法 ------------
    @Override
    public void initView() {}
    @Override
    public void initData() {}
}

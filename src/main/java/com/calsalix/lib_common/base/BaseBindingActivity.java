/*
 * Activity base that builds its content from the ViewBinding returned by createBinding instead of
 * a layout id, then runs initView and initData with binding already set.
 */
package com.calsalix.lib_common.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingActivity<B extends ViewBinding> extends BaseActivity {

    public B binding;

    // ------------ 必须实现方法 ------------
    /**
     * 创建ViewBinding实例
     * 示例：return ActivityMainBinding.inflate(getLayoutInflater());
     */
    public abstract B createBinding();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    /**
     * Returning 0 makes BaseActivity.onCreate skip its own setup; any other id would run initView
     * and initData twice.
     */
    @Override
    public int getLayoutId() { return 0; }
}

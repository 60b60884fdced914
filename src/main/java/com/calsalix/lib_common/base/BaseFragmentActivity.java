/*
 * Activity base that hosts one BaseFragment from createFragment in the fl_root container of
 * layout_public_activity. It forwards back presses, key presses and new intents to that fragment,
 * and the fragment may consume the first two.
 */
package com.calsalix.lib_common.base;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.calsalix.lib_common.R$id;
import com.calsalix.lib_common.R$layout;

public abstract class BaseFragmentActivity extends BaseActivity {

    public BaseFragment fragment = null;

    @Override
    public int getLayoutId() {
        return R$layout.layout_public_activity;
    }

    @Override
    public void onBackPressed() {
        if (fragment!=null && fragment.onBackPressedIntercept()){
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment!=null && fragment.onKeyIntercept(keyCode,event)){
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(fragment != null) fragment.onNewIntent(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // This is called from onCreate after setContentView, so fl_root exists; a null fragment
        // leaves the container empty.
        fragment=createFragment();
        Log.d(TAG, "initView: "+fragment);
        if (fragment!=null){
            FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
            transaction.replace(R$id.fl_root,fragment);
            // commitAllowingStateLoss does not throw if state was already saved, and on recreation
            // the new fragment replaces any restored one in fl_root.
            transaction.commitAllowingStateLoss();
        }
    }

    public abstract BaseFragment createFragment();
}

/*
 * Hosts a single BaseFragment whose class name arrives in the intent extra "module_name", creating
 * it by reflection the first time it is requested and returning the inherited fragment afterwards.
 * Activity results and permission results reach the superclass first and are then passed on to
 * that fragment when it exists.
 */
package com.calsalix.lib_common.base;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 模块化使用
 */
public class ModuleActivity extends BaseFragmentActivity{

    public String moduleName;

    @Override
    public BaseFragment createFragment() {
        return getOrCreateFragment();
    }

    public final BaseFragment getOrCreateFragment() {
        if(fragment == null){
            try {
                Intent intent = getIntent();
                moduleName = intent.getStringExtra("module_name");
                // A missing extra, an unknown class, no public no-argument constructor, or a class
                // that is not a BaseFragment throws here; the exception is only printed and
                // fragment stays null.
                Class<?> fragmentClass = Class.forName(moduleName);
                fragment = (BaseFragment) fragmentClass.newInstance();
            } catch (Exception e) { e.printStackTrace(); }
        }
        Log.d("ModuleActivity::","newInsFragment: "+moduleName);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(fragment!=null){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(fragment!=null){
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

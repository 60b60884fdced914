/*
 * Control runs from onCreate, through the consent dialog when needed, to start and then
 * showSplash. The ad's onResult callback is the single exit: it opens MainActivity unless this
 * launch came from main, and then finishes. Consent is stored in the default MMKV under "agree",
 * so the dialog appears only until the user accepts once, and refusing simply finishes. splash is
 * kept as a field so that onDestroy can release it.
 */
package com.calsalix.ddsz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.calsalix.ddsz.user.manager.HandViewModel;
import com.calsalix.lib_track.bean.AdBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

import ads.app.adutil.AdUtils;
import ads.core.UmengInitializer;
import ads.sdk.InitResult;
import ads.track.api.AdType;
import ads.ui.dialog.AlertDialogFactory;
import kotlin.Unit;
import sdk.core.app.config.Constants;

/**
 * Launcher: asks for consent once, reads the ad switches, starts the ad SDK and shows the splash
 * ad, then opens MainActivity. Started again by MainActivity with "source_form"="main" it only
 * shows the splash ad and finishes.
 */
public class SplashActivity extends AppCompatActivity {
    public static String DEVICE_ID = "";
    public static String POSITION = "";
    public static String PHONE_NUM = "";
    public static String IMEI = "";
    public static String ANDROID_ID = "";
    public static String MAC = "";
    public static String OAID = "";

    private FrameLayout container;
    private ads.sdk.csj.splash.SplashAdManager splash;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is built in code rather than from a layout, and the splash ad is both
        // shown and reported in it.
        container = new FrameLayout(this);
        setContentView(container);
        // TextUtils.equals is null-safe, so a launch without the extra falls through to the
        // consent check.
        if (TextUtils.equals(getIntent().getStringExtra("source_form"), "main")) {
            showSplash();
        } else if (MMKV.defaultMMKV().decodeBool("agree", false)) {
            start();
        } else {
            AlertDialogFactory.INSTANCE.createSplashDialog(this, agree -> {
                if (agree) {
                    MMKV.defaultMMKV().encode("agree", true);
                    // This is the only init call in this class, and it runs only on first
                    // acceptance; a later launch with the stored flag goes straight to start.
                    UmengInitializer.init(getApplicationContext(), "", Constants.getChannel());
                    start();
                } else {
                    finish();
                }
                // The dialog callback is a Kotlin function that returns Unit, so the lambda must
                // return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

    private void start() {
        // The switch's value carries the ad SDK's ids.
        new ViewModelProvider(this).get(HandViewModel.class).getSwitch(value -> {
            // On a JSON error this only logs, and a null value also gives null from Gson. Either
            // way adBean stays null and is still handed to initSDK instead of stopping here.
            AdBean adBean = null;
            try {
                adBean = new Gson().fromJson(value, AdBean.class);
            } catch (JsonSyntaxException e) {
                Log.w("SplashActivity:", "no ad ids: " + value);
            }
            // The success flag is ignored, so showSplash runs whatever initSDK reports.
            ProjectApplication.initSDK(adBean, success -> showSplash());
            return Unit.INSTANCE;
        });
    }

    private void showSplash() {
        // splash is assigned before setCallback and show, so the callbacks below can read it.
        splash = new ads.sdk.csj.splash.SplashAdManager();
        splash.setCallback(new ads.sdk.csj.splash.SplashAdManager.SplashCallback() {
            @Override
            public void onResult(InitResult result) {
                // Started from main, this activity only finishes, so no second MainActivity is
                // opened.
                if (!TextUtils.equals(getIntent().getStringExtra("source_form"), "main")) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onRendered() {
            }

            @Override
            public void onClick() {
                AdUtils.clickAd(splash.getMediationManager(), AdType.SPLASH);
            }

            @Override
            public void onShow() {
                AdUtils.showAd(container, splash.getMediationManager(), AdType.SPLASH);
            }
        });
        splash.show(this, container);
    }

    @Override
    protected void onDestroy() {
        if (splash != null) {
            // splash is still null if the activity is destroyed before showSplash, for example
            // while the consent dialog is open.
            splash.destroy();
        }
        super.onDestroy();
    }
}

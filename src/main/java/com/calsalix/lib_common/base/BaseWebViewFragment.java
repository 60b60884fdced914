/*
 * Shows a web page in a fragment whose address and heading come from the hosting activity's intent
 * extras "param_url" and "param_title". initView looks up the web view, heading text and title bar
 * and configures the web view. initData then reads the extras, sets the bar's heading and loads
 * the address, or closes the activity when the address is null or empty. When no heading was
 * passed, the page's own title fills the heading text once loading finishes. WebViewLauncher
 * starts this fragment through PageRouter with an ExtrasSetter that writes those same two extras.
 */
package com.calsalix.lib_common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ddjs.ddsz.R;
import com.calsalix.lib_common.view.PublicTitleBar;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 内容描述：webview使用类
 */
public final class BaseWebViewFragment extends BaseFragment {

    /**
     * Shared launcher instance; callers open the page with Companion.start(context, title, url).
     */
    public static final WebViewLauncher Companion = new WebViewLauncher((DefaultConstructorMarker)null);
    public WebView webView;
    public TextView titleView;
    /**
     * Stays empty unless initData finds a non-null "param_title" extra, and an empty value is what
     * lets onPageFinished use the page's own title.
     */
    public String title = "";
    public PublicTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_web_view;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    public final void initViews() {
        this.webView = rootView.findViewById(R.id.web_view);
        this.titleView = rootView.findViewById(R.id.tv_title);
        titleBar = rootView.findViewById(R.id.title_bar);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(false);
        settings.setSaveFormData(false);
        settings.setDomStorageEnabled(true);
        if (this.webView != null) {
            this.webView.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 未传入标题时使用网页自身的标题
                    if (TextUtils.isEmpty(BaseWebViewFragment.getTitle(BaseWebViewFragment.this))) {
                        TextView titleView = BaseWebViewFragment.getTitleView(BaseWebViewFragment.this);
                        if (titleView != null) {
                            titleView.setText(view != null ? view.getTitle() : null);
                        }
                    }

                }

                // Returning false makes the web view load every link itself instead of handing it
                // to another app.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return false;
                }
            });
        }

        if (this.webView != null) {
            this.webView.setWebChromeClient(new WebChromeClient());
        }

    }

    @Override
    public void initView() {
        this.initViews();
        if (titleBar != null) {
            titleBar.setBackOnClickListener(view -> {
                closeActivity();
            });
        }
    }

    @Override
    public void initData() {
        Intent mIntent;
        Intent mIntents;
        String title;
        Activity activity = this.getActivity();
        String value = "";
        title = value;
        // Without an activity or intent the title stays the empty string, and an absent extra is
        // also mapped to empty just below, so title is never null.
        if (activity != null && (mIntents = activity.getIntent()) != null) {
            title = mIntents.getStringExtra("param_title");
        }

        if (title == null) {
            title = value;
        }

        this.title = title;
        activity = this.getActivity();
        String url = null;
        if (activity != null) {
            mIntent = activity.getIntent();
            if (mIntent != null) {
                url = mIntent.getStringExtra("param_url");
            }
        }
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
        // A null or empty address closes the host activity, and the next check keeps loadUrl from
        // being called with it.
        if (url == null || url.length() == 0) {
            closeActivity();
        }

        if (url != null && url.length() != 0) {
            WebView view = this.webView;
            if (view != null) {
                view.loadUrl(url);
            }
        }
    }

    /**
     * Static accessors through which the anonymous WebViewClient reads the fragment's current
     * title and heading view when a page finishes.
     */
    public static final TextView getTitleView(BaseWebViewFragment fragment) {
        return fragment.titleView;
    }

    public static final String getTitle(BaseWebViewFragment fragment) {
        return fragment.title;
    }

    public static final class WebViewLauncher {
        public WebViewLauncher() {
        }

        // title 缺省时传入空字符串
        public static void startWithDefaults(WebViewLauncher launcher, Context context, String title, String url, int mask, Object marker) {
            // Bit value 2 of mask replaces title with an empty string: mask 2 or 3 gives "", mask
            // 0 or 1 passes title through; marker is not read.
            launcher.start(context, (mask & 2) != 0 ? "" : title, url);
        }

        /**
         * Opens a new BaseWebViewFragment in ModuleActivity. ExtrasSetter writes the extras,
         * and initData reads them back.
         */
        public final void start(Context context, String title, String url) {
            ads.base.lib.PageRouter
                    .show(context, new BaseWebViewFragment(), new ExtrasSetter(title, url));
        }

        /**
         * Delegates to the no-argument constructor; the Companion field is built through this
         * overload with a null marker.
         */
        public WebViewLauncher(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

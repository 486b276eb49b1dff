/*
 * Shows a page in a WebView. languch packs a title and a URL into a Bundle and starts the
 * activity, and init reads them back from the intent to set the toolbar and load the page.
 * Subclasses change the title by overriding getPageTitle.
 */
package com.peldevia.cartoon.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldevia.cartoon.R;
import com.peldevia.cartoon.base.BaseActivity;
import com.peldevia.cartoon.util.NormalUtil;

/**
 * 网页，标题栏显示 extra "title"，加载 extra "url"
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    public static void languch(BaseActivity activity, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        NormalUtil.goActivity(activity, WebActivity.class, bundle);
    }

    @Override
    public int getBaseLayoutId() {
        return R.layout.activity_web;
    }

    /**
     * 标题栏文字
     */
    protected String getPageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initToolBar(getPageTitle());
        mWebView = findViewById(R.id.webView);
        // Turned on before loadUrl, so scripts already run on the first page load.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 页内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class runs its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}

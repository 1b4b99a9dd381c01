/*
 * Shows a web page in a WebView under a progress bar, using the address passed in the intent extra
 * "link" and an optional screen title from "title". onCreate sets the layout and binds the views.
 * initView configures the WebView, starts the load and attaches a Chrome client that drives the
 * progress bar.
 */
package com.xy.ytt.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xy.ytt.R;
import com.xy.ytt.base.BaseActivity;
import com.xy.ytt.base.EmptyPresenter;
import com.xy.ytt.base.EmptyView;
import com.xy.ytt.utils.Utils;

public class WebViewActivity extends BaseActivity<EmptyPresenter> implements EmptyView {
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.webView)
    WebView webView;
    private String link;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // A missing or empty title is passed on as "", so the layout call always receives a
        // string.
        if (Utils.isEmpty(title)) {
            setContentView(R.layout.activity_webview, "");
        } else {
            setContentView(R.layout.activity_webview, title);
        }
        // Binding has to follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected EmptyPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        link = getIntent().getStringExtra("link");

        // JavaScript and plugins are on. Zooming works by pinch while the on-screen zoom buttons
        // stay hidden, and the wide viewport with overview mode scales the page to the screen
        // width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(link);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // pb is null once the bindings are cleared, so late callbacks do nothing. At 100
                // the bar leaves the layout, and any lower value shows it again.
                if (pb != null) {
                    pb.setProgress(newProgress);
                    if (newProgress == 100)
                        pb.setVisibility(View.GONE);
                    else {
                        pb.setVisibility(View.VISIBLE);
                        pb.setProgress(newProgress);
                    }
                }
            }
        });
    }

    @Override
    public void startLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }
}

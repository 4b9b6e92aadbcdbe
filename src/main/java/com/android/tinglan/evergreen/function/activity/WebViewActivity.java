/*
 * Shows a web page from the "url" extra in an in-app WebView. The header title comes from the
 * "title" extra or, when that is missing or empty, from each page's own title. Both the hardware
 * Back key and the back image go through goBack, which steps back in the WebView's history and
 * finishes only when none is left. onDestroy tears the WebView down.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;

/**
 * 网页：extra "url"，可选 "title"（为空时显示网页标题）
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.base_view)
    LinearLayout baseView;
    @BindView(R.id.webview)
    WebView webview;

    public static WebViewActivity mInstance = null;

    /**
     * Cached from the intent once in init. onReceivedTitle reads it to decide whether page titles
     * may replace the header.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        mInstance = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        backView.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        if (title != null && !"".equals(title)) {
            titleTextview.setText(title);
        }
        webview.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // With no title extra, every received page title replaces the header. With a title
                // such as "Help", the header stays "Help".
                if ((title == null || "".equals(title)) && titleTextview != null) {
                    titleTextview.setText(pageTitle);
                }
            }
        });
        String url = getIntent().getStringExtra("url");
        // With a null or empty url nothing is loaded and the WebView stays blank.
        if (url != null && !"".equals(url)) {
            webview.loadUrl(url);
        }
    }

    private void goBack() {
        // Called for both the Back key and the back image, so the two behave alike: history first,
        // then finish.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Returning true consumes the key, so the default Back handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.back_view)
    public void onViewClicked(View view) {
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // baseView is emptied before webview.destroy(), so a WebView placed inside baseView is out
        // of the view tree when destroyed, as WebView.destroy expects.
        if (baseView != null) {
            baseView.removeAllViews();
            baseView = null;
        }
        if (webview != null) {
            webview.destroy();
        }
    }
}

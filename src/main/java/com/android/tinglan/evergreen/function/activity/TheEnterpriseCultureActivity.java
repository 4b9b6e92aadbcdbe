/*
 * Shows a titled screen whose body is a WebView that loads one fixed page with JavaScript on. The
 * back icon closes the activity. Layout, binding and page loading all happen in onCreate, and
 * onDestroy releases the WebView.
 */
package com.android.tinglan.evergreen.function.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tinglan.evergreen.R;

/**
 * 企业文化
 */
public class TheEnterpriseCultureActivity extends BaseActivity {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.title_textview)
    TextView titleTextview;
    @BindView(R.id.right_view)
    ImageView rightView;
    @BindView(R.id.right_textview)
    TextView rightTextview;
    @BindView(R.id.title_relative)
    RelativeLayout titleRelative;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Assigned in onCreate, so it points to the most recently created instance.
     */
    public static TheEnterpriseCultureActivity mInstance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_enterprise_culture);
        mInstance = this;
        // Must come after setContentView, since binding looks the annotated views up in that
        // content; called earlier, the lookups fail.
        ButterKnife.bind(this);
        // Only the back icon is made visible here; rightView and rightTextview keep the visibility
        // the layout gives them.
        backView.setVisibility(View.VISIBLE);
        titleTextview.setText("企业文化");
        webview.getSettings().setJavaScriptEnabled(true);
        // Attaching a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://shop.example/Home/Index/culture");
    }

    /**
     * back_view is the only id bound to this handler, so any call finishes the activity.
     */
    @OnClick(R.id.back_view)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the field was never bound, for instance when onCreate stopped
        // before ButterKnife.bind.
        if (webview != null) {
            webview.destroy();
        }
    }
}

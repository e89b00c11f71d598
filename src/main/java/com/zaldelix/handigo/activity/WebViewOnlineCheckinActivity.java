/*
 * Shows a web page inside a WebView, taking the URL and the toolbar title from intent extras, with
 * JavaScript and DOM storage turned on. onCreate hides the WebView behind a progress view, reads
 * the extras, wires the toolbar, then configures the WebView and loads the page. The WebViewClient
 * swaps the two views back once a page finishes loading. The toolbar arrow and the system back key
 * follow the same rule: step back through the WebView history first, and close the activity with a
 * fade transition only when no history is left.
 */
package com.zaldelix.handigo.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.module.activity.LActivity;
import com.zaldelix.handigo.R;
import com.zaldelix.handigo.utils.Enum;
import com.zaldelix.handigo.utils.HandigoTools;

public class WebViewOnlineCheckinActivity extends LActivity {
    private String toolbarTitle;
    private WebView webV;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_online_checkin_activity);

        // set font color of the toolbar title
        HandigoTools.setColorToView(findViewById(R.id.title_online_checkin),"#ffffff", WebViewOnlineCheckinActivity.this.getBaseContext());
        findViewById(R.id.progress_data).setVisibility(View.VISIBLE);
        findViewById(R.id.webview).setVisibility(View.GONE);
        // getExtras() is used without a null check, so the starting intent must carry extras; a
        // missing key only leaves url or toolbarTitle null.
        Bundle extras = getIntent().getExtras();
        url = extras.getString(String.valueOf(Enum.BUNDLE_KEY.KEY_PASS_DATA));
        toolbarTitle = extras.getString("text_toolbar");
        // The toolbar listener reads webV, which iniActivity assigns on the next line; this works
        // because clicks can only arrive after onCreate returns.
        initToolbar();
        iniActivity();
    }

    private void initToolbar() {
        ((TextView) findViewById(R.id.title_online_checkin)).setText(toolbarTitle);

        Toolbar toolbar = findViewById(R.id.toolbar_online_checkin);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webV.canGoBack()) {
                    webV.goBack();
                } else {
                    finish();
                    overridePendingTransition(R.anim.fade_right_to_left_1,R.anim.fade_right_to_left_2);
                }
            }
        });
    }

    private void iniActivity() {
        // set WebView
        webV = findViewById(R.id.webview);

        webV.setWebChromeClient(new WebChromeClient());
        webV.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This can run more than once for one load, for example after redirects, and
                // setting the same visibilities again changes nothing.
                findViewById(R.id.progress_data).setVisibility(View.GONE);
                findViewById(R.id.webview).setVisibility(View.VISIBLE);
            }
        });

        WebSettings settings = webV.getSettings();

        settings.setJavaScriptEnabled(true);

        // An initial scale of 1 percent is raised to the WebView's minimum, so together with
        // overview mode and a wide viewport the page opens zoomed out to the screen width.
        webV.setInitialScale(1);
        webV.getSettings().setSupportZoom(true);
        // Pinch zoom stays on through the built-in controls, but the on-screen zoom buttons are
        // hidden.
        webV.getSettings().setDisplayZoomControls(false);
        webV.getSettings().setBuiltInZoomControls(true);
        webV.getSettings().setLoadWithOverviewMode(true);
        webV.getSettings().setUseWideViewPort(true);

        webV.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webV.setScrollbarFadingEnabled(false);

        webV.getSettings().setDomStorageEnabled(true);

        // MIXED_CONTENT_COMPATIBILITY_MODE on API 21+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // load URL to webview
        webV.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webV.canGoBack()) {
            webV.goBack();
        } else {
            finish();
            overridePendingTransition(R.anim.fade_right_to_left_1,R.anim.fade_right_to_left_2);
        }
    }
}

/*
 * Drives WebViewOnlineCheckinActivity through Robolectric, starting it with a URL and a toolbar
 * title as extras. It checks the title, the loaded URL, the swap from spinner to page once loading
 * ends, and the web settings. It also checks that back and the toolbar arrow first walk the web
 * history, then close the screen with a fade.
 */
package com.zaldelix.handigo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaldelix.handigo.R;
import com.zaldelix.handigo.utils.Enum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewOnlineCheckinActivityTest {
    /**
     * Only compared against what the shadow web view records as loaded; the shadow fetches
     * nothing.
     */
    private static final String URL = "https://checkin.example/booking/42";

    private WebViewOnlineCheckinActivity start() {
        // The URL goes under the String.valueOf form of KEY_PASS_DATA, the key form the app uses
        // for extras. The title goes under a plain string key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewOnlineCheckinActivity.class)
                .putExtra(String.valueOf(Enum.BUNDLE_KEY.KEY_PASS_DATA), URL)
                .putExtra("text_toolbar", "Online check-in");
        // setup() runs create, start and resume, so the views and the first load exist before any
        // assertion.
        return Robolectric.buildActivity(WebViewOnlineCheckinActivity.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndSpinnerThenThePageWithItsSettings() {
        WebViewOnlineCheckinActivity activity = start();
        TextView title = activity.findViewById(R.id.title_online_checkin);
        assertEquals("Online check-in", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());

        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView shadowWebView = shadowOf(webView);
        assertEquals(URL, shadowWebView.getLastLoadedUrl());
        // Right after start the page has not finished, so the spinner shows and the web view stays
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_data).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Robolectric never finishes a load by itself, so the test calls the activity's own
        // WebViewClient to fire onPageFinished.
        shadowWebView.getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.GONE, activity.findViewById(R.id.progress_data).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getBuiltInZoomControls());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getDomStorageEnabled());
    }

    @Test
    public void backWalksTheWebHistoryThenCloses() {
        WebViewOnlineCheckinActivity activity = start();
        ShadowWebView shadowWebView = shadowOf((WebView) activity.findViewById(R.id.webview));
        // Three history entries give two steps back: the first two presses go back, and the third
        // finds no history and closes.
        shadowWebView.pushEntryToHistory(URL);
        shadowWebView.pushEntryToHistory(URL + "/step2");
        shadowWebView.pushEntryToHistory(URL + "/step3");

        // Hardware back and the toolbar arrow share one count of goBack calls, showing that both
        // take the same history walk.
        activity.onBackPressed();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        Toolbar toolbar = activity.findViewById(R.id.toolbar_online_checkin);
        navigationButton(toolbar).performClick();
        assertEquals(2, shadowWebView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        navigationButton(toolbar).performClick();
        assertTrue(activity.isFinishing());
        ShadowActivity shadowActivity = shadowOf(activity);
        assertEquals(R.anim.fade_right_to_left_1, shadowActivity.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_right_to_left_2, shadowActivity.getPendingTransitionExitAnimationResourceId());
    }

    /** The arrow button that Toolbar.setNavigationIcon adds. */
    public static View navigationButton(Toolbar toolbar) {
        // Takes the toolbar's first ImageButton child as the arrow, and fails the test rather than
        // return null.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}

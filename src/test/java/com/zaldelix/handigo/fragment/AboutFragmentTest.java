/*
 * Starts MainActivity, which hosts the About screen, and checks that screen's text, links, colours
 * and call button. Colours come from Shared.getColorPrimary, so tests either read the stored
 * default or write their own colour and login mode before start. The call tests grant or withhold
 * CALL_PHONE through shadows, read started intents and answer the permission request by hand. This
 * covers both call paths of HandigoPermissionFragment.
 */
package com.zaldelix.handigo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zaldelix.handigo.R;
import com.zaldelix.handigo.activity.MainActivity;
import com.zaldelix.handigo.activity.WebViewOnlineCheckinActivityTest;
import com.zaldelix.handigo.utils.Enum;
import com.zaldelix.handigo.utils.Shared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int background(View view) {
        // The cast holds only when the background was set as a plain colour, as setBackgroundColor
        // does.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static void assertLink(TextView view, String text, String url, int color) {
        assertEquals(text, view.getText().toString());
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
        // Only the first link span is checked; a view with no span fails here with an index error.
        URLSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.length(), URLSpan.class);
        assertEquals(url, spans[0].getURL());
        // Running the span's draw-state update on a fresh paint shows whether it would underline,
        // which removeUnderlines turns off.
        TextPaint paint = new TextPaint();
        spans[0].updateDrawState(paint);
        assertFalse(paint.isUnderlineText());
        assertEquals(color, view.getLinkTextColors().getDefaultColor());
    }

    @Test
    public void showsVersionDetailLinksAndCallButtonInThePrimaryColour() {
        MainActivity activity = start();
        // The expected colour is whatever Shared returns, so the test holds even if the stored
        // default changes.
        int primary = Color.parseColor(Shared.getColorPrimary(app));
        // Expects the string resource followed by the build's versionName, here 1.0.
        assertEquals(activity.getString(R.string.about_version) + " 1.0",
                ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(activity.getString(R.string.about_detail),
                ((TextView) activity.findViewById(R.id.tv_detail)).getText().toString());
        assertLink((TextView) activity.findViewById(R.id.tv_facebook), "StayGuide", "https://www.facebook.com/StayGuideApp/", primary);
        assertLink((TextView) activity.findViewById(R.id.tv_instagram), "StayGuide", "https://www.instagram.com/stayguide.app/", primary);
        TextView website = activity.findViewById(R.id.tv_website);
        assertLink(website, "www.stayguide.example", "http://www.stayguide.example/", primary);
        assertEquals(primary, website.getCurrentTextColor());
        assertEquals(primary, background(activity.findViewById(R.id.toolbar)));
        assertEquals(primary, background(activity.findViewById(R.id.btn_about_call)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_about_call).getVisibility());

        // Reuses the toolbar-arrow lookup from the check-in test; here a single tap closes the
        // activity.
        WebViewOnlineCheckinActivityTest.navigationButton((Toolbar) activity.findViewById(R.id.toolbar)).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedColourIsUsedAndGuestsSeeNoCallButton() {
        // commit() writes at once, so the values are stored before the fragment reads them during
        // start.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("color_primary", "#2E7D32")
                .putString("login_mode", Enum.LOGIN_MODE.GUEST.getValue()).commit();
        MainActivity activity = start();
        assertEquals(Color.parseColor("#2E7D32"), background(activity.findViewById(R.id.toolbar)));
        // With the guest login mode stored, the call button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_about_call).getVisibility());
    }

    @Test
    public void callButtonCallsAtOnceWhenGranted() {
        // Granting before start lets the tap call at once, with no request.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity activity = start();
        activity.findViewById(R.id.btn_about_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // This test does not set the number; call() adds the tel: scheme.
        assertEquals("tel:020000000", call.getData().toString());
    }

    /** Taps the call button without CALL_PHONE, checks the request, and answers it. */
    private ShadowActivity tapCallAndAnswer(int grantResult) {
        MainActivity activity = start();
        ShadowActivity shadowActivity = shadowOf(activity);
        activity.findViewById(R.id.btn_about_call).performClick();
        // The shadow records the request instead of showing a dialog, so the test feeds the answer
        // back itself.
        ShadowActivity.PermissionsRequest request = shadowActivity.getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The activity passes the result on to the fragment that asked.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grantResult});
        return shadowActivity;
    }

    @Test
    public void callButtonAsksForThePermissionAndCallsOnlyAfterAGrant() {
        ShadowActivity refused = tapCallAndAnswer(PackageManager.PERMISSION_DENIED);
        // Drains every started intent; none may be a call after a denial.
        for (Intent intent; (intent = refused.getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_CALL.equals(intent.getAction()));
        }

        ShadowActivity granted = tapCallAndAnswer(PackageManager.PERMISSION_GRANTED);
        Intent call = granted.getNextStartedActivity();
        // Skips any earlier non-call intents; if no call was started, getNextStartedActivity
        // returns null and the loop throws.
        while (!Intent.ACTION_CALL.equals(call.getAction())) {
            call = granted.getNextStartedActivity();
        }
        assertEquals("tel:020000000", call.getData().toString());
    }
}

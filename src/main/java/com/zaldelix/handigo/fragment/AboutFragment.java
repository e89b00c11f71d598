/*
 * Fills an About screen with a toolbar and call button tinted in the stored primary color, the app
 * version, a detail text and three clickable links for Facebook, Instagram and a website.
 * initFragment does all the work: each link view is made clickable, gets HTML chosen by the same
 * if/else chain over Enum.APP_ID values, has its underlines removed and is finally tinted. In
 * guest login mode the call button is hidden; otherwise a tap on it goes through onClick to the
 * base class's telephone permission check. fromHtml covers the two Html.fromHtml variants across
 * Android versions.
 */
package com.zaldelix.handigo.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldelix.handigo.R;
import com.zaldelix.handigo.utils.Enum;
import com.zaldelix.handigo.utils.HandigoPermissionFragment;
import com.zaldelix.handigo.utils.HandigoTools;
import com.zaldelix.handigo.utils.Shared;

/**
 * The fragment is itself the listener for the call button, so onClick must tell views apart by id.
 */
public class AboutFragment extends HandigoPermissionFragment implements View.OnClickListener {
    private String mContentType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This only inflates the layout; every lookup and binding happens later in initFragment,
        // which expects the views of about_fragment to exist.
        return inflater.inflate(R.layout.about_fragment, container, false);
    }

    @Override
    protected void eventBus(Bundle savedInstanceState) {

    }

    @Override
    protected void initFragment() {
        initToolbar();
        // apply the primary color to the toolbar
        HandigoTools.setColorToView(findViewById(R.id.toolbar),Shared.getColorPrimary(getContext()), getContext());

        // The button is tinted even when the next check hides it.
        HandigoTools.setColorToView(findViewById(R.id.btn_about_call),Shared.getColorPrimary(getContext()), getContext());
        // equals is called on the stored login mode, so that value must be non-null. GONE, unlike
        // INVISIBLE, also frees the button's space in the layout.
        if (Shared.getLoginMode(getContext()).equals(Enum.LOGIN_MODE.GUEST.getValue())) {
            findViewById(R.id.btn_about_call).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tv_version)).setText(new StringBuilder(getResources().getString(R.string.about_version)).append(" ")
                .append(HandigoTools.getVersionNameApp(getActivity())));
        ((TextView) findViewById(R.id.tv_detail)).setText(getResources().getString(R.string.about_detail));

        // Without LinkMovementMethod the anchor spans would still be drawn, but taps on them would
        // do nothing.
        TextView tvFacebook = (TextView) findViewById(R.id.tv_facebook);
        tvFacebook.setMovementMethod(LinkMovementMethod.getInstance());
        // Each test compares one fixed string with an APP_ID value, and the first match in this
        // order picks the link; if none match, the final else gives the default link. The
        // Instagram and website chains below repeat the same order, so a new APP_ID must be added
        // to all three.
        if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SALAGROUP.getValue())) {
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.facebook.com/lotuscollective/\">").append("Lotus Collective").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.JWMARRIOTT.getValue())) {
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://facebook.com/coralbayresort/\">").append("Coral Bay Resort").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SILAVADEE.getValue())) {
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.facebook.com/palmcoveresort/\">").append("Palm Cove Resort").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.MAMAKA.getValue())) {
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://business.facebook.com/sunsetlodge/\">").append("Sunset Lodge").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SAII.getValue()) || "com.zaldelix.handigo2".equals(Enum.APP_ID.SAIILIFESTYLE.getValue())) {
            // no Facebook link for these apps
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.FARMSANBENITO.getValue())) {
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.facebook.com/greenvalleyretreat/\">").append("Green Valley Retreat").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.AVANARETREAT.getValue())) {
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.facebook.com/mistyhillshideaway/\">").append("Misty Hills Hideaway").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.THERACHA.getValue())) {
            // This branch and the next show the full address as the visible link text instead of a
            // display name.
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.facebook.com/bluelagoonhotel/\">").append("https://www.facebook.com/bluelagoonhotel").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.CAPEKANTARY.getValue())) {
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.facebook.com/amberpointhotels/\">").append("https://www.facebook.com/amberpointhotels").append("</a>").toString()));
        } else {
            // The fallback is reached whenever no APP_ID value above equals the fixed string.
            tvFacebook.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.facebook.com/StayGuideApp/\">").append("StayGuide").append("</a>").toString()));
        }
        // In the SAII and SAIILIFESTYLE case no text is set, so the view keeps the text from the
        // layout, and this call and the later tint still apply to it.
        HandigoTools.removeUnderlines(tvFacebook);

        TextView tvInstagram = (TextView) findViewById(R.id.tv_instagram);
        tvInstagram.setMovementMethod(LinkMovementMethod.getInstance());
        // Same order and same fallback as the Facebook chain; again the SAII pair leaves the
        // view's layout text in place.
        if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SALAGROUP.getValue())) {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/lotuscollective/\">").append("Lotus Collective").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.JWMARRIOTT.getValue())) {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/coralbayresort/\">").append("Coral Bay Resort").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SILAVADEE.getValue())) {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/palmcoveresort/\">").append("Palm Cove Resort").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.MAMAKA.getValue())) {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/sunsetlodge/\">").append("Sunset Lodge").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SAII.getValue()) || "com.zaldelix.handigo2".equals(Enum.APP_ID.SAIILIFESTYLE.getValue())) {
            // no Instagram link for these apps
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.FARMSANBENITO.getValue())) {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/greenvalleyretreat/\">").append("Green Valley Retreat").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.AVANARETREAT.getValue())) {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/mistyhillshideaway/\">").append("Misty Hills Hideaway").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.THERACHA.getValue())) {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/bluelagoonhotel/\">").append("https://www.instagram.com/bluelagoonhotel").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.CAPEKANTARY.getValue())) {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/amberpointhotels/\">").append("https://www.instagram.com/amberpointhotels").append("</a>").toString()));
        } else {
            tvInstagram.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.instagram.com/stayguide.app/\">").append("StayGuide").append("</a>").toString()));
        }
        // This call runs after setText because it works on the text the view already holds, and
        // new text would not carry its changes.
        HandigoTools.removeUnderlines(tvInstagram);

        TextView tvWebsite = (TextView) findViewById(R.id.tv_website);
        tvWebsite.setMovementMethod(LinkMovementMethod.getInstance());
        // Unlike the two chains above, every branch here sets a link, including the SAII pair.
        if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SALAGROUP.getValue())) {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"http://www.lotuscollective.example/\">").append("www.lotuscollective.example").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.JWMARRIOTT.getValue())) {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.coralbayresort.example/\">").append("www.coralbayresort.example/").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SILAVADEE.getValue())) {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.palmcoveresort.example/\">").append("www.palmcoveresort.example/").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.MAMAKA.getValue())) {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"http://www.sunsetlodge.example/\">").append("www.sunsetlodge.example/").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.SAII.getValue()) || "com.zaldelix.handigo2".equals(Enum.APP_ID.SAIILIFESTYLE.getValue())) {
            // SAII and SAIILIFESTYLE share one website link, while they get no Facebook or
            // Instagram link.
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"http://www.seabreezeresorts.example/\">").append("www.seabreezeresorts.example/").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.FARMSANBENITO.getValue())) {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"http://www.greenvalleyretreat.example/\">").append("www.greenvalleyretreat.example/").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.AVANARETREAT.getValue())) {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"http://mistyhillshideaway.example/\">").append("mistyhillshideaway.example").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.THERACHA.getValue())) {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.bluelagoonhotel.example/\">").append("https://www.bluelagoonhotel.example/").append("</a>").toString()));
        } else if ("com.zaldelix.handigo2".equals(Enum.APP_ID.CAPEKANTARY.getValue())) {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"https://www.amberpointhotels.example/\">").append("https://www.amberpointhotels.example/").append("</a>").toString()));
        } else {
            tvWebsite.setText(fromHtml(new StringBuilder("<a href=").append("\"http://www.stayguide.example/\">").append("www.stayguide.example").append("</a>").toString()));
        }
        HandigoTools.removeUnderlines(tvWebsite);

        // The call button gets a listener even when it is GONE; a hidden view receives no taps, so
        // this has no effect for guests.
        findViewById(R.id.btn_about_call).setOnClickListener(this);

        // Each link view is passed the primary color string for its link text. Color.parseColor
        // below throws IllegalArgumentException on a string it cannot parse, so the stored color
        // must be a form such as "#ffffff".
        HandigoTools.setColorToLinkTextView(findViewById(R.id.tv_facebook),Shared.getColorPrimary(getContext()));
        HandigoTools.setColorToLinkTextView(findViewById(R.id.tv_instagram),Shared.getColorPrimary(getContext()));
        HandigoTools.setColorToLinkTextView(findViewById(R.id.tv_website),Shared.getColorPrimary(getContext()));
        // On tvWebsite the whole text color is also set directly, so any non-link text in that
        // view takes the primary color too.
        tvWebsite.setTextColor(Color.parseColor(Shared.getColorPrimary(getContext())));
    }

    /**
     * Turns the anchor markup built above into a Spanned. From API 24 (N) it passes
     * FROM_HTML_MODE_LEGACY, which keeps the behaviour of the older one-argument call used in the
     * else branch, so both paths give the same spans. The annotation silences the deprecation
     * warning on that older call.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        Spanned text;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }
        return text;
    }

    private void initToolbar() {
        // The back arrow hands back handling to the host activity, so leaving this screen follows
        // whatever that activity does on back. getActivity() must be non-null, which holds while
        // the fragment is attached.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the call button registers this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.btn_about_call: {
                // The number is a fixed literal here; what is done with it is decided by
                // checkPermissionTel in HandigoPermissionFragment.
                checkPermissionTel("020000000");
            }
            break;
        }
    }
}

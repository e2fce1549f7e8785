/*
 * Runs two accounts in one process. annOpensBeasLink signs Bea up and out and signs Ann up, then
 * chains the activities as a device would: MainActivity opened by Bea's map link, the TabActivity
 * built from the intent it started, then the SocialActivity the tabs started; it returns the
 * profile fragment's binding. Tests click in that binding and check the "userTT" follow documents,
 * the session's followee list and which rows are visible. Others check the connections list, the
 * share-link text, the follow count on the sharing screen, and the shared map picture, whose page
 * script runs in a Rhino JavaScript engine.
 */
package com.evrerio.evrerio.activities.social;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.TabActivity;
import com.evrerio.evrerio.activities.registration.Fresh;
import com.evrerio.evrerio.activities.registration.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import app.ui.binding.SettingsPanelBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Two users: Ann opens Bea's profile from Bea's link, follows and unfollows her; she shares her link and her map's picture. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends Fresh {
    /**
     * Uids taken right after each sign-up; they build follow document ids and queries.
     */
    String ann;
    String bea;

    /** Bea signs up and out; Ann signs up and opens Bea's link: the tabs open, then Bea's profile. */
    SettingsPanelBinding annOpensBeasLink() {
        signUp("bea@example.com", "bea_b", "secret1");
        bea = FirebaseAuth.getInstance().getCurrentUser().getUid();
        signOut();
        signUp("ann@example.com", "ann_a", "secret1");
        ann = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://travelmap.example/map.html?user=" + bea));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        idle();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        SocialActivity profile = Robolectric.buildActivity(SocialActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().visible().get();
        idle();
        // The tests know the binding's views only by what they do: a sectionA click follows, rowC
        // holds it and gives way to rowD once Ann follows, and a sectionC click asks to unfollow.
        return profile.homeFragment.getBinding();
    }

    Map<String, Object> follow() {
        // A follow is stored under the id of the follower's uid, a dash, then the followee's uid,
        // here Ann's then Bea's.
        return await(FirebaseFirestore.getInstance().collection("userTT").document(ann + "-" + bea).get()).getData();
    }

    int count(String field, String uid) {
        // Counts the follow documents whose field equals uid, so a duplicate follow would count as
        // 2.
        return await(FirebaseFirestore.getInstance().collection("userTT").whereEqualTo(field, uid).get()).size();
    }

    @Test
    public void followAndUnfollowFromTheProfile() {
        SettingsPanelBinding home = annOpensBeasLink();
        assertEquals(View.VISIBLE, home.rowC.getVisibility());
        // Before a follow, the word "Follow" shows only as a hint and the text itself is empty.
        assertEquals("Follow", ((TextView) home.sectionA).getHint().toString());
        assertEquals("", ((TextView) home.sectionA).getText().toString());

        home.sectionA.performClick();
        idle();
        assertEquals(1, count("followerID", ann));
        assertEquals(1, count("followeeID", bea));
        // The session's followee manager must be updated along with the stored document.
        assertEquals(1, PTGlobal.instance.session.followeesManager.items.size());
        assertEquals(View.GONE, home.rowC.getVisibility());
        assertEquals(View.VISIBLE, home.rowD.getVisibility());

        home.sectionC.performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Unfollowing goes through a confirmation dialog; only its positive button removes the
        // follow.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count("followeeID", bea));
        assertEquals(View.VISIBLE, home.rowC.getVisibility());
    }

    @Test
    public void connectionRowsNameUsersWithoutAScreenName() {
        annOpensBeasLink().sectionA.performClick();
        idle();
        // Neither user set a screen name, so the follow document stores their usernames as the
        // names.
        assertEquals("ann_a", follow().get("followerName"));
        assertEquals("bea_b", follow().get("followeeName"));

        ConnectionsActivity connections = Robolectric.buildActivity(ConnectionsActivity.class).setup().visible().get();
        idle();
        RecyclerView following = connections.findViewById(R.id.followingRV);
        // The list is measured and laid out at 320x400 by hand so it creates child views; without
        // a layout getChildAt(0) would be null.
        following.measure(0, 0);
        following.layout(0, 0, 320, 400);
        assertEquals("bea_b", ((TextView) following.getChildAt(0).findViewById(R.id.nameTV)).getText().toString());
    }

    @Test
    public void shareLinkSendsTheMapsAddress() {
        signedIn("ann@example.com", "secret1");
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class).setup().get();
        click(sharing, R.id.shareTextButton);
        // The started intent wraps the real send intent in EXTRA_INTENT, as a chooser does; the
        // text sits on that inner intent.
        Intent send = shadowOf(sharing).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My travel map: https://travelmap.example/map.html?user=" + PTGlobal.instance.session.userId,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingRowCountsWhomTheUserFollows() {
        annOpensBeasLink().sectionA.performClick();
        idle();
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class).setup().get();
        idle();
        assertEquals("Following", shown(sharing, R.id.textView10));
        // After Ann follows Bea the row reads "Following" with a count of 1, so the count here is
        // of followees.
        assertEquals("1", shown(sharing, R.id.followerCountTV));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedPictureColoursTheVisitedCountries() throws Exception {
        signedIn("ann@example.com", "secret1");
        pin("ChIJD7fiBh9u5kcRYJSMaMOCCwQ");
        ImageShareActivity share = Robolectric.buildActivity(ImageShareActivity.class).setup().visible().get();
        idle();
        WebView web = share.getBinding().webView;
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/web/", page.baseUrl);
        // The page is loaded as data with the web asset folder as its base, so the relative
        // index.js resolves there; the markup must contain the Code_FR block.
        assertTrue(page.data.contains("<script src=\"index.js\"></script>") && page.data.contains("id=\"Code_FR\""));

        // onPageFinished is called by hand because the shadow WebView loads nothing itself; this
        // call is what makes the activity send its colouring call.
        shadowOf(web).getWebViewClient().onPageFinished(web, page.baseUrl);
        String call = shadowOf(web).getLastEvaluatedJavascript();
        // The call must be exactly one javascript: URL passing "Code_FR:" and a lowercase hex
        // colour; the colour is captured to compare with what the script sets.
        Matcher france = Pattern.compile("^javascript: updateFromAndroid\\(\"Code_FR:(#[0-9a-f]+)\"\\)$").matcher(call);
        assertTrue(call, france.matches());

        // The page in a JS engine: a document holding the page's blocks by id, the shipped script, then the activity's call.
        StringBuilder blocks = new StringBuilder("var shapes = {}; var document = { getElementById: function (id) { return shapes[id]; } };");
        // Each id="Code_XX" in the markup becomes an empty shape with a style object, so the
        // script can set style.fill on any of them.
        for (Matcher id = Pattern.compile("id=\"(Code_[A-Z]+)\"").matcher(page.data); id.find(); )
            blocks.append("shapes.").append(id.group(1)).append(" = { style: {} };");
        Context js = Context.enter();
        // Optimization level -1 makes Rhino interpret the scripts and not compile them to
        // bytecode.
        js.setOptimizationLevel(-1);
        Scriptable scope = js.initStandardObjects();
        js.evaluateString(scope, blocks.toString(), "page", 1, null);
        js.evaluateString(scope, new String(share.getAssets().open("web/index.js").readAllBytes(), StandardCharsets.UTF_8), "index.js", 1, null);
        js.evaluateString(scope, call, "call", 1, null);
        // Only the shape named in the call gets its fill; Code_IT stays undefined, so the script
        // must not colour every shape.
        assertEquals(france.group(1), Context.toString(js.evaluateString(scope, "shapes.Code_FR.style.fill", "check", 1, null)));
        assertEquals("undefined", Context.toString(js.evaluateString(scope, "shapes.Code_IT.style.fill", "check", 1, null)));
        // Context.exit releases the engine bound to this thread; it does not run if an assertion
        // above fails.
        Context.exit();

        share.findViewById(R.id.shareButton).performClick();
        // The file is read right after the click with no idle, so the share click must write
        // images/shared_image.png under the cache directory before it returns.
        BufferedImage saved = ImageIO.read(new File(share.getCacheDir(), "images/shared_image.png"));
        // The saved picture must reach at least the bottom of the statistics container, so the
        // stats are not cut off.
        assertTrue(share.findViewById(R.id.statContainer).getBottom() <= saved.getHeight());
    }
}

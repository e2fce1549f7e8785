/*
 * Launches MainActivity as the app's entry point and records, in order, each screen it starts,
 * adding the uid extra when there is one. It checks three routes. Signed out, a plain launch opens
 * landing and a map link opens that user's social screen directly. Signed in, a launch opens the
 * tabs exactly once, whether or not a session already exists. A signed-in link opens the tabs,
 * which then open the linked user's social screen.
 */
package com.evrerio.evrerio.activities.registration;

import android.content.Intent;
import android.net.Uri;

import com.evrerio.evrerio.activities.TabActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends Fresh {
    static List<String> launch(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        List<String> started = new ArrayList<>();
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so the loop
        // drains it and stops on null; a screen started twice shows up twice in the list, which is
        // how a second start would be caught.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            started.add(screen(next) + (next.hasExtra("uid") ? " uid=" + next.getStringExtra("uid") : ""));
        }
        return started;
    }

    static Intent link(String uid) {
        // The user query parameter carries the uid of the profile to open; for example,
        // launch(link("u7")) reports "SocialActivity uid=u7".
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://travelmap.example/map.html?user=" + uid));
    }

    @Test
    public void signedOutOpensLandingAndALinkOpensThatUser() {
        assertEquals(List.of(".activities.registration.LandingActivity"), launch(new Intent()));
        assertEquals(List.of(".activities.social.SocialActivity uid=u7"), launch(link("u7")));
    }

    @Test
    public void signedInOpensTheTabsOnceEachLaunch() {
        signUp("ana@example.com", "ana_t", "secret1");
        // A new process: signed in, no session yet.
        com.evrerio.evrerio.PTGlobal.instance.cleanUp();
        assertEquals(List.of(".activities.TabActivity"), launch(new Intent()));
        // The session now exists; a second launch (the tabs closed) still opens them once.
        assertEquals(List.of(".activities.TabActivity"), launch(new Intent()));
    }

    @Test
    public void signedInALinkOpensThatUserFromTheTabs() {
        signUp("ana@example.com", "ana_t", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link("u7")).setup().get();
        idle();
        // The tabs are built from the exact intent MainActivity started, so whatever it put into
        // that intent reaches TabActivity as it would on a device.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        Intent social = shadowOf(tabs).getNextStartedActivity();
        assertEquals(".activities.social.SocialActivity", screen(social));
        assertEquals("u7", social.getStringExtra("uid"));
    }
}

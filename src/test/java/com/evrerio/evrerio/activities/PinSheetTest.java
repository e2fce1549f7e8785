/*
 * Robolectric tests open a place's sheet from three starting points: the home map's marker, a
 * search result, and a home-mode pin list. Setup resets the Firebase instances and PTGlobal,
 * creates a user, initialises the globals from a bare FragmentActivity, then reads one place from
 * allLocations and adds it through the pin manager. The main looper is idled after each of these
 * steps, so each asynchronous result exists before the next step reads it. Teardown clears
 * Picasso's singleton and TabActivity's static flag, so the next test's activities start from
 * scratch.
 */
package com.evrerio.evrerio.activities;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment;
import com.evrerio.evrerio.dataclasses.Pin;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kotlin.Unit;
import profile.MapFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user taps a pin on the home map: the pin's sheet opens with the place and its parts. */
@RunWith(RobolectricTestRunner.class)
public class PinSheetTest {
    @Before
    public void signedInWithParis() {
        // Firebase and PTGlobal are process-wide singletons, so they are reset before each test
        // creates its user and pins.
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
        PTGlobal.instance.cleanUp();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret123");
        // Each async call is followed by an idle; place.getResult() below would throw
        // IllegalStateException if its task were still pending.
        shadowOf(getMainLooper()).idle();
        Activity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // A plain FragmentActivity is enough as host; the callback returns Unit.INSTANCE because
        // the Kotlin function type requires a value.
        PTGlobal.instance.initFromActivity(host, () -> Unit.INSTANCE);
        shadowOf(getMainLooper()).idle();
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> place =
                FirebaseFirestore.getInstance().collection("allLocations").document("ChIJD7fiBh9u5kcRYJSMaMOCCwQ").get();
        shadowOf(getMainLooper()).idle();
        Pin paris = place.getResult().toObject(Pin.class);
        // The raw Function1 cast lets a Java lambda serve as the Kotlin error callback, which is
        // ignored here.
        PTGlobal.instance.session.pinManager.addPin(paris, "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", (kotlin.jvm.functions.Function1) e -> Unit.INSTANCE);
        shadowOf(getMainLooper()).idle();
    }

    /** Each test's Application sets Picasso's singleton again, which Picasso refuses while one is set. */
    @After
    public void dropPicasso() throws Exception {
        java.lang.reflect.Field f = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        f.setAccessible(true);
        f.set(null, null);
        // tabActive is static, and would otherwise stay set into the next test.
        TabActivity.tabActive = false;
    }

    @Test
    public void tappingAPinOpensItsSheet() {
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        GoogleMap map = null;
        for (Fragment f : tab.getSupportFragmentManager().getFragments())
            if (f instanceof MapFragment) map = ((MapFragment) f).getMap();
        // Only one pin is stored, so the first marker must be Paris.
        assertEquals("Paris", map.getMarkers().get(0).getTitle());

        map.performMarkerClick(map.getMarkers().get(0));
        shadowOf(getMainLooper()).idle();

        // The sheet's binding and holder are read from TabActivity's statics; after the tap the
        // sheet must be expanded and host a PinTripsFragment.
        assertEquals("Paris", TabActivity.bottomSheetBinding.titleView.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, TabActivity.bottomSheetHolder.getBottomSheetBehavior().getState());
        boolean trips = false;
        // OR-ing over every fragment finds a PinTripsFragment anywhere in the tab's manager.
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) trips |= f instanceof PinTripsFragment;
        assertTrue(trips);
    }

    @Test
    public void tappingASearchResultShowsThePlace() {
        com.evrerio.evrerio.activities.sydenia.SydeNia3 search =
                Robolectric.buildActivity(com.evrerio.evrerio.activities.sydenia.SydeNia3.class).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) search.findViewById(com.evrerio.evrerio.R.id.resultsRV)).getChildAt(0);
        // The first row's first non-empty text is taken as the place's name, and after the tap the
        // header title must contain it.
        String place = firstText(row);

        row.performClick();
        shadowOf(getMainLooper()).idle();

        String title = ((android.widget.TextView) search.findViewById(com.evrerio.evrerio.R.id.headerTitle)).getText().toString();
        assertTrue(title + " names " + place, title.contains(place));
    }

    /** With a home chosen, the place lists of the home picker take only the home's own row as the home. */
    @Test
    public void inHomeModeTheBookmarkOfAPlaceThatIsNotTheHomeOpensItsSheet() {
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> place =
                FirebaseFirestore.getInstance().collection("allLocations").document("ChIJD7fiBh9u5kcRYJSMaMOCCwQ").get();
        shadowOf(getMainLooper()).idle();
        // Paris is also added through profileSettingsManager before home mode opens, so the picker
        // has a chosen home.
        PTGlobal.instance.session.profileSettingsManager.addPin(place.getResult().toObject(Pin.class), "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", (kotlin.jvm.functions.Function1) e -> Unit.INSTANCE);
        shadowOf(getMainLooper()).idle();
        android.content.Intent homeMode = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.evrerio.evrerio.activities.sydenia.SydeNia3.class).putExtra("home_mode", true);
        com.evrerio.evrerio.activities.sydenia.SydeNia3 search = Robolectric.buildActivity(com.evrerio.evrerio.activities.sydenia.SydeNia3.class, homeMode).setup().visible().get();
        shadowOf(getMainLooper()).idle();
        android.view.ViewGroup row = null;
        // The row is the first child of viewB in a PinListFragment whose view exists, and it must
        // not be the Paris row.
        for (Fragment f : search.getSupportFragmentManager().getFragments())
            if (f instanceof app.pinlist.PinListFragment && f.getView() != null) row = (android.view.ViewGroup) ((android.view.ViewGroup) ((app.pinlist.PinListFragment) f).binding.viewB).getChildAt(0);
        assertTrue(!"Paris".equals(firstText(row)));

        // A tap on the row's bookmark reaches the row, as on any row that is not the home.
        android.view.View bookmark = row.findViewById(com.evrerio.evrerio.R.id.buttonImage);
        int[] at = new int[2], rowAt = new int[2];
        bookmark.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        // Window positions are turned into row coordinates at the bookmark's centre: a bookmark at
        // x 300, 48 wide, in a row at x 20 gives x = 300 - 20 + 24 = 304.
        float x = at[0] - rowAt[0] + bookmark.getWidth() / 2f, y = at[1] - rowAt[1] + bookmark.getHeight() / 2f;
        // A down at time 0 followed by an up at 10 ms at the same point makes a tap.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();

        assertEquals(BottomSheetBehavior.STATE_EXPANDED, search.bottomSheetBehavior.getState());
    }

    private static String firstText(android.view.View v) {
        // Depth-first, it returns the first TextView with non-empty text, or null when there is
        // none, so empty labels are skipped.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).length() > 0) return ((android.widget.TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }
}

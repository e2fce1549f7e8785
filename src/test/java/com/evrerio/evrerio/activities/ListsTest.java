/*
 * Tests the passport list, a place list, trip dates and the photo grid by building each activity
 * with Robolectric and clicking views as a signed-in user would. Each test then compares what the
 * lists show and what Firestore holds. Shared helpers find things by what is shown: texts collects
 * the visible, non-empty texts of a view tree in order, row finds the swipe row holding a given
 * text, and choose and pick answer dialogs. Most tests sign in, add pins, open a screen, click,
 * call idle(), and then check texts or stored documents.
 */
package com.evrerio.evrerio.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.customization.PlaceCustomizationActivity;
import com.evrerio.evrerio.activities.registration.Fresh;
import com.evrerio.evrerio.dataclasses.Pin;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.photos.ListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The passport tab, the lists of places and the trips started from a list, as a signed-in user drives them. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class ListsTest extends Fresh {
    /**
     * Place ids the pins are made from; each is expected to show under the city name its constant
     * has.
     */
    static final String PARIS = "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", LONDON = "ChIJdd4hrwug2EcRmSrV3Vo6llI",
            ROME = "ChIJu46S-ZZhLxMROG5lkwZ3D7k", TOKYO = "ChIJ51cu8IcbXWARiRtXIothAS4", EIFFEL = "ChIJLU7jZClu5kcR4PcOOO6p3I0";

    /** Opens the tabs and goes to the passport; returns the passport's list. */
    static RecyclerView passport() {
        // Index 1 is the second tab; returns the ListFragment's pinListView, or null when no such
        // fragment is attached.
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().visible().get();
        idle();
        tabs.tabLayout.getTabAt(1).select();
        idle();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments())
            if (f instanceof ListFragment) return f.getView().findViewById(R.id.pinListView);
        return null;
    }

    /** The texts the list shows, in order. */
    static List<String> texts(View v) {
        // Depth-first in child order, so texts come out in screen order within each row; views not
        // shown and empty texts are skipped, which is how a segment filter shows up as rows
        // leaving the result.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    @Test
    public void thePassportsSegmentsFilterAtOnce() {
        signedIn("ann@example.com", "secret123");
        pin(PARIS);
        pin(LONDON);
        // Rome becomes a wishlist pin by setting the flag and adding it again through the
        // session's pinManager; the callback ignores its argument.
        Pin rome = pin(ROME);
        rome.setWishlist(true);
        PTGlobal.instance.session.pinManager.addPin(rome, ROME, (Function1) e -> Unit.INSTANCE);
        idle();
        RecyclerView list = passport();
        // Each country is followed by its pins, France, Italy, United Kingdom, and Rome's row also
        // shows a Wishlist label. The gone segment then drops Italy and Rome, and the wishlist
        // segment keeps only them.
        assertEquals(List.of("France", "Paris", "Italy", "Rome", "Wishlist", "United Kingdom", "London"), texts(list));

        list.getRootView().findViewById(R.id.segmented_opt_gone).performClick();
        idle();
        assertEquals(List.of("France", "Paris", "United Kingdom", "London"), texts(list));
        list.getRootView().findViewById(R.id.segmented_opt_wishlist).performClick();
        idle();
        assertEquals(List.of("Italy", "Rome", "Wishlist"), texts(list));
    }

    static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** The row of the list's pin (or place) named name. */
    static View row(View v, String name) {
        // Matches one exact text inside the row, such as Paris; returns the first
        // SwipeRevealLayout in depth-first order, so a name shown in several rows gives the
        // topmost.
        if (v instanceof com.chauthai.swipereveallayout.SwipeRevealLayout && texts(v).contains(name)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), name);
                if (r != null) return r;
            }
        return null;
    }

    @Test
    public void tappingAPinInThePassportOpensItsSheet() {
        signedIn("ann@example.com", "secret123");
        pin(PARIS);
        RecyclerView list = passport();
        row(list, "Paris").findViewById(R.id.parentPin).performClick();
        idle();
        // The sheet's title and state are read from TabActivity's static fields.
        assertEquals("Paris", TabActivity.bottomSheetBinding.titleView.getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                TabActivity.bottomSheetHolder.getBottomSheetBehavior().getState());
    }

    @Test
    public void aPinAndACountrysLastPinLeaveThePassport() {
        signedIn("ann@example.com", "secret123");
        pin(PARIS);
        pin(TOKYO);
        pin("kyoto-jp");
        pin(LONDON);
        RecyclerView list = passport();

        // Japan keeps Tokyo after Kyoto goes, so its country row stays.
        row(list, "Kyoto").findViewById(R.id.btnRemove).performClick();
        idle();
        assertEquals(List.of("France", "Paris", "Japan", "Tokyo", "United Kingdom", "London"), texts(list));
        // London is the United Kingdom's last pin: the country's row goes too.
        row(list, "London").findViewById(R.id.btnRemove).performClick();
        idle();
        assertEquals(List.of("France", "Paris", "Japan", "Tokyo"), texts(list));
        // Both the pin and its country document, keyed GB, are gone from storage.
        assertNull(stored("pins", LONDON));
        assertNull(stored("countries", "GB"));
    }

    /** Opens a date button's picker, sets the date and confirms it. */
    static void pick(View dateButton, int year, int month, int day) {
        // The month is zero-based, as in java.util.Calendar, so 4 is May; the picker is taken as
        // the latest dialog after the click.
        dateButton.performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void aTripAddedFromTheProfilesListSavesTheNightsItsDatesSpan() {
        signedIn("ann@example.com", "secret123");
        pin(PARIS);
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().visible().get();
        idle();
        tabs.tabLayout.getTabAt(3).select();
        idle();
        tabs.findViewById(R.id.btnAddVisit).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        AddTripFromListActivity list = Robolectric.buildActivity(AddTripFromListActivity.class, next).setup().visible().get();
        idle();

        // Clicking a row in the profile list starts AddVisitActivity for that place, with its id
        // in placeID.
        row(list.findViewById(R.id.container), "Paris").findViewById(R.id.parentPin).performClick();
        idle();
        Intent trip = shadowOf(list).getNextStartedActivity();
        assertEquals(AddVisitActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(PARIS, trip.getStringExtra("placeID"));
        AddVisitActivity add = Robolectric.buildActivity(AddVisitActivity.class, trip).setup().visible().get();
        // May 10 to May 14 spans 4 nights, stored as a long.
        pick(add.findViewById(R.id.beginVisitDateButton), 2026, 4, 10);
        pick(add.findViewById(R.id.endVisitDateButton), 2026, 4, 14);
        click(add, R.id.saveButton);

        List<QueryDocumentSnapshot> trips = await(FirebaseFirestore.getInstance()
                .collection("visits/" + uid() + "/dates").get()).getDocuments();
        // Only one trip exists at this point, so index 0 is it.
        assertEquals(4L, trips.get(0).get("nights"));
        assertEquals(PARIS, trips.get(0).get("placeID"));

        // On a phone in Paris time, a trip over the spring clock change keeps both its nights.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Paris"));
        try {
            add = Robolectric.buildActivity(AddVisitActivity.class, trip).setup().visible().get();
            // Month 2 is March: the 28th to the 30th crosses the night of the 29th, when Paris
            // clocks go forward, so the span is 47 hours; dividing milliseconds by whole 24-hour
            // days would give 1, not 2.
            pick(add.findViewById(R.id.beginVisitDateButton), 2026, 2, 28);
            pick(add.findViewById(R.id.endVisitDateButton), 2026, 2, 30);
            click(add, R.id.saveButton);
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
        List<Object> nights = new java.util.ArrayList<>();
        // Two trips are now stored, so the check asks only that one of them has 2 nights, and
        // prints them all on failure.
        for (QueryDocumentSnapshot t : await(FirebaseFirestore.getInstance().collection("visits/" + uid() + "/dates").get()).getDocuments())
            nights.add(t.get("nights"));
        assertTrue(nights.toString(), nights.contains(2L));
    }

    /** A place the user keeps under their pin: gLocations/{uid}/subpins/{id}. */
    static void place(String pin, String id, String name) {
        // Writes the subpin document straight to Firestore, tied to its pin through
        // parentPlaceIDs; iso is FR for every place made here.
        FirebaseFirestore.getInstance().collection("gLocations/" + uid() + "/subpins").document(id)
                .set(Map.of("name", name, "iso", "FR", "placeID", id, "parentPlaceIDs", List.of(pin)));
        idle();
    }

    /** Taps the shown text in the dialog on top. */
    static void choose(String text) {
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Clicks every touchable TextView whose text equals text exactly, not only the first one.
        for (View v : shown.getTouchables()) if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) v.performClick();
        idle();
    }

    @Test
    public void aPlaceListOpensAPlacesCustomisationAndRemovesPlaces() {
        signedIn("ann@example.com", "secret123");
        pin(PARIS);
        place(PARIS, EIFFEL, "Eiffel Tower");
        place(PARIS, "louvre-museum", "Louvre Museum");
        PlaceListActivity places = Robolectric.buildActivity(PlaceListActivity.class,
                new Intent().putExtra("placeID", PARIS)).setup().visible().get();
        idle();
        View list = places.findViewById(R.id.content);

        // Tapping a place row opens a menu dialog; choosing the customize entry starts
        // PlaceCustomizationActivity with that place's id.
        row(list, "Eiffel Tower").findViewById(R.id.parentPin).performClick();
        idle();
        choose(places.getString(R.string.customize_text));
        Intent edit = shadowOf(places).getNextStartedActivity();
        assertEquals(EIFFEL, edit.getStringExtra("placeID"));
        PlaceCustomizationActivity customise = Robolectric.buildActivity(
                PlaceCustomizationActivity.class, edit).setup().visible().get();
        idle();
        // The visibility control asks for confirmation; OK removes the Eiffel Tower subpin,
        // leaving Paris and Louvre Museum as the list's last two texts.
        customise.getBinding().containerVisibility.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(stored("subpins", EIFFEL));
        assertEquals(List.of("Paris", "Louvre Museum"), texts(list).subList(texts(list).size() - 2, texts(list).size()));

        // Removing the last place deletes its document and brings the profile's subpinCount to 0,
        // while the Paris pin itself stays.
        row(list, "Louvre Museum").findViewById(R.id.btnRemove).performClick();
        idle();
        assertNull(stored("subpins", "louvre-museum"));
        assertEquals(0L, await(FirebaseFirestore.getInstance().collection("profile").document(uid()).get()).get("subpinCount"));
        assertEquals("the pin stays without its places", "Paris", stored("pins", PARIS).get("name"));
    }

    /** A picture the phone keeps, as the picker hands it over. */
    static android.net.Uri photo(String name) throws Exception {
        // An 8 by 8 PNG in the app's cache, returned as a file Uri.
        java.io.File file = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return android.net.Uri.fromFile(file);
    }

    @Test
    public void twoPhotosPickedAtOnceIntoAnEmptyGridShowBoth() throws Exception {
        signedIn("ann@example.com", "secret123");
        pin(PARIS);
        PhotoGridActivity grid = Robolectric.buildActivity(PhotoGridActivity.class, new Intent()
                .putExtra("placeID", PARIS).putExtra("userID", uid()).putExtra("InitAction", PhotoGridActivityFirstAction.None)).setup().visible().get();
        idle();
        RecyclerView photos = (RecyclerView) grid.binding.pagerView;
        assertEquals(List.of("No photos yet", "Tap to add a photo"), texts(photos));

        click(grid, R.id.photoAddButton);
        Intent picker = shadowOf(grid).getNextStartedActivityForResult().intent;
        // Two photos in one result travel as ClipData: newRawUri holds the first, addItem adds the
        // second, and the result carries no single data Uri.
        ClipData picked = ClipData.newRawUri(null, photo("a"));
        picked.addItem(new ClipData.Item(photo("b")));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(grid).receiveResult(picker, android.app.Activity.RESULT_OK, result);
        idle();
        // The two photos' rows, and no other.
        assertEquals(List.of(), texts(photos));
        assertEquals(2, photos.getChildCount());
    }
}

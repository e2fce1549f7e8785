/*
 * Robolectric tests drive the map tab's pin sheet and check what its buttons write to Firestore
 * and to the profile counters. Each test calls tapParis, which builds the tab activity and clicks
 * the Paris marker on its MapFragment, so the sheet's buttons exist only after that call. Screens
 * the sheet starts are recorded as intents, and the tests build those screens themselves from the
 * intents. Helpers read the sheet's places map, its list adapters and the trips header, and walk
 * view trees to find rows by their text. The search test skips the marker and starts the SydeNia3
 * add screen after starting a geocoding server.
 */
package com.evrerio.evrerio.activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment;
import com.evrerio.evrerio.activities.customization.PinCustomizationActivity;
import com.evrerio.evrerio.activities.registration.Fresh;
import com.evrerio.evrerio.dataclasses.PinType;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import profile.MapFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user with Paris visited taps its pin on the map tab and uses the sheet's buttons and sections. */
@RunWith(RobolectricTestRunner.class)
public class PinButtonsTest extends Fresh {
    /**
     * Place ids used as document keys under "pins" and "subpins": EIFFEL is stored as a place of
     * PARIS, and LONDON is pinned later in one test.
     */
    static final String PARIS = "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", EIFFEL = "ChIJLU7jZClu5kcR4PcOOO6p3I0", LONDON = "ChIJdd4hrwug2EcRmSrV3Vo6llI";
    /**
     * Set by tapParis or by the search test; tap and the sheet helpers read this activity's views
     * and fragments, so they must run after it is set.
     */
    TabActivity tab;

    /**
     * Runs before every test, so each one starts signed in with the PARIS pin already stored as
     * visited.
     */
    @Before
    public void parisVisited() {
        signedIn("ann@example.com", "secret123");
        pin(PARIS);
    }

    /** Opens the map tab and taps the Paris marker. */
    private void tapParis() {
        // The activity is built through resume and made visible before any marker lookup, because
        // tap reads the map of its attached MapFragment.
        tab = Robolectric.buildActivity(TabActivity.class).setup().visible().get();
        idle();
        tap("Paris");
    }

    /** Taps the marker of the place on the map tab. */
    private void tap(String place) {
        // If no MapFragment is attached, map stays null and the marker loop throws, failing the
        // test at the tap.
        GoogleMap map = null;
        for (Fragment f : tab.getSupportFragmentManager().getFragments())
            if (f instanceof MapFragment) map = ((MapFragment) f).getMap();
        // Every marker whose title matches is clicked; a title with no marker clicks nothing, and
        // the later assertions fail instead.
        for (Marker m : map.getMarkers()) if (m.getTitle().equals(place)) map.performMarkerClick(m);
        idle();
    }

    private static Map<String, Object> profile() {
        // Returns the fields of the signed-in user's profile document; callers read the counters
        // through Number because Firestore returns whole numbers as Long.
        return await(FirebaseFirestore.getInstance().collection("profile").document(PTGlobal.instance.session.userId).get()).getData();
    }

    /** Taps a pill button; its row must be shown. */
    private void tapVisible(int id) {
        tapVisible(tab, id);
    }

    private static void tapVisible(android.app.Activity screen, int id) {
        // A pill's parent is its row, so this fails when the button exists but its row is hidden,
        // that is, when the user could not see it.
        assertEquals(View.VISIBLE, ((View) screen.findViewById(id).getParent()).getVisibility());
        click(screen, id);
    }

    /** The map of the screen's pin sheet, with the shown place and its places. */
    private static GoogleMap placesMap(androidx.fragment.app.FragmentActivity screen) {
        // Returns the map of the first PinPlacesFragment found, or null if the screen holds none,
        // in which case titles throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof PinPlacesFragment) return ((PinPlacesFragment) f).getMap();
        return null;
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        // Titles are listed in the order getMarkers returns them, and the assertions compare these
        // lists exactly, order included.
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    /** The items a sheet list shows (its adapter's data, without header or empty rows). */
    private int shownItems(int list) {
        // Casts the list's adapter to FireBindingAdapter, so a list with any other adapter fails
        // with ClassCastException.
        return ((adapters.FireBindingAdapter<?>) ((androidx.recyclerview.widget.RecyclerView) tab.findViewById(list)).getAdapter()).dataSize();
    }

    /** The trips list's row at the position, scrolled to. */
    private View tripRow(int position) {
        androidx.recyclerview.widget.RecyclerView trips = tab.findViewById(R.id.tripsRV);
        // RecyclerView binds only the rows near the viewport, and findViewHolderForAdapterPosition
        // returns null for an unbound position, so the row is scrolled to and laid out first.
        trips.scrollToPosition(position);
        idle();
        return trips.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The trips list's header line with the count of past trips. */
    private String tripsHeader() {
        // Position 0 is the header, so trip rows start at position 1; with two saved trips its
        // endText reads "You took 2 trips".
        return ((TextView) tripRow(0).findViewById(R.id.endText)).getText().toString();
    }

    /** Answers yes to the asking dialog. */
    private static void confirm() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work started by the positive button run before the caller asserts.
        idle();
    }

    private static View withText(View v, String text) {
        // Depth-first search for the first TextView whose whole text equals the given text;
        // children are searched in index order, and null means no match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void addsAPlaceToThePinThroughSydeNiaActivityAndItsMap() {
        tapParis();
        tapVisible(R.id.addPlaceButton);
        // Robolectric only records started intents, so the test builds the add screen itself from
        // this intent, which must carry managerType PLACE.
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(PinType.PLACE, next.getSerializableExtra("managerType"));

        SydeNiaActivity add = Robolectric.buildActivity(SydeNiaActivity.class, next).setup().visible().get();
        idle();
        // The add screen's map already shows the candidate place before any row is picked.
        assertTrue(titles(add.map).contains("Eiffel Tower"));
        // The list opens at its first place; Eiffel Tower is scrolled to.
        androidx.recyclerview.widget.RecyclerView list = add.findViewById(R.id.tab_container);
        assertTrue(list.findViewHolderForAdapterPosition(0) != null);
        View row = null;
        // Moves one position per pass and idles each time, so newly scrolled rows are bound before
        // withText searches the whole list.
        for (int i = 0; row == null; i++) { list.scrollToPosition(i); idle(); row = withText(list, "Eiffel Tower"); }
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // withText returns the inner TextView, and the walk above climbs to the RecyclerView's
        // direct child, which is the row holding buttonView1.
        row.findViewById(R.id.buttonView1).performClick();
        idle();

        // The new place is stored under subpins as visited, with PARIS as its only parent, and the
        // profile's subpinCount reads 1.
        Map<String, Object> place = stored("subpins", EIFFEL);
        assertEquals(false, place.get("wishlist"));
        assertEquals(List.of(PARIS), place.get("parentPlaceIDs"));
        assertEquals(1L, ((Number) profile().get("subpinCount")).longValue());

        // Back on the sheet, the places map holds the new place beside the pin.
        assertEquals(List.of("Paris", "Eiffel Tower"), titles(placesMap(tab)));

        // London's sheet shows London alone, not Paris and its place.
        pin(LONDON);
        // London is pinned while the tab is already open, so its marker has to reach the existing
        // map before it can be tapped.
        tap("London");
        assertEquals(List.of("London"), titles(placesMap(tab)));
    }

    @Test
    public void viewPlacesOpensThePinsPlaceList() {
        tapParis();
        // Clicked without tapVisible's visibility check; the started intent must name
        // PlaceListActivity and carry PARIS as "placeID".
        click(tab, R.id.viewPlacesButton);
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(PlaceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PARIS, next.getStringExtra("placeID"));
    }

    @Test
    public void customiseOpensThePinsCustomization() {
        tapParis();
        // Like the place list, the customisation is opened for the pin by its "placeID" extra.
        tapVisible(R.id.editButton);
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(PinCustomizationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PARIS, next.getStringExtra("placeID"));
    }

    @Test
    public void movesThePinToTheWishlistAndBack() {
        tapParis();
        // Moving the pin flips its stored wishlist flag and moves one count from pinCount to
        // wishCount; marking it visited moves the count back.
        tapVisible(R.id.moveToWishlistButton);
        assertEquals(true, stored("pins", PARIS).get("wishlist"));
        assertEquals(1L, ((Number) profile().get("wishCount")).longValue());
        assertEquals(0L, ((Number) profile().get("pinCount")).longValue());

        tapVisible(R.id.markVisitedButton);
        assertEquals(false, stored("pins", PARIS).get("wishlist"));
        assertEquals(1L, ((Number) profile().get("pinCount")).longValue());
        // Once the pin is visited again, the mark-visited row is hidden.
        assertEquals(View.GONE, ((View) tab.findViewById(R.id.markVisitedButton).getParent()).getVisibility());
    }

    @Test
    public void removesThePinAfterAsking() {
        tapParis();
        // The first tap only opens the asking dialog; the pin stays stored until the positive
        // button is clicked.
        tapVisible(R.id.btnRemove);
        assertTrue(stored("pins", PARIS) != null);
        confirm();
        assertEquals(null, stored("pins", PARIS));
        assertEquals(0L, ((Number) profile().get("pinCount")).longValue());
        assertEquals("the sheet closes with its pin", null, PTGlobal.instance.listenerHolder.getPin());
    }

    @Test
    public void tripsAndPhotosOfThePinAreAddedFromTheSheet() throws Exception {
        tapParis();
        click(tab, R.id.addTripButton);
        Intent trip = shadowOf(tab).getNextStartedActivity();
        assertEquals(PARIS, trip.getStringExtra("placeID"));
        // The visit screen is built from the started intent and saved unchanged, after which the
        // tab's trips list holds one item.
        AddVisitActivity visit = Robolectric.buildActivity(AddVisitActivity.class, trip).setup().get();
        click(visit, R.id.saveButton);
        assertEquals(1, shownItems(R.id.tripsRV));

        // A second trip counts at once in the list's header; deleting one (its row, delete) counts it down.
        click(tab, R.id.addTripButton);
        click(Robolectric.buildActivity(AddVisitActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get(), R.id.saveButton);
        assertEquals("You took 2 trips", tripsHeader());
        // Position 1 is the first trip row after the header; its tap starts a visit screen for
        // that trip, whose delete button asks before removing.
        tripRow(1).performClick();
        click(Robolectric.buildActivity(AddVisitActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get(), R.id.btnDelete);
        confirm();
        assertEquals("You took 1 trips", tripsHeader());

        click(tab, R.id.addPhotoButton);
        Intent photos = shadowOf(tab).getNextStartedActivity();
        assertEquals(PARIS, photos.getStringExtra("placeID"));
        // The photo grid is opened with both the place id and the signed-in user's id.
        assertEquals(PTGlobal.instance.session.userId, photos.getStringExtra("userID"));
        PhotoGridActivity grid = Robolectric.buildActivity(PhotoGridActivity.class, photos).setup().get();
        idle();
        // An 8 by 8 JPEG written to a temporary file is returned to the grid as a file Uri.
        java.io.File jpg = java.io.File.createTempFile("photo", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(jpg)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent picked = shadowOf(grid).getNextStartedActivityForResult().intent;
        // The grid's own started-for-result intent is answered with RESULT_OK, so the result
        // reaches the request the grid made.
        shadowOf(grid).receiveResult(picked, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(jpg)));
        // Polls up to 50 times, 100 ms apart (about five seconds), idling each time, until the
        // photos list shows an item; the assertion below fails if none appeared.
        for (int i = 0; i < 50 && shownItems(R.id.photosRV) == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(1, shownItems(R.id.photosRV));
    }

    /** Types a search on the add screen and waits for the row of the place. */
    private static View searchRow(com.evrerio.evrerio.activities.sydenia.SydeNia3 search, String place) throws Exception {
        ((android.widget.SearchView) search.findViewById(R.id.searchInput)).setQuery(place, false);
        View row = null;
        // Search rows arrive after the query is set, so this polls up to 100 times, 50 ms apart;
        // searchListRV may not exist yet, hence the null check.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            idle();
            View list = search.findViewById(R.id.searchListRV);
            row = list == null ? null : withText(list, place);
        }
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void addsSearchResultsAsVisitedAndAsWishButNotTwice() throws Exception {
        // Started before the add screen is built, so the searches typed into it can return rows.
        geocoding.GeocodingServer.start();
        // Unlike the other tests, the tab opens without a marker tap; its sydeNiaButton leads to
        // the SydeNia3 search screen.
        tab = Robolectric.buildActivity(TabActivity.class).setup().visible().get();
        idle();
        click(tab, R.id.sydeNiaButton);
        Intent add = shadowOf(tab).getNextStartedActivity();
        com.evrerio.evrerio.activities.sydenia.SydeNia3 search =
                Robolectric.buildActivity(com.evrerio.evrerio.activities.sydenia.SydeNia3.class, add).setup().visible().get();

        // Each result's tap opens its sheet on the search screen; Lisbon is added through the
        // wishlist button, and Rome through the visited button.
        searchRow(search, "Lisbon").performClick();
        idle();
        tapVisible(search, R.id.addWishlistedButton);
        searchRow(search, "Rome").performClick();
        idle();
        tapVisible(search, R.id.addVisitedButton);
        // The search screen's places map shows only the place tapped last.
        assertEquals(List.of("Rome"), titles(placesMap(search)));
        // The two stored pins hold opposite wishlist flags, one for each add button.
        assertEquals(true, stored("pins", "ChIJO_PkYRozGQ0R0DaQ5L3rAAQ").get("wishlist"));
        assertEquals(false, stored("pins", "ChIJu46S-ZZhLxMROG5lkwZ3D7k").get("wishlist"));

        // Lisbon again: shown as pinned, and its sheet offers no second add.
        View lisbon = searchRow(search, "Lisbon");
        // The already pinned row shows the bookmark icon, checked by the resource id the drawable
        // was created from.
        assertEquals(R.drawable.baseline_bookmark_24,
                shadowOf(((android.widget.ImageView) lisbon.findViewById(R.id.buttonImage)).getDrawable()).getCreatedFromResId());
        lisbon.performClick();
        idle();
        assertEquals(View.GONE, ((View) search.findViewById(R.id.addWishlistedButton).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) search.findViewById(R.id.markVisitedButton).getParent()).getVisibility());
        // Three pins in all, PARIS from setup plus the two added, so tapping Lisbon again stored
        // nothing new.
        assertEquals(3, await(FirebaseFirestore.getInstance().collection("gLocations").document(PTGlobal.instance.session.userId)
                .collection("pins").get()).size());
    }
}

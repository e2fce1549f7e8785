/*
 * Tests a signed-in user's tab screens. Pinned places feed the profile's statistics cards, which
 * must change as pins and places are removed. A chosen map style must reach both the tab map and a
 * search map hosted elsewhere. The onboarding step titles, the contrast of a picked row and the
 * empty flags row must read as expected. Helpers open the tab screen at a position, find the
 * profile fragment's view, and read a RecyclerView by binding each position into a new holder and
 * joining the texts of its TextViews.
 */
package profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.TabActivity;
import com.evrerio.evrerio.activities.registration.Fresh;
import com.evrerio.evrerio.activities.registration.OnboardingActivity;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.pinlist.SearchMapFragment;
import app.ui.mapsettings.MapStyleBottomSheetDialog;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A new user's onboarding and tabs: the profile's statistics and rows, the map style. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends Fresh {
    /**
     * Ids of catalogue places in allLocations; ROME also has a "colosseum" document among its
     * subpins.
     */
    static final String PARIS = "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", LONDON = "ChIJdd4hrwug2EcRmSrV3Vo6llI", ROME = "ChIJu46S-ZZhLxMROG5lkwZ3D7k";

    @Test
    public void theProfileListsStatisticsOfThePinsAndPlacesAndFollowsRemovals() {
        signedIn("ann@example.com", "secret123");
        pin(PARIS);
        pin(LONDON);
        pin(ROME);
        // The subpin is made a PLACE and added through the pin count manager, not the pin manager;
        // the test expects it to make Rome count as explored.
        Pin colosseum = await(FirebaseFirestore.getInstance().collection("allLocations/" + ROME + "/subpins").document("colosseum").get()).toObject(Pin.class);
        colosseum.setPinType(PinType.PLACE);
        PTGlobal.instance.session.pinCountManager.addPin(colosseum, "colosseum", e -> Unit.INSTANCE);
        idle();
        RecyclerView stats = profile().findViewById(R.id.statsRecyclerView);
        // Of the three pins London lies furthest north at 51.5° N, and Rome has one place.
        assertTrue(rows(stats).containsAll(List.of("Northernmost Pin London - 51.5° N", "Most Explored Rome - 1 places")));

        // The same stats list is read again after each change, so its adapter must follow removals
        // without the screen being rebuilt.
        PTGlobal.instance.session.pinManager.removeById(LONDON, null);
        idle();
        // With London gone, Paris at 48.9° N is the northernmost pin.
        assertTrue(rows(stats).contains("Northernmost Pin Paris - 48.9° N"));

        // Without its place Rome is explored no more: the card goes.
        PTGlobal.instance.session.pinCountManager.removeById("colosseum", null);
        idle();
        assertTrue(rows(stats).stream().noneMatch(row -> row.startsWith("Most Explored")));
    }

    @Test
    public void aChosenMapStyleReachesTheMapAndTheSearchMap() {
        signedIn("ann@example.com", "secret123");
        TabActivity tab = tab(0);
        click(tab, R.id.image_rate);
        // The style sheet that image_rate opens is found by its fragment tag.
        MapStyleBottomSheetDialog sheet = (MapStyleBottomSheetDialog) tab.getSupportFragmentManager().findFragmentByTag("MapStyleBottomSheetDialog");
        RecyclerView styles = sheet.requireView().findViewById(R.id.rv_map_style);
        for (int i = 0; i < styles.getAdapter().getItemCount(); i++) {
            View row = bound(styles, i);
            // Rows are matched by their joined text; every row is bound, and only the one reading
            // "normal dark" is clicked.
            if (text(row).equals("normal dark")) row.performClick();
        }
        idle();

        MapFragment map = null;
        for (Fragment f : tab.getSupportFragmentManager().getFragments())
            if (f instanceof MapFragment) map = (MapFragment) f;
        // The tab's MapFragment must carry exactly the dark style JSON from the raw resource.
        assertEquals(MapStyleOptions.loadRawResourceStyle(tab, R.raw.map_style_dark).json, map.getMap().getMapStyle().json);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchMapFragment search = new SearchMapFragment();
        // A new SearchMapFragment in an unrelated activity must still get the search version of
        // the chosen style, so the choice has to last beyond the tab screen.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        idle();
        assertEquals(MapStyleOptions.loadRawResourceStyle(tab, R.raw.map_search_dark).json, search.getMap().getMapStyle().json);
    }

    @Test
    public void theOnboardingStepsAndTheProfileRowsReadRight() {
        OnboardingActivity a = Robolectric.buildActivity(OnboardingActivity.class, signUp("bo@example.com", "bo_t", "secret1")).setup().visible().get();
        idle();
        List<String> titles = new ArrayList<>(List.of(shown(a, R.id.tagline)));
        click(a, R.id.onboardingButton);
        titles.add(shown(a, R.id.tagline));
        RecyclerView list = a.findViewById(R.id.pinsRV);
        // Picks the first destination, as the onboarding test does.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The picked row as it shows again when scrolled back to.
        View picked = bound(list, 0);
        assertNotNull(picked.getBackground());
        // The name's colour must have a contrast of at least 4.5:1 against the default colour of
        // the picked row's tint, so it stays readable once picked.
        assertTrue(ColorUtils.calculateContrast(((TextView) picked.findViewById(R.id.nameTV)).getCurrentTextColor(),
                picked.getBackgroundTintList().getDefaultColor()) >= 4.5);
        click(a, R.id.onboardingButton);
        titles.add(shown(a, R.id.tagline));
        // Skip passes the notification and home steps without answering them.
        click(a, R.id.skipTextButton);
        titles.add(shown(a, R.id.tagline));
        click(a, R.id.skipTextButton);
        titles.add(shown(a, R.id.tagline));
        assertEquals(List.of("Welcome to your travel map", "Pick the places you visited", "Turn on notifications", "Where is home?", "All set"), titles);

        // A user with no pins gets a single flags row that reads empty.
        assertEquals(List.of(""), rows(profile().findViewById(R.id.flagsRecyclerView)));
    }

    /** The profile tab's screen. */
    static View profile() {
        // Position 3 is taken to be the profile tab; the first HomeFragment found is used, and
        // null comes back if none is attached.
        for (Fragment f : tab(3).getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) return f.requireView();
        return null;
    }

    /** The tab screen with the tab at position selected. */
    static TabActivity tab(int position) {
        // Every call builds a new TabActivity, so callers keep and use the one returned.
        TabActivity tab = Robolectric.buildActivity(TabActivity.class).setup().visible().get();
        idle();
        ((TabLayout) tab.findViewById(R.id.tabs)).getTabAt(position).select();
        idle();
        return tab;
    }

    /** What each row of the list reads, as a user scrolling through it sees. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Binding each position by hand also reads rows that are off screen, which getChildAt
        // would miss.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) rows.add(text(bound(list, i)));
        return rows;
    }

    @SuppressWarnings("unchecked")
    static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // A new holder is created for each position with that position's view type, so bound rows
        // are never attached to the list; idle lets any work the binding posts finish.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        idle();
        return holder.itemView;
    }

    static String text(View v) {
        // Text is trimmed, and a group joins its non-empty child texts with single spaces, depth
        // first in child order; a row holding "London" and "51.5° N" reads "London 51.5° N".
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim();
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = text(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) s.append(s.length() > 0 ? " " : "").append(t);
            }
        return s.toString();
    }
}

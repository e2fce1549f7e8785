/*
 * Robolectric tests open the pin customisation, the place customisation reached from the place
 * list's options sheet, and the home customisation, for a signed-up user with the PARIS pin. The
 * pin test and the place test share change, which picks a colour, sets an alias through a dialog
 * and types a description. They also share close, which backs out of the screen and destroys it.
 * assertSaved then reads the stored document, only after the screen has been left. The home test
 * checks its preview lists and its toolbar's up button.
 */
package com.evrerio.evrerio.activities.customization;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.CustomizeHomeActivity;
import com.evrerio.evrerio.activities.PlaceListActivity;
import com.evrerio.evrerio.activities.registration.Fresh;
import com.evrerio.evrerio.dataclasses.Pin;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Map;

import app.photos.ListFragment;
import app.photos.PinListCallbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-up user customises a pin and a place of it, and leaves the home customisation. */
@RunWith(RobolectricTestRunner.class)
public class CustomizationTest extends Fresh {
    /**
     * Document keys for the pin and for the place stored under it as a subpin.
     */
    static final String PARIS = "ChIJD7fiBh9u5kcRYJSMaMOCCwQ";
    static final String EIFFEL = "ChIJLU7jZClu5kcR4PcOOO6p3I0";

    @Before
    public void parisPinned() {
        signUp("ann@example.com", "ann_t", "secret123");
        pin(PARIS);
    }

    /**
     * Native graphics mode is used so the cover image is actually drawn and sized, which the
     * height check below relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPinsSharingSwitchesAreShownAndSavedWithItsOtherControls() throws Exception {
        // The pin's customisation opens as its openers open a customisation: the place id as "placeID".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PinCustomizationActivity.class).putExtra("placeID", PARIS);
        ActivityController<PinCustomizationActivity> screen = Robolectric.buildActivity(PinCustomizationActivity.class, intent).setup().visible();
        PinCustomizationActivity a = screen.get();
        idle();
        // A pin shows the privacy section and hides the info section; the place test expects the
        // reverse.
        assertEquals(View.VISIBLE, a.findViewById(R.id.containerPrivacy).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.containerInfo).getVisibility());
        ImageView cover = a.findViewById(R.id.pinImageView);
        // The cover is checked once its height is positive, so it must have both a drawable and a
        // laid-out size.
        settle(() -> cover.getHeight() > 0);
        assertTrue(cover.getDrawable() != null && cover.getHeight() > 0);

        change(a, "Home");
        // Both switches save as false after one click each, so they open switched on.
        click(a, R.id.switchSharePhotos);
        click(a, R.id.switchShareVisits);
        close(screen);

        Map<String, Object> pin = stored("pins", PARIS);
        assertEquals(false, pin.get("imageSharing"));
        assertEquals(false, pin.get("dateSharing"));
        assertSaved(pin, "Home");
    }

    @Test
    public void aPlaceFromThePlaceListShowsOnlyItsRowsAndIsSaved() {
        // The place is read from the PARIS subpins collection and added through pinCountManager
        // before the place list opens, so the list has it.
        Pin eiffel = await(FirebaseFirestore.getInstance().collection("allLocations/" + PARIS + "/subpins").document(EIFFEL).get()).toObject(Pin.class);
        PTGlobal.instance.session.pinCountManager.addPin(eiffel, EIFFEL, (kotlin.jvm.functions.Function1) e -> kotlin.Unit.INSTANCE);
        idle();
        FragmentActivity list = Robolectric.buildActivity(PlaceListActivity.class, new Intent().putExtra("placeID", PARIS)).setup().visible().get();
        idle();
        ListFragment places = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) if (f instanceof ListFragment) places = (ListFragment) f;
        // A place row's tap in the place list: its options sheet, then "Customize".
        new PinListCallbacks(places, 6).invoke(PTGlobal.instance.session.pinCountManager.findById(EIFFEL));
        idle();
        ArrayList<View> customize = new ArrayList<>();
        list.getSupportFragmentManager().findFragmentByTag("OptionsBottomSheetDialog").requireView()
                .findViewsWithText(customize, list.getString(R.string.customize_text), View.FIND_VIEWS_WITH_TEXT);
        customize.get(0).performClick();
        idle();

        // The place customisation is built from the intent the list started.
        ActivityController<PlaceCustomizationActivity> screen = Robolectric.buildActivity(PlaceCustomizationActivity.class, shadowOf(list).getNextStartedActivity()).setup().visible();
        PlaceCustomizationActivity a = screen.get();
        idle();
        // A place shows neither the photo section nor the privacy section, only the info section.
        assertEquals(View.GONE, a.findViewById(R.id.containerPhoto).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.containerPrivacy).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.containerInfo).getVisibility());

        change(a, "Tower");
        close(screen);

        assertSaved(stored("subpins", EIFFEL), "Tower");
    }

    @Test
    public void theHomeCustomisationShowsItsPreviewsAndIsLeftByItsToolbarsBack() {
        CustomizeHomeActivity home = Robolectric.buildActivity(CustomizeHomeActivity.class).setup().visible().get();
        idle();
        // Each of the three preview lists must have laid out at least one child.
        for (int id : new int[]{R.id.rvMyVisitedCountries, R.id.rvMyCoverPhotos, R.id.rvAllCountries})
            assertTrue(((RecyclerView) home.findViewById(id)).getChildCount() > 0);
        ArrayList<View> back = new ArrayList<>();
        // The toolbar's up button is found by its content description, appcompat's up string, and
        // clicking it must finish the activity.
        home.findViewById(R.id.materialToolbar).findViewsWithText(back, home.getString(androidx.appcompat.R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    /** Picks the third colour of the list (all five side by side), types an alias through its row's dialog and a description key by key. */
    private static void change(Activity a, String alias) {
        RecyclerView colours = a.findViewById(R.id.colorPickerRV);
        // Exactly five children means every colour is bound; index 2 is the third one, stored as
        // color 2.
        assertEquals(5, colours.getChildCount());
        colours.getChildAt(2).performClick();
        idle();
        click(a, R.id.containerPinAlias);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(alias);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        EditText description = a.findViewById(R.id.etDescriptionInput);
        // Appending one character at a time fires the text watchers once per key, as typing would.
        for (char key : "Seen at dusk".toCharArray()) description.append(String.valueOf(key));
        idle();
    }

    private static void assertSaved(Map<String, Object> pin, String alias) {
        // color is compared as a Long because Firestore returns whole numbers that way; the
        // description sits under descriptions, then "en", then "content".
        assertEquals(2L, pin.get("color"));
        assertEquals(alias, pin.get("alias"));
        assertEquals("Seen at dusk", ((Map) ((Map) pin.get("descriptions")).get("en")).get("content"));
    }

    /** The user leaves the screen with the back key. */
    private static void close(ActivityController<? extends FragmentActivity> screen) {
        // The back press comes before pause, stop and destroy, so both the back handling and the
        // teardown callbacks run before the stored document is read.
        screen.get().getOnBackPressedDispatcher().onBackPressed();
        screen.pause().stop().destroy();
        idle();
    }
}

package com.evrerio.evrerio.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.registration.Fresh;
import com.evrerio.evrerio.dataclasses.Pin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.photos.ListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The passport tab, the lists of places and the trips started from a list, as a signed-in user drives them. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class ListsTest extends Fresh {
    static final String PARIS = "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", LONDON = "ChIJdd4hrwug2EcRmSrV3Vo6llI",
            ROME = "ChIJu46S-ZZhLxMROG5lkwZ3D7k", TOKYO = "ChIJ51cu8IcbXWARiRtXIothAS4";

    /** Opens the tabs and goes to the passport; returns the passport's list. */
    static RecyclerView passport() {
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
        Pin rome = pin(ROME);
        rome.setWishlist(true);
        PTGlobal.instance.session.pinManager.addPin(rome, ROME, (kotlin.jvm.functions.Function1) e -> kotlin.Unit.INSTANCE);
        idle();
        RecyclerView list = passport();
        assertEquals(List.of("France", "Paris", "Italy", "Rome", "Wishlist", "United Kingdom", "London"), texts(list));

        list.getRootView().findViewById(R.id.segmented_opt_gone).performClick();
        idle();
        assertEquals(List.of("France", "Paris", "United Kingdom", "London"), texts(list));
        list.getRootView().findViewById(R.id.segmented_opt_wishlist).performClick();
        idle();
        assertEquals(List.of("Italy", "Rome", "Wishlist"), texts(list));
    }

    /** The user's document gLocations/{uid}/{collection}/{id}, null when there is none. */
    static java.util.Map<String, Object> stored(String collection, String id) {
        String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
        return await(com.google.firebase.firestore.FirebaseFirestore.getInstance()
                .collection("gLocations/" + uid + "/" + collection).document(id).get()).getData();
    }

    /** The row of the list's pin (or place) named name. */
    static View row(View v, String name) {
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
        assertEquals("Paris", TabActivity.bottomSheetBinding.titleView.getText().toString());
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED,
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

        row(list, "Kyoto").findViewById(R.id.btnRemove).performClick();
        idle();
        assertEquals(List.of("France", "Paris", "Japan", "Tokyo", "United Kingdom", "London"), texts(list));
        // London is the United Kingdom's last pin: the country's row goes too.
        row(list, "London").findViewById(R.id.btnRemove).performClick();
        idle();
        assertEquals(List.of("France", "Paris", "Japan", "Tokyo"), texts(list));
        assertNull(stored("pins", LONDON));
        assertNull(stored("countries", "GB"));
    }
}

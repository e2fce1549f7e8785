/*
 * Walks a user who has just signed up through onboarding. The intent sign-up starts opens
 * OnboardingActivity; the first button press moves to the destination step, one listed destination
 * is picked, the next press saves it, and close opens the tabs. The list is checked against the
 * catalogue's "allDestinations" entries whose googleTypes contain "locality", capped at 50 rows,
 * and the saved pin is read back from the user's gLocations pins collection.
 */
package com.evrerio.evrerio.activities.registration;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends Fresh {
    @Test
    public void pickADestinationStepThroughAndCloseToTheTabs() {
        OnboardingActivity a = Robolectric.buildActivity(OnboardingActivity.class, signUp("ana@example.com", "ana_t", "secret1")).setup().visible().get();
        idle();
        String step0 = shown(a, R.id.tagline);
        click(a, R.id.onboardingButton);
        // A changed tagline is the only sign checked that the step moved on.
        assertTrue(!step0.equals(shown(a, R.id.tagline)));

        RecyclerView list = a.findViewById(R.id.pinsRV);
        QuerySnapshot destinations = await(FirebaseFirestore.getInstance().collection("allDestinations")
                .whereArrayContains("googleTypes", "locality").get());
        // With fewer than 50 matching destinations all of them are listed; with more, exactly 50
        // are.
        assertEquals(Math.min(50, destinations.size()), list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String name = ((TextView) row.itemView.findViewById(R.id.nameTV)).getText().toString();
        // The row is clicked directly, not through click(), so idle is called by hand to run the
        // selection work it queues.
        row.itemView.performClick();
        idle();
        click(a, R.id.onboardingButton);

        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        QuerySnapshot pins = await(FirebaseFirestore.getInstance().collection("gLocations").document(uid).collection("pins").get());
        // Exactly one pin must be saved, and it must carry the name the picked row showed.
        assertEquals(1, pins.size());
        assertEquals(name, pins.getDocuments().get(0).getString("name"));

        click(a, R.id.closeButton);
        assertEquals(".activities.TabActivity", screen(shadowOf(a).getNextStartedActivity()));
    }
}

/*
 * Exercises a signed-in user's pins under Robolectric, going through the session's managers rather
 * than through Firestore directly. Before each test, Firestore and Auth are reset, a user is
 * created and MainActivity is launched so that PTGlobal.instance.session exists. Each test then
 * drives pinManager, visitManager or profileSettingsManager and reads the stored documents back.
 * Firestore tasks and listeners only finish when the main looper is idled, so every write is
 * followed by idle() before anything is asserted. After each test, Picasso's singleton field is
 * cleared so the next test's Application can set it again.
 */
package app.listeners;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.SubscriptionActivity2;
import com.evrerio.evrerio.activities.TabActivity;
import com.evrerio.evrerio.activities.sydenia.SydeNia3;
import com.evrerio.evrerio.activities.registration.MainActivity;
import com.evrerio.evrerio.dataclasses.EndType;
import com.evrerio.evrerio.dataclasses.ModeOfTravel;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.StartType;
import com.evrerio.evrerio.dataclasses.Visit;
import com.evrerio.evrerio.dataclasses.SubscriptionReason;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.evrerio.lambdas.PinSearchFunction;
import app.sydenia.view.PinLambda;
import app.sync.firestore.ChangeType;
import app.sync.firestore.CollectionChange;
import kotlin.Unit;

/** The pins of a signed-in user, through the session's managers as the search and onboarding screens use them. */
@RunWith(RobolectricTestRunner.class)
public class PinsTest {
    /**
     * The UserManager that MainActivity placed on PTGlobal; every test reaches the user's pins,
     * visits and counts through it.
     */
    private UserManager session;
    /**
     * The first user's id, used to build the paths profile/<uid>, gLocations/<uid>/pins and
     * gLocations/<uid>/countries.
     */
    private String uid;

    @Before
    public void signIn() {
        FirebaseFirestore.reset();
        FirebaseAuth.reset();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret12");
        // The create call only returns a task, so the looper must idle before getCurrentUser() can
        // be read.
        shadowOf(getMainLooper()).idle();
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // The launcher finds the signed-in user and starts the session.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling again lets the launcher's sign-in work finish, so that session is set before the
        // test reads it.
        shadowOf(getMainLooper()).idle();
        session = PTGlobal.instance.session;
        assertNotNull(session);
    }

    // The app sets Picasso's singleton once per process; the next test's Application sets it again.
    @After
    public void dropPicasso() throws Exception {
        // The field is static, so null is passed as the instance; setAccessible is needed because
        // getDeclaredField also returns non-public fields.
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    static Pin destination(String id) {
        // Reads allDestinations/<id> and maps it to a Pin; getResult() is only valid once the task
        // has completed, which is why the looper is idled first.
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("allDestinations").document(id).get();
        shadowOf(getMainLooper()).idle();
        return read.getResult().toObject(Pin.class);
    }

    static Map<String, Object> stored(String collection, String id) {
        // Returns the raw fields of collection/id, or null when the document does not exist, which
        // the tests use to check deletions.
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        shadowOf(getMainLooper()).idle();
        return read.getResult().getData();
    }

    @Test
    public void addingAPinWritesItAndItsCountsAndRemovingItUndoesThem() {
        Pin paris = destination("ChIJD7fiBh9u5kcRYJSMaMOCCwQ");
        // Adding Paris (iso FR) writes the pin and bumps three counts: the profile's pinCount,
        // FR's own pinCount and the profile's pinCountriesCount.
        session.pinManager.addPin(paris, paris.getPlaceID(), PinLambda.ignoreErrorA);
        shadowOf(getMainLooper()).idle();

        assertEquals("Paris", stored("gLocations/" + uid + "/pins", "ChIJD7fiBh9u5kcRYJSMaMOCCwQ").get("name"));
        assertEquals(1L, stored("profile", uid).get("pinCount"));
        assertEquals(1L, stored("gLocations/" + uid + "/countries", "FR").get("pinCount"));
        assertEquals(1L, stored("profile", uid).get("pinCountriesCount"));

        // Removal reverses every count, and the FR country document is deleted outright rather
        // than left at zero.
        session.pinManager.removeById("ChIJD7fiBh9u5kcRYJSMaMOCCwQ", null);
        shadowOf(getMainLooper()).idle();

        assertNull(stored("gLocations/" + uid + "/pins", "ChIJD7fiBh9u5kcRYJSMaMOCCwQ"));
        assertEquals(0L, stored("profile", uid).get("pinCount"));
        assertNull(stored("gLocations/" + uid + "/countries", "FR"));
        assertEquals(0L, stored("profile", uid).get("pinCountriesCount"));
    }

    @Test
    public void aListenerSeesAddChangeAndRemoveUntilRemoved() {
        List<String> seen = new ArrayList<>();
        // The batch form of listener gets a list of CollectionChange; on REMOVE after is null, so
        // the name is read from before.
        session.pinManager.addListener("test", changes -> {
            for (Object c : (List<?>) changes) {
                CollectionChange change = (CollectionChange) c;
                seen.add(change.event + " " + ((Pin) (change.after != null ? change.after : change.before)).getName());
            }
            return Unit.INSTANCE;
        });
        List<Object> each = new ArrayList<>();
        // The per-change form gets (type, before, after) once for each change and records only the
        // type.
        session.pinManager.addListener("each", (type, before, after) -> each.add(type));
        Pin rome = destination("ChIJu46S-ZZhLxMROG5lkwZ3D7k");
        session.pinManager.addPin(rome, rome.getPlaceID(), PinLambda.ignoreErrorA);
        shadowOf(getMainLooper()).idle();
        // Re-adding the same placeID with wishlist set is a MODIFY that moves the pin between
        // counts: pinCount goes from 1 to 0 while wishCount and wishCountriesCount go to 1.
        rome.setWishlist(true);
        session.pinManager.addPin(rome, rome.getPlaceID(), PinLambda.ignoreErrorA);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(0L, 1L, 1L), List.of(stored("profile", uid).get("pinCount"), stored("profile", uid).get("wishCount"),
                stored("profile", uid).get("wishCountriesCount")));
        session.pinManager.removeById("ChIJu46S-ZZhLxMROG5lkwZ3D7k", null);
        shadowOf(getMainLooper()).idle();

        assertEquals(List.of("ADD Rome", "MODIFY Rome", "REMOVE Rome"), seen);
        assertEquals(List.of(ChangeType.ADD, ChangeType.MODIFY, ChangeType.REMOVE), each);

        // Once both listeners are removed, adding Rome again still fills items, but neither list
        // grows past its three entries.
        session.pinManager.removeListener("test");
        session.pinManager.removeListener("each");
        session.pinManager.addPin(rome, rome.getPlaceID(), PinLambda.ignoreErrorA);
        shadowOf(getMainLooper()).idle();
        assertEquals(3, seen.size());
        assertEquals(3, each.size());
        assertFalse(session.pinManager.items.isEmpty());
    }

    @Test
    public void anUnpaidUserIsStoppedAtFiftyPinsAndThreePlacesPerPin() {
        CollectionReference pins = FirebaseFirestore.getInstance().collection("gLocations/" + uid + "/pins");
        // 49 pins are seeded straight into Firestore, one below the limit; Paris later makes 50.
        for (int i = 0; i < 49; i++) pins.document("p" + i).set(Map.of("name", "Place " + i, "iso", "FR", "placeID", "p" + i));
        shadowOf(getMainLooper()).idle();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).create().get();
        shadowOf(getMainLooper()).idle();
        // Drains the intents started while the tabs were being created, so that the next
        // getNextStartedActivity() returns the one the click starts.
        while (shadowOf(tabs).getNextStartedActivity() != null) { }

        tabs.findViewById(R.id.sydeNiaButton).performClick();
        // At 49 pins the add button opens the search screen, SydeNia3.
        assertEquals(SydeNia3.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

        Pin paris = destination("ChIJD7fiBh9u5kcRYJSMaMOCCwQ");
        session.pinManager.addPin(paris, paris.getPlaceID(), PinLambda.ignoreErrorA);
        shadowOf(getMainLooper()).idle();
        tabs.findViewById(R.id.sydeNiaButton).performClick();
        Intent next = shadowOf(tabs).getNextStartedActivity();
        // At 50 pins the same click opens SubscriptionActivity2 instead, with
        // SubscriptionReason.pin as its "reason" extra.
        assertEquals(SubscriptionActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(SubscriptionReason.pin, next.getSerializableExtra("reason"));

        CollectionReference places = FirebaseFirestore.getInstance().collection("gLocations/" + uid + "/subpins");
        for (String place : List.of("ChIJLU7jZClu5kcR4PcOOO6p3I0", "louvre-museum"))
            places.document(place).set(Map.of("name", place, "iso", "FR", "placeID", place, "parentPlaceIDs", List.of("ChIJD7fiBh9u5kcRYJSMaMOCCwQ")));
        shadowOf(getMainLooper()).idle();
        // Two places under Paris still allow another; the third, added below, reaches the limit of
        // three, so canSubPin turns false.
        assertTrue(session.canSubPin(paris));
        places.document("notre-dame").set(Map.of("name", "Notre-Dame", "iso", "FR", "placeID", "notre-dame", "parentPlaceIDs", List.of("ChIJD7fiBh9u5kcRYJSMaMOCCwQ")));
        shadowOf(getMainLooper()).idle();
        assertFalse(session.canSubPin(paris));
        // Places count on the profile and on their parent pin.
        assertEquals(3L, stored("profile", uid).get("subpinCount"));
        // Besides the profile's subpinCount, the parent pin's own pinCount counts its places,
        // giving 3 on Paris.
        assertEquals(3L, stored("gLocations/" + uid + "/pins", "ChIJD7fiBh9u5kcRYJSMaMOCCwQ").get("pinCount"));
    }

    @Test
    public void theCsvRowsCountVisitsAndMeasureFromHome() throws Exception {
        Pin london = destination("ChIJdd4hrwug2EcRmSrV3Vo6llI");
        // London is added through profileSettingsManager, and the pin's distance column in the CSV
        // is measured from it.
        session.profileSettingsManager.addPin(london, london.getPlaceID(), PinSearchFunction.errorLoggerDefault);
        Pin paris = destination("ChIJD7fiBh9u5kcRYJSMaMOCCwQ");
        session.pinManager.addPin(paris, paris.getPlaceID(), PinLambda.ignoreErrorA);
        // Three nights from 1 January 2001 (startDate counts seconds from then).
        session.visitManager.saveElement(new Visit(StartType.Exact.getDbName(), EndType.Exact.getDbName(), "", "FR", 3L,
                "ChIJD7fiBh9u5kcRYJSMaMOCCwQ", "Paris", 0L, ModeOfTravel.Fly.getDbName()), null, null);
        shadowOf(getMainLooper()).idle();

        String[] pins = session.pinManager.toCsv().split("\n");
        assertEquals(String.join(",", Pin.Companion.getCSVHeaders()), pins[0]);
        // The -1 limit keeps trailing empty fields, so that empty columns still take up their
        // index.
        String[] row = pins[1].split(",", -1);
        assertEquals(List.of("Paris", "FR", "France", "", "", "", "48.8566", "2.3522", "false"), List.of(row).subList(0, 9));
        double fromHome = Double.parseDouble(row[9]);
        // Paris lies about 344 km from London, so a distance in metres falls between 343000 and
        // 345000; column 10 is the one saved visit.
        assertTrue(fromHome > 343000 && fromHome < 345000);
        assertEquals("1", row[10]);

        String[] visits = session.visitManager.toCsv().split("\n");
        assertEquals(String.join(",", Visit.Companion.getCSVHeaders()), visits[0]);
        // The visit row repeats the pin's coordinates and the exact distance text from the pin
        // row.
        assertEquals("Paris,01 Jan 2001,04 Jan 2001,3,FR,France,,,,48.8566,2.3522," + row[9] + ",", visits[1]);
    }

    @Test
    public void theNextUserSignedInHasOnlyTheirOwnPinsAndCounts() {
        Pin paris = destination("ChIJD7fiBh9u5kcRYJSMaMOCCwQ");
        session.pinManager.addPin(paris, paris.getPlaceID(), PinLambda.ignoreErrorA);
        shadowOf(getMainLooper()).idle();
        // Signing out as the app does: Auth, then the session.
        FirebaseAuth.getInstance().signOut();
        // Auth is signed out first, and only then does cleanUp drop the old session, as the app
        // does it.
        PTGlobal.instance.cleanUp();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("bo@example.com", "secret12");
        shadowOf(getMainLooper()).idle();
        String other = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        UserManager next = PTGlobal.instance.session;

        Pin rome = destination("ChIJu46S-ZZhLxMROG5lkwZ3D7k");
        next.pinManager.addPin(rome, rome.getPlaceID(), PinLambda.ignoreErrorA);
        shadowOf(getMainLooper()).idle();
        // The second user's items hold only Rome, with nothing carried over from the first
        // session.
        assertEquals(List.of(rome.getPlaceID()), List.of(next.pinManager.items.stream().map(Pin::getPlaceID).toArray()));
        assertEquals(1L, stored("profile", other).get("pinCount"));
        // The first user's stored count is untouched by the second user's add.
        assertEquals(1L, stored("profile", uid).get("pinCount"));
        // Paris belonged to the first user, so the second user has no FR country document.
        assertNull(stored("gLocations/" + other + "/countries", "FR"));
    }

    @Test
    public void aLegacyUserWhoLosesTheStatusSeesFiftyPinsAndAllAgainOnRegainingIt() {
        CollectionReference pins = FirebaseFirestore.getInstance().collection("gLocations/" + uid + "/pins");
        // 52 pins, two above the limit of 50, seeded directly along with isLegacy merged into the
        // profile.
        for (int i = 0; i < 52; i++) pins.document("p" + i).set(Map.of("name", "Place " + i, "iso", "FR", "placeID", "p" + i));
        DocumentReference profile = FirebaseFirestore.getInstance().collection("profile").document(uid);
        profile.set(Map.of("isLegacy", true), SetOptions.merge());
        shadowOf(getMainLooper()).idle();
        // Only create() is called; creating TabActivity is enough for the session to load the pins
        // and follow the profile.
        Robolectric.buildActivity(TabActivity.class).create();
        shadowOf(getMainLooper()).idle();
        assertEquals(52, session.pinManager.items.size());

        profile.set(Map.of("isLegacy", false), SetOptions.merge());
        shadowOf(getMainLooper()).idle();
        // Losing isLegacy trims the visible items to 50, while the 52 documents themselves are not
        // touched by this step.
        assertEquals(50, session.pinManager.items.size());

        profile.set(Map.of("isLegacy", true), SetOptions.merge());
        shadowOf(getMainLooper()).idle();
        // Regaining the status shows all 52 again, so the trim only hides the extra pins.
        assertEquals(52, session.pinManager.items.size());
    }
}

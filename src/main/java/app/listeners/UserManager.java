/*
 * Builds and wires up every synchronized data source for one user id: a profile document, pin,
 * country/place and home managers, visits, and Firestore query lists for stats, blog cards, colors
 * and both directions of follow relations. The constructor creates them in a fixed order and
 * registers a callback under the key "UserManager" on eight of them. canPin and canSubPin combine
 * the premium flag from PTGlobal's purchase handler, the profile's legacy flags and current pin
 * counts to gate pin creation. recreateManagers reapplies that gate to the pin query, and stopAll
 * shuts every source down.
 */
package app.listeners;

import app.map.SuccessDispatcher;

import android.util.Log;

import callbacks.IndexedCallback;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.BlogCard;
import com.evrerio.evrerio.dataclasses.Color;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.Profile;
import com.evrerio.evrerio.dataclasses.StatCard;
import com.evrerio.evrerio.dataclasses.UserRelation;

import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.Query;

import com.google.firebase.firestore.ListenerRegistration;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Objects;

import app.sync.firestore.ListenerRegistry;
import app.sync.firestore.QueryList;
import app.sync.firestore.SyncedDocument;


/* Holds the synchronized data managers of a user. */
public final class UserManager extends ListenerRegistry implements Serializable {
    /**
     * Last value computed by checkAllLoaded; it is overwritten on each call, so it can go back to
     * false.
     */
    public boolean allLoaded;
    /**
     * Readiness flags combined by checkAllLoaded; all eight must be true for the user to count as
     * loaded.
     */
    public boolean blogReady;
    public boolean colorsReady;
    public boolean followeesReady;
    public boolean followersReady;
    public boolean legacyReady;
    public boolean pictureReady;
    public boolean profileReady;
    public boolean statsReady;
    public final CountryOrPlaceManager pinCountManager;
    public final PinManager pinManager;
    public final SyncedDocument profileManager;
    public final HomeManager profileSettingsManager;
    public final SyncedDocument profilePictureManager;
    public final CountryOrPlaceManager subPinManager;
    public final QueryList blogCardManager;
    public final QueryList colorManager;
    public final QueryList followeesManager;
    public final QueryList followersManager;
    public final QueryList statsCardManager;
    public final String tag;
    public final VisitManager visitManager;
    public final String userId;

    public UserManager(String userId, boolean initialFetch) {
        tag = "UserManager";
        this.userId = userId;
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Log.w(tag, "Initializing...");
        // Built first because the pin limit below reads its document; while that document is still
        // null the owner is treated as non-legacy.
        profileManager = new SyncedDocument(Profile.class, firestore.collection("profile").document(userId), true, "ProfileManager");
        // Non-premium, non-legacy owners only load a limited number of pins
        String currentUserId = PTGlobal.instance != null && PTGlobal.instance.session != null ? PTGlobal.instance.session.userId : null;
        boolean premium = PTGlobal.instance != null && PTGlobal.instance.purchaseHandler != null && PTGlobal.instance.purchaseHandler.isPremium;
        // The 50-pin cap applies only when this manager belongs to the signed-in user, who is not
        // premium and not known to be legacy. For example, own id, isPremium false and a null
        // profile document gives 50; any other user's id gives 0.
        long pinLimit = Objects.equals(userId, currentUserId) && !premium && (profileManager.document == null || !((Profile) profileManager.document).isLegacy()) ? 50L : 0L;
        pinManager = new PinManager(userId, pinLimit, null, null, null, null, initialFetch, 252);
        // This is the manager whose per-parent counts canSubPin checks.
        pinCountManager = new CountryOrPlaceManager(userId, 1, initialFetch);
        profileSettingsManager = new HomeManager(userId);
        subPinManager = new CountryOrPlaceManager(userId, 0, initialFetch);
        profilePictureManager = new SyncedDocument(null, firestore.collection("profile").document(userId).collection("images").document("profile"), true, "ProfilePictureManager");
        visitManager = new VisitManager(userId);
        // Each QueryList gets the raw collection plus the ordered or filtered query over it; stats
        // and blog cards sort by "ordering", colors by "index".
        statsCardManager = new QueryList(StatCard.class, firestore.collection("userCards").document(userId).collection("stats"), firestore.collection("userCards").document(userId).collection("stats").orderBy(FieldPath.of("ordering"), Query.Direction.ASCENDING), "StatsCardManager", true, null, 32);
        blogCardManager = new QueryList(BlogCard.class, firestore.collection("medium"), firestore.collection("medium").orderBy(FieldPath.of("ordering"), Query.Direction.ASCENDING), "BlogCardsManager", true, null, 32);
        colorManager = new QueryList(Color.class, firestore.collection("gLocations").document(userId).collection("colors"), firestore.collection("gLocations").document(userId).collection("colors").orderBy(FieldPath.of("index"), Query.Direction.ASCENDING), "ColorManager", true, null, 32);
        // Followers are relation documents whose followeeID is this user; followees, on the next
        // line, are those whose followerID is this user.
        followersManager = new QueryList(UserRelation.class, firestore.collection("userTT"), firestore.collection("userTT").whereEqualTo("followeeID", userId), "FollowersManager", true, null, 32);
        followeesManager = new QueryList(UserRelation.class, firestore.collection("userTT"), firestore.collection("userTT").whereEqualTo("followerID", userId), "FolloweesManager", true, null, 32);
        // All eight callbacks share one listener key, and the integer tells UserManagerCallback
        // which source fired. The color, follower, followee and profile picture managers get no
        // callback here.
        pinManager.addListener("UserManager", new UserManagerCallback(this, 0));
        pinCountManager.addListener("UserManager", new UserManagerCallback(this, 1));
        profileSettingsManager.addListener("UserManager", new UserManagerCallback(this, 2));
        subPinManager.addListener("UserManager", new UserManagerCallback(this, 3));
        profileManager.addListener("UserManager", new UserManagerCallback(this, 4));
        visitManager.addListener("UserManager", new UserManagerCallback(this, 5));
        statsCardManager.addListener("UserManager", new UserManagerCallback(this, 6));
        blogCardManager.addListener("UserManager", new UserManagerCallback(this, 7));
    }

    /* Get the tag for logging purposes. */
    @Override
    public final String getTag() {
        return tag;
    }
    public final boolean canPin() {
        // Can pin if the user has premium, is a legacy user, or has fewer than 50 pins
        Log.i(tag, "CanPin: " + (PTGlobal.instance == null ? null : (PTGlobal.instance.purchaseHandler == null ? null : Boolean.valueOf(PTGlobal.instance.purchaseHandler.isPremium))) + " " + (profileManager.document == null ? null : Boolean.valueOf(((Profile) profileManager.document).isLegacy())) + " " + pinManager.items.size());
        // True if any one holds: premium, legacy profile, or under 50 pins. For example, a
        // non-premium, non-legacy user with 49 pins may pin, but not with 50.
        return PTGlobal.instance != null && PTGlobal.instance.purchaseHandler != null && PTGlobal.instance.purchaseHandler.isPremium || profileManager.document != null && ((Profile) profileManager.document).isLegacy() || pinManager.items.size() < 50;
    }

    public final boolean canSubPin(Pin parent) {
        // Same pattern per parent place, using the sub-legacy flag and a cap of 3: with 2 sub-pins
        // under the parent's place id this is true, with 3 it is false unless premium or
        // sub-legacy.
        boolean flag = PTGlobal.instance != null && PTGlobal.instance.purchaseHandler != null && PTGlobal.instance.purchaseHandler.isPremium || profileManager.document != null && ((Profile) profileManager.document).isSubLegacy() || pinCountManager.countPinsWithParent(parent.getPlaceID()) < 3;
        Log.i(tag, "CAN SUBPIN " + flag);
        Log.i(tag, "SUB " + (PTGlobal.instance == null ? null : (PTGlobal.instance.purchaseHandler == null ? null : Boolean.valueOf(PTGlobal.instance.purchaseHandler.isPremium))));
        Log.i(tag, "LEAGCY " + (profileManager.document == null ? null : Boolean.valueOf(((Profile) profileManager.document).isSubLegacy())));
        Log.i(tag, "COUNT " + pinCountManager.countPinsWithParent(parent.getPlaceID()));
        return flag;
    }

    /**
     * Documents are reset and lists cleared, so listeners stop and cached data is dropped before
     * the session is discarded.
     */
    public final void stopAll() {
        profileManager.reset();
        pinManager.clear();
        subPinManager.clear();
        profileSettingsManager.clear();
        visitManager.clear();
        pinCountManager.clear();
        statsCardManager.clear();
        blogCardManager.clear();
        colorManager.clear();
        profilePictureManager.reset();
    }

    public final boolean checkAllLoaded() {
        boolean nowLoaded = profileReady && legacyReady && statsReady && blogReady && colorsReady && followersReady && followeesReady && pictureReady;
        allLoaded = nowLoaded;
        return nowLoaded;
    }

    public final void recreateManagers() {
        // Zero means unlimited here: a user allowed to pin gets the full query, otherwise the
        // query is capped at 50.
        long limit = canPin() ? 0L : 50L;
        PinManager pinManager = this.pinManager;
        Log.i(pinManager.tag, "RECREATE");
        // Removing and nulling the registration under the manager's lock keeps any other code that
        // locks pinManager from seeing a removed but still set registration.
        synchronized (pinManager) {
            ListenerRegistration registration = pinManager.listenerRegistration;
            if (registration != null) {
                registration.remove();
            }
            pinManager.listenerRegistration = null;
        }
        Query baseQuery = pinManager.collectionRef;
        // Without a limit, the query is the base query itself.
        if (limit == 0L) {
            pinManager.query = baseQuery;
        } else {
            // Drop the cached pins selected by the filter before switching to the limited query
            IndexedCallback filter = new IndexedCallback(pinManager, 13);
            Iterator iterator = pinManager.items.iterator();
            while (iterator.hasNext()) {
                if ((Boolean) filter.invoke(iterator.next())) {
                    iterator.remove();
                }
            }
            pinManager.query = baseQuery.limit(limit);
        }
        // Listening restarts only after the new query is set; starting earlier would attach to the
        // old query.
        pinManager.startListening();
    }

    public final void fetchPushToken() {

        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        // The token arrives asynchronously; only a successful result reaches the callback, and
        // failures are not handled here.
        Task<String> task = firebaseMessaging.getToken();
        IndexedCallback listener = new IndexedCallback(this, 14);
        task.addOnSuccessListener(new SuccessDispatcher(listener, 12));
    }

    public final void notifyPurchaseChanged(boolean cahched, boolean isPremium) {

        // Forwards the previous and new premium state to this manager's listeners through the
        // registry.
        notifyModified(cahched, isPremium);
    }
}

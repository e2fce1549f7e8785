/*
 * Builds one set of per-user managers for the signed-in Firebase user, all keyed by that user's
 * uid, and answers whether pins and subpins are capped. The cap checks combine the purchase
 * manager's subscribed flag with legacy flags on the profile and with current counts from the pin
 * and place managers.
 */
package com.evrerio.evrerio

import android.util.Log
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

class UserManager {
    private val TAG = "UserManager"
    private var auth: FirebaseAuth = FirebaseAuth.getInstance()

    var userID: String

    var profileManager: ProfileManager
    var pinStatsManager: PinStatsManager
    var pinManager: PinManager
    var placeManager: PlaceManager
    var homeManager: HomeManager
    var profilePictureManager: PTFirestoreObjectManager

    var countryManager: CountryManager
    var visitManager: VisitManager

    init {
        Log.w(TAG, "Initializing...")
        // Initialize
        userID = auth.currentUser!!.uid
        profileManager = ProfileManager(userID)
        pinStatsManager = PinStatsManager(userID)

        // limitPins reads profileManager, so profileManager must be assigned before this line.
        pinManager = PinManager(userID, if(this.limitPins()) 50 else 0)
        placeManager = PlaceManager(userID)

        homeManager = HomeManager(userID)

        profilePictureManager = PTFirestoreObjectManager(Firebase.firestore.collection("storage").document(this.userID).collection("profile").document("profile"))
        profilePictureManager.registerFirestoreListener()

        countryManager = CountryManager(userID)
        visitManager = VisitManager(userID)
    }

    fun subscribed() {
        this.unsubscribed()
    }

    fun unsubscribed() {
        pinManager.recreateQuery(if(this.canPin()) 0 else 50)
    }

    fun limitPins(): Boolean {
        return (PTGlobal.get_purchaseManager()?.subscribed != true && !profileManager.isLegacy);
    }

    fun canPin(): Boolean {
        return (PTGlobal.get_purchaseManager()?.subscribed == true || profileManager.isLegacy || pinManager.totalCount < 50);
    }

    fun limitSubpins(): Boolean {
        return (PTGlobal.get_purchaseManager()?.subscribed != true && !profileManager.isSubLegacy)
    }

    fun canSubpin(parent: PTPin): Boolean {
        // Example: an unsubscribed user who is not sub-legacy and whose parent place already
        // counts 2 may add one; at 3 the result becomes false.
        return (PTGlobal.get_purchaseManager()?.subscribed == true || profileManager.isSubLegacy || this.placeManager.countFor(parent.placeID) < 3)
    }
}

/*
 * Bundles many three-argument callbacks into one class, where _arity picks the behaviour and
 * _owner is cast to whatever object that behaviour needs. Most cases handle change events given as
 * change type, old value and new value for a profile or a pin, and use them to refresh screens or
 * advance onboarding. One case binds a visit row, one forwards three strings to an owning
 * function, and the default case applies a change to a DataManager within its filter and limit
 * before notifying its listeners. Case 6 also runs app-open bookkeeping: it counts opens, commits
 * the profile, sets purchase attributes on the first open, and may show a paywall or a review
 * prompt. The owner must match the type that its _arity case casts to, or invoke throws
 * ClassCastException.
 */
package app.map

import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.lifecycle.CallbackDispatcher

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.CustomizeHomeActivity
import com.evrerio.evrerio.activities.PinBottomSheet.PinPillButtonsFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment
import com.evrerio.evrerio.activities.TabActivity
import com.evrerio.evrerio.activities.registration.MainActivity
import com.evrerio.evrerio.activities.registration.OnboardingActivity
import com.evrerio.evrerio.dataclasses.ModeOfTravel
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.Profile
import com.evrerio.evrerio.dataclasses.Visit
import com.revenuecat.purchases.Purchases

import app.sync.firestore.ChangeType
import app.sync.firestore.CollectionChange
import app.sync.firestore.DataManager
import databinding.VisitItemBinding
import app.ui.sheet.BaseSheetFragment as HomeProfileFragment
import listeners.VisitClickListener
import app.pin.listeners.PinDetailsBottomSheet
import pindetails.VisitLongClickListener
import app.ui.sheet.BaseSheetFragment as ProfilePageFragment

import kotlin.jvm.internal.Lambda


// _arity selects which of the merged callbacks this instance runs.
class StateChangeHandler(val _owner: Any, val _arity: Int) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (_arity) {
            0 -> {
                val global = _owner as PTGlobal
                // A null flag counts as false, and p1 is not used in this case.
                val wasActive = p2 as Boolean? ?: false
                val isActive = p3 as Boolean? ?: false
                // Both branches do the same thing, so managers are recreated exactly when the flag
                // flips (false to true, or true to false) and not when it stays the same.
                if (!wasActive && isActive) {
                    global.session?.recreateManagers()
                } else if (wasActive && !isActive) {
                    global.session?.recreateManagers()
                }
                return Unit
            }
            // Arities 1, 4, 6, 7, 8 and 10 go to stateChangeHandler, which switches on _arity
            // again to choose the owner type.
            1 -> {
                stateChangeHandler(p1 as ChangeType, p2 as Profile?, p3 as Profile?)
                return Unit
            }
            // Arities 2, 3 and 9 go to pinChangeHandler, which likewise switches on _arity a
            // second time.
            2 -> {
                pinChangeHandler(p1 as ChangeType, p2 as Pin?, p3 as Pin?)
                return Unit
            }
            3 -> {
                pinChangeHandler(p1 as ChangeType, p2 as Pin?, p3 as Pin?)
                return Unit
            }
            4 -> {
                stateChangeHandler(p1 as ChangeType, p2 as Profile?, p3 as Profile?)
                return Unit
            }
            // p2 is unused here, and p3 must be the row binding for the visit in p1.
            5 -> {
                val visit = p1 as Visit
                val binding = p3 as VisitItemBinding
                val fragment = _owner as PinTripsFragment
                binding.root.setOnClickListener(VisitClickListener(2, fragment, visit))
                binding.root.setOnLongClickListener(VisitLongClickListener())
                // Enum valueOf throws IllegalArgumentException when modeOfTravel is not exactly
                // the name of a ModeOfTravel constant.
                val icon = ModeOfTravel.valueOf(visit.modeOfTravel).icon
                binding.modeIcon.setImageResource(icon)
                binding.connector.visibility = View.VISIBLE
                binding.startText.text = visit.getStartString()
                binding.endText.text = visit.getEndString()
                return Unit
            }
            6 -> {
                stateChangeHandler(p1 as ChangeType, p2 as Profile?, p3 as Profile?)
                return Unit
            }
            7 -> {
                stateChangeHandler(p1 as ChangeType, p2 as Profile?, p3 as Profile?)
                return Unit
            }
            8 -> {
                stateChangeHandler(p1 as ChangeType, p2 as Profile?, p3 as Profile?)
                return Unit
            }
            9 -> {
                pinChangeHandler(p1 as ChangeType, p2 as Pin?, p3 as Pin?)
                return Unit
            }
            10 -> {
                stateChangeHandler(p1 as ChangeType, p2 as Profile?, p3 as Profile?)
                return Unit
            }
            // The owner must itself be a three-string function, and its return value is discarded.
            11 -> {
                val text1 = p1 as String
                val text2 = p2 as String
                val text3 = p3 as String
                @Suppress("UNCHECKED_CAST")
                (_owner as Function3<String, String, String, Any?>).invoke(text1, text2, text3)
                return Unit
            }
            else -> {
                // Any arity not listed above lands here, and the owner must be a DataManager.
                val changeType = p1 as ChangeType
                @Suppress("UNCHECKED_CAST") val item = p2 as Comparable<Any>?
                @Suppress("UNCHECKED_CAST") val newItem = p3 as Comparable<Any>?
                val changes: MutableList<CollectionChange> = mutableListOf()
                when (changeType) {
                    // A null new item is ignored. An accepted item is added only when the limit is
                    // 0 (no cap) or the list is still short of it, so with a limit of 10 and 10
                    // items it is dropped and no listener hears of it.
                    ChangeType.ADD -> {
                        newItem ?: return Unit
                        @Suppress("UNCHECKED_CAST") val dataManager = _owner as DataManager<Comparable<Any>>
                        if (dataManager.filter(newItem) as Boolean) {
                            val limit = dataManager.limit
                            if (limit == 0 || dataManager.items.size < limit) {
                                dataManager.addItem(newItem)
                                changes += CollectionChange(ChangeType.ADD, null, newItem)
                            }
                        }
                    }
                    // The limit check uses the item's current position, so with a limit of 5 an
                    // accepted item at index 7 stays in place and no listener is notified.
                    ChangeType.REMOVE -> {
                        item ?: return Unit
                        @Suppress("UNCHECKED_CAST") val dataManager = _owner as DataManager<Comparable<Any>>
                        if (dataManager.filter(item) as Boolean) {
                            val limit = dataManager.limit
                            if (limit == 0 || dataManager.indexOf(item) < limit) {
                                dataManager.removeItem(item)
                                changes += CollectionChange(ChangeType.REMOVE, item, null)
                            }
                        }
                    }
                    // Both values are required, and the limit is tested on the old item's position
                    // before any filtering. Passing to failing becomes a removal, failing to
                    // passing becomes an addition, passing both becomes a replacement, and failing
                    // both does nothing.
                    ChangeType.MODIFY -> {
                        item ?: return Unit
                        newItem ?: return Unit
                        @Suppress("UNCHECKED_CAST") val dataManager = _owner as DataManager<Comparable<Any>>
                        if (dataManager.limit == 0 || dataManager.indexOf(item) < dataManager.limit) {
                            if (dataManager.filter(item) as Boolean && !(dataManager.filter(newItem) as Boolean)) {
                                dataManager.removeItem(item)
                                changes += CollectionChange(ChangeType.REMOVE, item, null)
                            }
                            else if (dataManager.filter(newItem) as Boolean && !(dataManager.filter(item) as Boolean)) {
                                dataManager.addItem(newItem)
                                changes += CollectionChange(ChangeType.ADD, null, newItem)
                            }
                            else if (dataManager.filter(item) as Boolean && dataManager.filter(newItem) as Boolean) {
                                dataManager.replaceItem(item, newItem)
                                changes += CollectionChange(ChangeType.MODIFY, item, newItem)
                            }
                        }
                    }
                    else -> {}
                }
                // Each call records at most one change, and listeners are only called when that
                // change was actually applied.
                if (changes.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    (_owner as DataManager<Comparable<Any>>).notifyListeners(changes)
                }
                return Unit
            }
        }
    }

    fun pinChangeHandler(p0: ChangeType, p1: Pin?, p2: Pin?) {
        when (_arity) {
            // Only the new pin is passed on, which can be null; the old pin is not used here.
            2 -> {
                val bottomSheet = _owner as PinDetailsBottomSheet
                Log.i("PinDetailsBottomSheet", "AllPinManager")
                bottomSheet.onPinChanged(p2)
            }
            // The place ID comes from the global pin when that pin and its ID are present, and
            // otherwise from the fragment's pin. When that fallback pin is null, the method
            // returns without refreshing.
            3 -> {
                val fragment = _owner as PinPillButtonsFragment
                val allPlacesUserPin: String? =
                    fragment.globalPin?.placeID ?: (fragment.pin ?: return).placeID
                Log.i(fragment.logTag, "updating pills for pin " + p2)
                // Refreshes when either the old or the new pin has that place ID. If the chosen ID
                // is null, a null old or new pin also matches, because null equals null.
                if (p1?.placeID == allPlacesUserPin || p2?.placeID == allPlacesUserPin) {
                    fragment.refreshPills()
                }
            }
            else -> {
                // This is arity 9, which ignores the event arguments. It advances onboarding only
                // when a newest pin exists and the activity is on step index 3.
                val currentLoadingStep =
                    PTGlobal.instance?.session?.profileSettingsManager?.newestPin()
                if (currentLoadingStep != null) {
                    val activity = _owner as OnboardingActivity
                    if (activity.stepIndex == 3) {
                        activity.advanceStep()
                    }
                }
            }
        }
    }

    fun stateChangeHandler(p0: ChangeType, p1: Profile?, p2: Profile?) {
        when (_arity) {
            // A null new profile clears the selected source to null.
            1 -> {
                (_owner as CustomizeHomeActivity).selectedSource.value = p2?.homePagePhotoSource
            }
            // A null new profile, as after a deletion, leaves the fragment unchanged.
            4 -> {
                val fragment = _owner as PinPlacesFragment
                if (p2 != null) {
                    fragment.applyProfile(p2)
                }
            }
            6 -> showFirstOpenFlow(p1, p2)
            7 -> {
                val fragment = _owner as ProfilePageFragment
                if (p2 != null) {
                    fragment.applyProfile(p2)
                }
            }
            // The title view is made visible before its text is set.
            8 -> {
                val activity = _owner as MainActivity
                (activity.binding.titleView as TextView).visibility = View.VISIBLE
                val welcomeText = activity.binding.titleView as TextView
                // Falls back from screen name to username, and to an empty string when there is no
                // profile. For example, a null screenName with username "sam" gives "sam".
                val screenName = p2?.screenName ?: if (p2 != null) p2.username else ""
                // The chosen name is passed as the format argument of the string resource.
                welcomeText.text = activity.getString(2131886707, screenName)
            }
            else -> {
                val fragment = _owner as HomeProfileFragment
                if (p2 != null) {
                    fragment.applyProfile(p2)
                }
            }
        }
    }

    /**
     * Does nothing when no PTGlobal instance exists.
     */
    private fun showFirstOpenFlow(oldProfile: Profile?, newProfile: Profile?) {
        val globalAppManager = PTGlobal.instance
        if (globalAppManager != null) {
            val activity = _owner as TabActivity
            // Premium status is read once for both values, so a transition can only come from
            // isLegacy changing. For example, a non-premium user whose isLegacy goes from false to
            // true gets managers recreated.
            val subscribedBefore =
                globalAppManager.purchaseHandler?.isPremium == true || oldProfile?.isLegacy == true
            val subscribedNow =
                globalAppManager.purchaseHandler?.isPremium == true || newProfile?.isLegacy == true
            Log.i(globalAppManager.tag, "STATUS $oldProfile, $newProfile")
            Log.i(globalAppManager.tag, "PMDEBUG SUB STATUS $subscribedBefore, $subscribedNow")
            Log.i(globalAppManager.tag, "PMDEBUG First Open ${globalAppManager.enabled}")
            if (!subscribedBefore && subscribedNow) {
                globalAppManager.session?.recreateManagers()
            } else if (subscribedBefore && !subscribedNow) {
                globalAppManager.session?.recreateManagers()
            }
            // The flag is cleared as soon as this block starts, so later profile events skip it
            // until something sets the flag back to true.
            if (globalAppManager.enabled) {
                val showPopupOnFirstOpen: Boolean = FirebaseRemoteConfig.getInstance().getBoolean("first_open_popup_android")
                var popupInterval: Long = FirebaseRemoteConfig.getInstance().getLong("purchase_popup_interval_android")
                // A zero interval, which also covers a missing remote key, becomes 100. This keeps
                // the modulo below from dividing by zero.
                if (popupInterval == 0L) {
                    popupInterval = 100L
                }

                Log.i(globalAppManager.tag, "PMDEBUG FIRST OPEN")
                globalAppManager.enabled = false
                // appOpen holds the count from before this open, and every check below uses that
                // earlier value.
                val appOpen =
                    (globalAppManager.session?.profileManager?.document as Profile?)?.appOpen ?: 0L
                Log.i(globalAppManager.tag, "PMDEBUG APP OPEN $appOpen")
                (globalAppManager.session?.profileManager?.document as Profile?)?.appOpen = 1L + appOpen
                (globalAppManager.session?.profileManager?.document as Profile?)?.androidAppVersion =
                    com.facebook.imagepipeline.nativecode.b_2.A(activity)
                // Persists the incremented open count and the app version on the profile.
                globalAppManager.session?.profileManager?.commit(null, true)

                // Run the "migratePhotos" cloud function in the default region. Its result and any
                // failure are not observed here.
                FirebaseFunctions.getInstance().getHttpsCallable("migratePhotos").call()

                // Runs only when the stored count was zero, and sets attributes only when a
                // purchase handler exists.
                if (appOpen == 0L) {
                    Log.i(globalAppManager.tag, "PMDEBUG First Open Attributes")
                    if (globalAppManager.purchaseHandler != null) {
                        val currentUser = FirebaseAuth.getInstance().currentUser
                        // With no signed-in user, both the email here and the auth method below
                        // are null.
                        val email = if (currentUser != null) currentUser.email else null
                        val screenName =
                            (globalAppManager.session?.profileManager?.document as Profile?)?.screenName ?: ""
                        val signedInUser = FirebaseAuth.getInstance().currentUser
                        val authMethod = if (signedInUser != null) signedInUser.providerId else null
                        Purchases.sharedInstance.setEmail(email)
                        Purchases.sharedInstance.setDisplayName(screenName)
                        Purchases.sharedInstance.setAttributes(
                            mapOf(
                                "authMethod" to authMethod
                            )
                        )
                        Purchases.sharedInstance.collectDeviceIdentifiers()
                    }
                }
                // The && parts bind before ||. With an interval of 100, a count of 0 shows the
                // paywall only if the remote flag is on. Counts of 100 and 200 always show it, and
                // a count of 150 does not.
                if (appOpen == 0L && showPopupOnFirstOpen || appOpen > 0L && appOpen % popupInterval == 0L) {
                    Log.i(globalAppManager.tag, "PMDEBUG First Open Paywall")
                    globalAppManager.showPaywall(activity, CallbackDispatcher(3, globalAppManager, activity))
                }
                // These counts are compared before the increment, so a count of 6 triggers the
                // review prompt on the open that raises the stored value to 7.
                when (appOpen) {
                    6L, 13L, 23L, 37L, 59L, 67L -> {
                        Log.i(globalAppManager.tag, "App Open Rate")
                        helpers.ScreenHelpers.promptForReview(activity)
                    }
                }
            }
        }
    }
}

/*
 * Marks one UserManager data source as loaded whenever its change listener fires, chosen by kind,
 * then calls notifyPurchaseChanged with the earlier allLoaded value and the result of
 * checkAllLoaded. Kinds 0 to 3 receive Pin changes and route through onPinUpdated, while kinds 4,
 * 5 and 6 receive Profile, Visit and StatCard, and every other kind receives BlogCard. The change
 * type and old and new values are only cast, so every change sets the flag, including the first
 * one.
 */
package app.listeners

import com.evrerio.evrerio.dataclasses.BlogCard
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.Profile
import com.evrerio.evrerio.dataclasses.StatCard
import com.evrerio.evrerio.dataclasses.Visit

import app.sync.firestore.ChangeType

class UserManagerCallback(
    private val owner: UserManager,
    private val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            // Kinds 0 to 3 share the same Pin casts; onPinUpdated then selects the flag by kind
            // again.
            0 -> onPinUpdated(p1 as ChangeType, p2 as Pin?, p3 as Pin?)
            1 -> onPinUpdated(p1 as ChangeType, p2 as Pin?, p3 as Pin?)
            2 -> onPinUpdated(p1 as ChangeType, p2 as Pin?, p3 as Pin?)
            3 -> onPinUpdated(p1 as ChangeType, p2 as Pin?, p3 as Pin?)
            4 -> {
                val changeType = p1 as ChangeType
                val old = p2 as Profile?
                val new = p3 as Profile?
                owner.profileReady = true
                // Arguments evaluate left to right, so allLoaded is read before checkAllLoaded
                // runs, and the flag set just above is already visible to that check.
                owner.notifyPurchaseChanged(owner.allLoaded, owner.checkAllLoaded())
            }
            5 -> {
                val changeType = p1 as ChangeType
                val old = p2 as Visit?
                val new = p3 as Visit?
                owner.colorsReady = true
                owner.notifyPurchaseChanged(owner.allLoaded, owner.checkAllLoaded())
            }
            6 -> {
                val changeType = p1 as ChangeType
                val old = p2 as StatCard?
                val new = p3 as StatCard?
                owner.followeesReady = true
                owner.notifyPurchaseChanged(owner.allLoaded, owner.checkAllLoaded())
            }
            else -> {
                // Any kind above 6, including a negative kind, lands here and must be given
                // BlogCard values.
                val changeType = p1 as ChangeType
                val old = p2 as BlogCard?
                val new = p3 as BlogCard?
                owner.pictureReady = true
                owner.notifyPurchaseChanged(owner.allLoaded, owner.checkAllLoaded())
            }
        }
        return Unit
    }

    fun onPinUpdated(
        changeType: ChangeType,
        old: Pin?,
        new: Pin?
    ) {
        // From invoke only kinds 0 to 3 arrive here; a direct call with any other kind falls to
        // the else branch and sets statsReady.
        when (kind) {
            0 -> {
                owner.legacyReady = true
                owner.notifyPurchaseChanged(owner.allLoaded, owner.checkAllLoaded())
            }
            1 -> {
                owner.followersReady = true
                owner.notifyPurchaseChanged(owner.allLoaded, owner.checkAllLoaded())
            }
            2 -> {
                owner.blogReady = true
                owner.notifyPurchaseChanged(owner.allLoaded, owner.checkAllLoaded())
            }
            else -> {
                owner.statsReady = true
                owner.notifyPurchaseChanged(owner.allLoaded, owner.checkAllLoaded())
            }
        }
    }
}

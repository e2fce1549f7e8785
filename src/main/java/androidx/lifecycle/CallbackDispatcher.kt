/*
 * Packs many unrelated one-argument callbacks into one class: kind picks a branch, and secondary
 * and function are cast to whatever that branch needs. invoke handles most kinds itself. These
 * include pushing a mapped value into LiveData, saving a visit, turning a Firestore query into
 * pins and loading an image. It hands kind 3 to onSuccess, kind 11 to the String overload, and
 * kinds 6, 7, 9 and 16 to bind, which fills a list row. Each kind must be built with values of the
 * types its branch casts to, or the cast throws ClassCastException only when the callback runs.
 */
package androidx.lifecycle

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import adapters.FireBindingAdapter
import app.listeners.PurchaseManager
import app.map.DimensionUtils
import app.pinlist.DestinationListType
import app.pinlist.PinListViewModel
import app.pinlist.SearchMapFragment
import app.search.GeocodeClient
import app.search.SearchMode
import app.session.SessionBootstrap
import app.signin.AuthResultHandler
import app.signin.SignInActivityBase
import app.sync.firestore.ObservableList
import app.ui.bind.InvokeClickListener
import app.ui.bind.NestedPinAdapter
import app.ui.binding.InfoRowBinding
import app.ui.binding.LinearImageTextBinding
import app.ui.binding.RelativeBinding
import app.ui.binding.RelativeItemBinding
import databinding.VisitItemBinding
import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment
import com.evrerio.evrerio.dataclasses.Metadata
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import com.evrerio.evrerio.dataclasses.SubscriptionReason
import com.evrerio.evrerio.dataclasses.Visit
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.QuerySnapshot
import com.revenuecat.purchases.Offerings
import com.squareup.picasso.Picasso
import java.io.Serializable
import kotlin.jvm.internal.Lambda

/**
 * Single-argument function whose behaviour is chosen by [kind];
 * [secondary] and [function] hold the values it works on.
 */
class CallbackDispatcher : Lambda<Unit>, (Any?) -> Unit {
    /**
     * Chooses the branch in invoke and bind; a kind with no case in invoke, such as 14, makes the
     * call do nothing.
     */
    val kind: Int
    /**
     * Stored untyped and cast per kind, so it may be a function, a fragment, a binding, a pin, a
     * string or a Context.
     */
    val function: Any?
    val secondary: Any?

    constructor(kind: Int, secondary: Serializable?, function: (Any?) -> Any?) : super(1) {
        // Lambda is given arity 1 because every call takes exactly one argument.
        this.kind = kind
        this.function = function
        this.secondary = secondary
    }

    /**
     * Accepts secondary and function of any type; the branch for kind decides what they must be.
     */
    constructor(kind: Int, secondary: Any?, function: Any?) : super(1) {
        this.kind = kind
        this.secondary = secondary
        this.function = function
    }

    /**
     * Kinds 0, 3 to 13, 15 and 16: those the program builds.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            // Maps the argument through function and stores the result; LiveData's value setter
            // must run on the main thread.
            0 -> (secondary as MutableLiveData<Any?>).value = (function as (Any?) -> Any?).invoke(arg)

            3 -> onSuccess(arg as PurchaseManager)

            4 -> {
                // A non-null pin goes straight to the callback; only a null one starts a lookup by
                // the place id held in secondary.
                val pin = arg as Pin?
                if (pin != null) {
                    (function as (Any?) -> Any?).invoke(pin)
                } else {
                    val placeId = secondary as String?
                    val callback = function as (Any?) -> Any?
                    // The geocoder's first result for the place id, or null, goes to the callback.
                    GeocodeClient.geocode(placeId, SearchMode.PLACEID, PinType.PIN, null, app.map.CallbackAdapter(callback, 0), 16)
                }
            }

            5 -> {
                val metadata = arg as Metadata?
                val activity = secondary as AddVisitActivity
                val visitManager = activity.objectStore
                // With no object store nothing is saved, yet the activity still finishes below.
                if (visitManager != null) {
                    val pin = function as Pin
                    // Each timestamp is cut to whole seconds before subtracting, so a start of
                    // 5,100 ms against a reference of 1,900 ms gives 5 - 1 = 4 seconds; null
                    // metadata leaves content_url empty.
                    visitManager.saveElement(
                        Visit(
                            activity.startType,
                            activity.endType,
                            metadata?.content_url ?: "",
                            pin.iso,
                            AddVisitActivity.daysBetween(activity.startDateValue, activity.endDateValue),
                            pin.placeID,
                            pin.name,
                            // seconds elapsed since the reference date
                            activity.startDateValue.timeInMillis / 1000 - DimensionUtils.referenceDate.time / 1000,
                            activity.modeOfTravel.dbName
                        ),
                        null,
                        null
                    )
                }
                // Runs right after saveElement is called. It does not wait for the write.
                activity.finish()
            }

            // Kinds 6, 7, 9 and 16 all fill a row binding through bind; 16 has no case there and
            // lands in its else branch.
            6 -> bind(arg as androidx.viewbinding.ViewBinding)

            7 -> bind(arg as androidx.viewbinding.ViewBinding)

            8 -> {
                val snapshot = arg as QuerySnapshot
                // An empty snapshot still sets an empty list, replacing any pins shown before.
                val pins = ArrayList<Any?>()
                for (document in snapshot.documents) {
                    val category = secondary as DestinationListType
                    Log.i(category.name, document.id + " => " + document.data)
                    // toObject returning null would throw here, so every document must map to a
                    // Pin.
                    val converted: Pin = document.toObject(Pin::class.java)!!
                    pins.add(converted)
                }
                (function as PinListViewModel).pins.value = pins
            }

            9 -> bind(arg as androidx.viewbinding.ViewBinding)

            // The account's display name goes along as the name of the profile made for a new user.
            10 -> (secondary as SignInActivityBase).handleAuthResult(arg as AuthResult, (function as GoogleSignInAccount).displayName)

            // Routes to the String overload, so arg must be a String for this kind.
            11 -> invoke(arg as String)

            12 -> {
                // A null uri shows a fixed drawable instead of loading anything.
                val uri = arg as Uri?
                if (uri != null) {
                    Picasso.get().load(uri).into((function as LinearImageTextBinding).imageView)
                } else {
                    (function as LinearImageTextBinding).imageView.setImageResource(2131165304)
                }
            }

            13 -> {
                val user = secondary as FirebaseUser
                val newPassword = function as String
                // A refused new password is reported, as a refused current one is.
                user.updatePassword(newPassword).addOnFailureListener { e ->
                    Toast.makeText(com.evrerio.evrerio.PTGlobal.instance, e.message, Toast.LENGTH_SHORT).show()
                }
            }

            15 -> {
                val offerings = arg as Offerings
                // A missing current offering and a missing package list both lead to an empty
                // list, so function is called exactly once either way.
                val packages = offerings.current?.availablePackages
                if (packages == null) {
                    Log.i((secondary as PurchaseManager).tag, "No packages!")
                    (function as (Any?) -> Any?).invoke(emptyList<Any?>())
                } else {
                    (function as (Any?) -> Any?).invoke(packages)
                }
            }

            16 -> bind(arg as androidx.viewbinding.ViewBinding)
        }
    }

    /**
     * Only kind 11 is handled; any other kind returns without effect.
     */
    fun invoke(result: String) {
        when (kind) {
            11 -> {
                val manager = secondary as SignInActivityBase
                Log.i(manager.tag, "username got! ${result}")
                // Throws if no user is signed in; the username from the argument and the optional
                // string in function both go into the new profile.
                val user = FirebaseAuth.getInstance().currentUser!!
                SessionBootstrap.createUserProfile(manager, user, result, function as String?, AuthResultHandler(manager, 3))
            }
        }
    }

    /**
     * Kinds 6, 7 and 9 each reshape a row; every other kind, including 16, builds the empty-drawer
     * row.
     */
    fun bind(binding: androidx.viewbinding.ViewBinding) {
        when (kind) {
            6 -> {
                val row = binding as RelativeBinding
                val color = (secondary as RecyclerView).resources.getColor(2131035295)
                row.footerView.setTextColor(color)
                val context: Context = function as SydeNiaActivity
                row.titleView.text = context.getString(2131886614)
                row.subtitleView.text = context.getString(2131886484)
                row.footerView.text = context.getString(2131886406)
                row.iconView.setImageResource(2131165855)
                // Clicks are turned off and the badge and container hidden, so the row shows only
                // its fixed texts and icon.
                row.rootView.isClickable = false
                row.badgeView.visibility = View.GONE
                row.containerView.visibility = View.GONE
            }
            7 -> {
                // The trips header is made by the list's row factory (a visit row): the icon, the
                // planned count as the first line, the past count as the second, no connector.
                val header = binding as VisitItemBinding
                val manager = secondary as ObservableList<*>
                // With 5 visits of which 2 are future planned, plannedCount is 2 and pastCount 3;
                // every item must be a Visit or the cast throws.
                val plannedCount = manager.items.count { (it as Visit).isFuturePlanned() }
                val pastCount = manager.items.size - plannedCount
                header.modeIcon.setImageResource(2131165882)
                // Zero planned trips uses a string with no count; one or more formats the count
                // into the text.
                val plannedText = if (plannedCount < 1) {
                    (function as PinTripsFragment).requireContext().getString(2131886486)
                } else {
                    (function as PinTripsFragment).requireContext().getString(2131886325, plannedCount)
                }
                header.startText.text = plannedText
                val fragment = function as PinTripsFragment
                // Owners and non-owners see different wording for the same past count.
                val isOwner = !fragment.isNotOwner()
                val pastText = fragment.requireContext()
                    .getString(if (isOwner) 2131886667 else 2131886476, pastCount)
                header.endText.text = pastText
                header.connector.visibility = View.GONE
            }
            9 -> {
                // turns the row into a right-aligned pin counter
                val container = (binding as InfoRowBinding).rootView
                // Existing children are cleared first, so after each bind the row holds only the
                // one label added below.
                container.removeAllViews()
                container.layoutParams.height = DimensionUtils.dpToPx(32)
                val view = secondary as RecyclerView
                container.setBackgroundColor(view.resources.getColor(2131034169))
                container.gravity = 8388629
                val fragment = function as SearchMapFragment
                val label = TextView(fragment.requireContext())
                // The count is the adapter's data size, so the RecyclerView's adapter must be a
                // FireBindingAdapter.
                val adapter = view.adapter as FireBindingAdapter<*>
                label.text = fragment.getString(2131886569, adapter.dataSize())
                label.setGravity(8388629)
                // A new TextView has no layout params yet, so wrap-content margin params are made
                // to carry the end margin.
                val params = (label.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?: ViewGroup.MarginLayoutParams(-2, -2)
                params.marginEnd = DimensionUtils.dpToPx(16)
                label.layoutParams = params
                container.addView(label)
            }
            else -> {
                // The pin drawer's empty row (NestedPinAdapter's icon and text); a click runs the
                // optional action.
                val row = binding as RelativeItemBinding
                // function may be null here and is handed to the click listener unchanged.
                val onClick = function as (() -> Any?)?
                row.rootView.setOnClickListener(InvokeClickListener(onClick, 0))
                val iconRes = NestedPinAdapter.emptyIconRes
                val icon = row.iconView
                icon.setImageResource(iconRes)
                icon.layoutParams.height = DimensionUtils.dpToPx(72)
                val label = NestedPinAdapter.titleText
                val title = row.subtitleText
                title.text = label
                // secondary is a Context in this branch, unlike the RecyclerView that kinds 6 and
                // 9 take.
                title.setTextColor((secondary as Context).resources.getColor(2131035295))
                row.titleText.visibility = View.GONE
            }
        }
    }

    /**
     * Reached from kind 3: secondary must be the global app object for its log tag, and function
     * the Context the paywall is shown on, with appOpen as the reason.
     */
    fun onSuccess(result: PurchaseManager) {
        Log.i((secondary as com.evrerio.evrerio.PTGlobal).tag, "PMDEBUG GOT PM")
        result.showPaywallIfNeeded(function as Context, SubscriptionReason.appOpen, true)
    }
}

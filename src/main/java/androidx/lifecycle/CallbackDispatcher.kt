package androidx.lifecycle

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import auth.SignInManager
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment
import com.evrerio.evrerio.dataclasses.Metadata
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import com.evrerio.evrerio.dataclasses.SubscriptionReason
import com.evrerio.evrerio.dataclasses.Visit
import com.revenuecat.purchases.Offerings
import databinding.PhotoItemBinding
import databinding.PinListItemBinding
import databinding.SimpleRowBinding
import databinding.TripsHeaderBinding
import fragments.AccountFragment
import fragments.PhotoFragment
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import lists.VisitListManager
import app.listeners.PurchaseManager
import pins.PinCategory
import pins.PinListFragment
import pins.PinRepository
import places.PlaceFetcher
import places.PlaceQueryType
import results.Emitter
import results.EmitterImpl
import results.EventSource
import results.Outcome
import results.OutcomeFailure
import results.OutcomeSuccess
import rows.ActionRow
import ui.FireBindingRecyclerViewAdapter
import util.AppUtils

/**
 * Single-argument function whose behaviour is chosen by [kind];
 * [secondary] and [function] hold the values it works on.
 */
class CallbackDispatcher : Lambda<Any?>, (Any?) -> Any? {
    /**
     * Selects the branch in invoke and in the helpers below. The same number means one thing
     * throughout, so a kind must match the types stored in secondary and function, or a cast
     * throws ClassCastException.
     */
    val kind: Int
    val function: Any?
    val secondary: Any?

    constructor(kind: Int, secondary: Serializable?, function: (Any?) -> Any?) : super(1) {
        this.kind = kind
        this.function = function
        this.secondary = secondary
    }

    constructor(kind: Int, secondary: Any?, function: Any?) : super(1) {
        this.kind = kind
        this.secondary = secondary
        this.function = function
    }

    /**
     * Returns Unit for every kind except 17, which returns the predicate's result as Boolean?.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> (secondary as e0_2).j((function as (Any?) -> Any?).invoke(arg))

            1 -> {
                val result = arg as ActivityResult
                val resultCode = result.resultCode
                // -1 is Activity.RESULT_OK. Any other code, including a cancel, finishes the host
                // activity instead of passing the result on.
                if (resultCode == -1) {
                    val loginClient = (secondary as t3.w_2).n()
                    p1.d_2.j()
                    loginClient.i(u1.u_2.h + 0, resultCode, result.data)
                } else {
                    (function as FragmentActivity).finish()
                }
            }

            2 -> onSuccess(arg as PurchaseManager)

            3 -> onSuccess(arg as PurchaseManager)

            // A pin that is already known is passed straight to the callback. Only when it is null
            // is the place looked up by the id in secondary, with the same callback as completion.
            4 -> {
                val pin = arg as Pin?
                if (pin != null) {
                    (function as (Any?) -> Any?).invoke(pin)
                } else {
                    val placeId = secondary as String?
                    val callback = function as (Any?) -> Any?
                    PlaceFetcher.fetch(placeId, PlaceQueryType.PLACEID, completion = gb.i_2(callback, 0))
                }
            }

            5 -> {
                val metadata = arg as Metadata?
                val activity = secondary as AddVisitActivity
                // The overlay is made clickable so it takes touches meant for the form underneath
                // while the visit is saved.
                activity.binding.progressOverlay.visibility = View.VISIBLE
                activity.binding.progressOverlay.isClickable = true
                d3.h_2.j(activity, 6)
                val visitManager = activity.visitManager
                // Without a visit manager nothing is stored, but the activity still finishes
                // below.
                if (visitManager != null) {
                    val pin = function as Pin
                    // Both times are cut to whole seconds before subtracting. For example, a start
                    // 90,500 ms after the reference date gives 90.
                    visitManager.add(
                        Visit(
                            activity.startTypeValue,
                            activity.endTypeValue,
                            metadata?.content_url ?: "",
                            pin.iso,
                            AddVisitActivity.durationBetween(activity.startCalendar, activity.endCalendar),
                            pin.placeID,
                            pin.name,
                            // seconds elapsed since the reference date
                            activity.startCalendar.timeInMillis / 1000 - AppUtils.referenceDate.time / 1000,
                            activity.travelModeValue.dbName
                        ),
                        onComplete = u0.a_2.s
                    )
                }
                // Runs right after add is called. It does not wait for onComplete.
                activity.finish()
            }

            6 -> bind(arg as k1.a_2)

            7 -> bind(arg as k1.a_2)

            8 -> {
                val snapshot = arg as g9.a0_2
                val pins = ArrayList<Any?>()
                // An empty snapshot still publishes an empty list, replacing any earlier pins.
                for (document in snapshot) {
                    val category = secondary as PinCategory
                    Log.i(category.name, document.b.a.f() + " => " + document.b())
                    val pin: Pin = document.c(Pin::class.java)
                    if (category == PinCategory.COUNTRIES) {
                        pin.pinType == PinType.COUNTRY
                    }
                    val converted: Pin = document.c(Pin::class.java)
                    pins.add(converted)
                }
                (function as PinRepository).pins.j(pins)
            }

            9 -> bind(arg as k1.a_2)

            10 -> {
                val signInResult = arg as i8.d_2
                val manager = secondary as SignInManager
                manager.handleSignIn(signInResult, (function as GoogleSignInAccount).e)
            }

            // String results go to the invoke(String) overload. Kinds 11 and 14 share it.
            11 -> invoke(arg as String)

            12 -> {
                // With no image chosen, the row shows a fixed placeholder. Otherwise loading is
                // launched in the fragment's scope.
                val uri = arg as Uri?
                if (uri != null) {
                    val scope = com.facebook.imagepipeline.nativecode.b_2.F(secondary as PhotoFragment)
                    val binding = function as PhotoItemBinding
                    scope.b(ob.i_2(uri, binding, null))
                } else {
                    (function as PhotoItemBinding).imageView.setImageResource(2131165304)
                }
            }

            13 -> {
                val user = secondary as i8.j_2
                val newPassword = function as String
                yd.z_2.f(newPassword)
                val auth = FirebaseAuth.getInstance(user.k())
                yd.z_2.f(newPassword)
                val listener = i8.e0_2(auth, 0)
                auth.e.zzN(auth.a, user, newPassword, listener)
            }

            14 -> invoke(arg as String)

            15 -> {
                val offerings = arg as Offerings
                val packages = offerings.current?.availablePackages
                // A missing current offering also lands here, so the callback always gets a list
                // and never null.
                if (packages == null) {
                    Log.i((secondary as PurchaseManager).tag, "No packages!")
                    (function as (Any?) -> Any?).invoke(emptyList<Any?>())
                } else {
                    (function as (Any?) -> Any?).invoke(packages)
                }
            }

            16 -> bind(arg as k1.a_2)

            17 -> {
                val pin = arg as Pin
                return (secondary as (Any?, Any?) -> Any?).invoke(function as Pin, pin) as Boolean?
            }

            18 -> {
                val emitter = arg as Emitter
                // The dispose handler and the subscriber share this flag and reference, so a
                // disposal is visible to the subscription callback. The handler is attached before
                // subscribing.
                val callbackRef = AtomicReference<Any?>(s0.z_2(this, 11))
                val disposed = AtomicBoolean()
                val disposeHandler = u0.b_2(13, disposed, callbackRef)
                (emitter as EmitterImpl).setOnDispose(disposeHandler)
                (secondary as EventSource).subscribe(pb.d_2(this, callbackRef, disposed, emitter))
            }

            19 -> {
                val outcome = arg as Outcome
                val handler: (Any?) -> Any?
                val payload: Any?
                if (outcome is OutcomeSuccess) {
                    handler = function as (Any?) -> Any?
                    payload = outcome.value
                } else {
                    // An outcome that is neither success nor failure calls neither handler.
                    if (outcome !is OutcomeFailure) {
                        return Unit
                    }
                    handler = secondary as (Any?) -> Any?
                    payload = outcome.error
                }
                handler.invoke(payload)
            }

            20 -> onError(arg as Throwable?)

            21 -> onError(arg as Throwable?)

            else -> onError(arg as Throwable?)
        }
        return Unit
    }

    fun invoke(result: String) {
        when (kind) {
            11 -> {
                val manager = secondary as SignInManager
                Log.i(manager.tag, "username got! ${result}")
                // Throws if no user is signed in.
                val user = FirebaseAuth.getInstance().f!!
                i3.a_2.a(manager, user, result, function as String?, mb.f_2(manager, 3))
            }
            else -> {
                // re-authenticates the user with the given password
                val user = secondary as i8.j_2
                // Re-authentication needs the account's email. A user without one throws here.
                val email = (user as j8.e0_2).b.e!!
                yd.z_2.f(email)
                yd.z_2.f(result)
                val task = user.j(i8.e_2(email, result, null, null, false))
                val fragment = function as AccountFragment
                val successHandler = ob.v_2(fragment, 9)
                task.addOnSuccessListener(ob.a0_2(successHandler, 0)).addOnFailureListener(ob.r_2(fragment, 9))
            }
        }
    }

    fun onError(error: Throwable?) {
        when (kind) {
            // The error value itself is never read. Each kind only releases what it holds.
            20 -> (secondary as zd.d_2).c.removeCallbacks(function as Runnable?)
            21 -> (secondary as kotlinx.coroutines.sync.g_2).a((function as kotlinx.coroutines.sync.c_2).d)
            else -> (secondary as kotlinx.coroutines.sync.g_2).a(function)
        }
    }

    fun bind(binding: k1.a_2) {
        when (kind) {
            6 -> {
                val row = binding as PinListItemBinding
                val color = (secondary as RecyclerView).resources.getColor(2131035295)
                row.actionLabel.setTextColor(color)
                val context: Context = function as SydeNiaActivity
                row.titleLabel.text = context.getString(2131886614)
                row.subtitleLabel.text = context.getString(2131886484)
                row.actionLabel.text = context.getString(2131886406)
                row.iconImage.setImageResource(2131165855)
                row.rowLayout.isClickable = false
                row.detailView.visibility = View.GONE
                row.accessoryView.visibility = View.GONE
            }
            7 -> {
                val header = binding as TripsHeaderBinding
                val manager = secondary as VisitListManager
                // Items not planned for the future count as past. For example, 5 visits with 2
                // planned give 3 past.
                val plannedCount = manager.items.count { (it as Visit).isFuturePlanned() }
                val pastCount = manager.items.size - plannedCount
                header.iconImage.setImageResource(2131165882)
                // A zero count uses a separate string with no number in it.
                val plannedText = if (plannedCount < 1) {
                    (function as PinTripsFragment).requireContext().getString(2131886486)
                } else {
                    (function as PinTripsFragment).requireContext().getString(2131886325, plannedCount)
                }
                header.titleLabel.text = plannedText
                val fragment = function as PinTripsFragment
                val isOwner = fragment.isOwner()
                // Owners and other viewers see different wording for the same past count.
                val pastText = fragment.requireContext()
                    .getString(if (isOwner) 2131886667 else 2131886476, pastCount)
                header.subtitleLabel.text = pastText
                header.accessoryView.visibility = View.GONE
            }
            9 -> {
                // turns the row into a right-aligned pin counter
                val container = (binding as SimpleRowBinding).container
                // Cleared first so that rebinding does not stack a second label.
                container.removeAllViews()
                container.layoutParams.height = AppUtils.dpToPx(32)
                val view = secondary as RecyclerView
                container.setBackgroundColor(view.resources.getColor(2131034169))
                container.setGravity(8388629)
                val fragment = function as PinListFragment
                val label = TextView(fragment.requireContext())
                val adapter = view.adapter as FireBindingRecyclerViewAdapter<Pin>
                // The count is read once at bind time and changes only when the row is bound
                // again.
                label.text = fragment.getString(2131886569, adapter.items.size)
                label.setGravity(8388629)
                // A freshly created TextView has no layout params, so the fallback is the one
                // used.
                val params = (label.layoutParams as? ViewGroup.MarginLayoutParams)
                    ?: ViewGroup.MarginLayoutParams(-2, -2)
                params.marginEnd = AppUtils.dpToPx(16)
                label.layoutParams = params
                container.addView(label)
            }
            else -> {
                val row = binding as SimpleRowBinding
                val onClick = function as () -> Any?
                row.container.setOnClickListener(yb.a_2(onClick, 0))
                val iconRes = ActionRow.iconRes
                val icon = row.iconImage
                icon.setImageResource(iconRes)
                // Row icons are forced to 72 dp tall whatever the image size.
                icon.layoutParams.height = AppUtils.dpToPx(72)
                val label = ActionRow.label
                val title = row.titleLabel
                title.text = label
                title.setTextColor((secondary as Context).resources.getColor(2131035295))
                row.subtitleLabel.visibility = View.GONE
            }
        }
    }

    fun onSuccess(result: PurchaseManager) {
        when (kind) {
            2 -> {
                val global = secondary as PTGlobal
                Log.i(global.tag, "INITIALIZED")
                // Stored before onReady runs, so the callback already finds the manager on the
                // global object.
                global.purchaseManager = result
                val onReady = function as ((Any?) -> Any?)?
                onReady?.invoke(result)
                result.addListener("PTGlobal", gb.b_2(global, 0))
            }
            else -> {
                Log.i((secondary as PTGlobal).tag, "PMDEBUG GOT PM")
                // The paywall is shown with appOpen as its reason.
                result.showPaywall(function as Context, SubscriptionReason.appOpen, true)
            }
        }
    }
}

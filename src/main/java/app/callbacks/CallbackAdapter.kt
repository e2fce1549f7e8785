/*
 * Routes one-argument callbacks by an integer kind: invoke casts target and p1 to the types that
 * kind expects, then either returns a value directly or hands off to a typed helper (the String or
 * List overload of invoke, matchPin, createViewHolder, onFailure), which branches on the same kind
 * again. The kind must agree with the runtime type of target, since most branches cast without
 * checking and a mismatch throws ClassCastException. The branches cover checkbox selection, image
 * loading, pin and visit predicates, row-binding creation, sign-up continuation, search filtering
 * and RecyclerView change notification. Branches that produce no value return Unit.
 */
package app.callbacks

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import adapters.FireBindingAdapter
import app.customization.PinCustomizationBase
import app.listeners.PinManager
import app.listeners.UserManager
import common.PendingCounter
import profile.SettingsFragment2
import app.search.SearchEngine
import app.search.SearchResultsCollector
import app.search.ValidPinsFilter
import app.sync.firestore.ChangeType
import app.sync.firestore.CollectionChange
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.ConstraintItemBinding
import app.ui.binding.FrameImageBinding
import app.ui.binding.SubscriptionItemBinding
import app.ui.mapsettings.MapStyleBottomSheetDialog
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.material.checkbox.MaterialCheckBox
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.CustomizeHomeActivity
import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment
import com.evrerio.evrerio.activities.SubscriptionActivity2
import com.evrerio.evrerio.activities.registration.SignupActivity
import com.evrerio.evrerio.dataclasses.HomePagePhotoSource
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.Visit
import com.squareup.picasso.Picasso
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * target is the object the callback acts on and kind selects the behaviour; both are fixed at
 * construction, so one instance always runs the same branch. Extending Lambda with arity 1 lets it
 * stand wherever a Kotlin one-argument function type is expected.
 */
class CallbackAdapter(
    val target: Any?,
    val kind: Int
): Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Kinds with no branch of their own, such as 16, 17 and 20, fall to the else branch and go
     * through onFailure, which cancels the CancellationTokenSource held in target.
     */
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            1 -> {
                val activity = target as CustomizeHomeActivity
                // All three boxes are cleared first, so at most one ends up checked.
                listOf(
                    activity.binding.subtitleView,
                    activity.binding.fragmentView,
                    activity.binding.constraintRoot
                ).forEach { (it as MaterialCheckBox).isChecked = false }
                // p1 is a HomePagePhotoSource ordinal; for example myCountries.ordinal checks
                // fragmentView. A null or unknown value returns at once and leaves all three
                // unchecked.
                val checkBox = p1 as Int?
                val targetBox = when(checkBox) {
                    HomePagePhotoSource.myCover.ordinal -> activity.binding.subtitleView as MaterialCheckBox
                    HomePagePhotoSource.myCountries.ordinal -> activity.binding.fragmentView as MaterialCheckBox
                    HomePagePhotoSource.allCountries.ordinal -> activity.binding.constraintRoot as MaterialCheckBox
                    else -> return Unit
                }
                targetBox.isChecked = true
            }

            2 -> {
                // The String overload branches on kind again: kind 2 loads an image URL, while
                // kind 14 reaches its logging branch.
                invoke(p1 as String)
            }

            3 -> {
                // Predicate that is true when p1 lists the target pin's placeID among its
                // parentIDs.
                return (p1 as Pin).parentIDs.contains(
                    (target as Pin).placeID
                )
            }

            // A null currentPin makes the right side null, so the match then depends on p1's
            // placeID also being null.
            4 -> { return (p1 as Pin).placeID == (target as PinPlacesFragment).currentPin?.placeID }
            5 -> {
                // Selects visits whose placeID equals the trips fragment's pinId.
                return ((p1 as Visit).placeID == (target as PinTripsFragment).pinId)
            }

            6 -> {
                // Kinds 6, 7 and 12 build a row binding for the parent in p1; createViewHolder
                // picks the layout by kind.
                return createViewHolder(p1 as ViewGroup)
            }

            7 -> {
                return createViewHolder(p1 as ViewGroup)
            }

            8 -> {
                // p1 must be a non-null Boolean. True continues initialisation through
                // DispatchCallback kind 6; false stops the progress indicator and shows an error.
                if (p1 as Boolean == true) {
                    // If PTGlobal.instance is null, the safe call does nothing and the progress
                    // indicator is left as it is.
                    PTGlobal.instance?.initFromActivity(
                        target as SignupActivity,
                        DispatchCallback(target, 6)
                    )
                } else {
                    val activity = target as SignupActivity
                    activity.hideProgress()
                    Toast.makeText(
                        activity.applicationContext,
                        activity.getString(R.string.error_encoding_passwords),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            9 -> {
                // A null Uri shows the ic_photo placeholder; a non-null one is fetched by Picasso
                // asynchronously into iconD.
                val uri = p1 as Uri?
                if (uri != null)
                    Picasso.get()
                        .load(uri)
                        .into((target as SettingsFragment2).binding.iconD)
                else
                    (target as SettingsFragment2).binding.iconD.setImageResource(R.drawable.ic_photo)
            }

            10 -> {
                // Kinds 10, 11 and 15 pass the list to the List overload, which chooses its branch
                // by kind again.
                invoke(p1 as List<Any?>)
            }

            11 -> {
                invoke(p1 as List<Any?>)
            }

            12 -> {
                return createViewHolder(p1 as ViewGroup)
            }

            13 -> {
                // Kind 13 reaches the fallback branch of matchPin, which reports the pin as
                // removed and always yields true.
                return matchPin(p1 as Pin)
            }

            14 -> {
                invoke(p1 as String)
            }

            15 -> {
                invoke(p1 as List<Any?>)
            }

            18 -> {
                (target as (() -> Unit)?)?.invoke()
            }

            // Renders one element of a collection's string form. An element that is the collection
            // itself prints as a marker instead of recursing into its own toString.
            19 -> {
                return if (p1 === target) "(this Collection)" else p1.toString()
            }

            21 -> {
                // Returns the slice of the stored text covered by the IntRange, with both ends
                // inclusive; a range beyond the text's length throws.
                return (target as CharSequence).substring(p1 as IntRange)
            }

            22 -> {
                // p1 may be null; onFailure never reads the Throwable.
                onFailure(p1 as Throwable?)
            }
            else -> {
                onFailure(p1 as Throwable?)
            }
        }
        // Every branch without its own return ends here, so callers receive Unit.
        return Unit
    }

    /**
     * With kind 2 an empty URL skips the load and the ImageView keeps its current content. Every
     * other kind only logs under the UserManager's tag and does not use the string's value.
     */
    fun invoke(p1: String) {
        when(kind) {
            2 -> {
                if(p1.isNotEmpty())
                    Picasso.get()
                        .load(p1)
                        .into((target as ConstraintImageBinding).imageView)
            }
            else -> {
                Log.d(
                    (target as UserManager).tag,
                    "FCM token received"
                )
            }
        }
    }

    /**
     * Kind 10 stores the list in a shared ObjectRef. Kind 11 starts asynchronous pin filtering.
     * Any other kind treats the list as a batch of CollectionChange records for a
     * FireBindingAdapter.
     */
    fun invoke(p1: List<Any?>) {
        when(kind) {
            10 -> {
                (target as Ref.ObjectRef<Any?>).element = p1
            }
            11 -> {
                val engine = target as SearchEngine
                Log.i("SearchEngine", "Latlng query result $p1")
                Log.i("SearchEngine", "HERE")
                // A fresh PendingCounter and an empty result list are created on each call, so
                // overlapping queries share no state. The collector and the filter receive the
                // same results ref.
                val queryState = PendingCounter()
                val results = Ref.ObjectRef<MutableList<Pin>>()
                results.element = ArrayList()
                val collector = SearchResultsCollector(results, queryState, 2)
                // invoke returns before filtering finishes: the work is launched in GlobalScope,
                // is tied to no caller's lifecycle and is not awaited here.
                GlobalScope.launch {
                    ValidPinsFilter(
                        p1 as List<Pin>,
                        queryState,
                        engine,
                        results,
                        collector
                    ).filter()
                }
            }

            else -> {
                val changes = p1
                val total = changes
                // Each filter pass counts one ChangeType for the log line only. A batch of three
                // adds and one remove logs 3, 0, 1.
                val added = total.filter {
                    (it as CollectionChange).event == ChangeType.ADD
                }.size
                val modified = total.filter {
                    (it as CollectionChange).event == ChangeType.MODIFY
                }.size
                val removed = total.filter {
                    (it as CollectionChange).event == ChangeType.REMOVE
                }.size
                (target as FireBindingAdapter<*>).apply {
                    Log.i(
                        tag,
                        "Received ${p1.size} $added, $modified, $removed"
                    )
                    // A disabled adapter with a non-empty batch, and any batch of several changes
                    // (the list already holds them all, so row positions are not those of each
                    // step), gets one full refresh. A single change or an empty batch takes the loop.
                    if (!enabled && p1.isNotEmpty() || p1.size > 1) {
                        Log.i(tag, "Doing a bulk change")
                        notifyDataSetChanged()
                    } else {
                        Log.i(tag, "Propagating changes individually")
                        for(item in p1 as List<CollectionChange>) {
                            // The row position comes from the after snapshot, or from before when
                            // after is null. A change with neither maps to data index 0.
                            val index = with(observableList) {
                                val key = item.after ?: item.before
                                if (key == null)
                                    0
                                else {
                                    positionOf(key)
                                }
                            }
                            val actualTotal = maxItems
                            // A header row takes position 0, which shifts every data index by one.
                            val offset = if (showHeader) 1 else 0
                            val maxCount = actualTotal + offset
                            // A positive maxItems caps the rows. With 5 items and a header,
                            // maxCount is 6, so changes at data index 5 or later send no notification.
                            // maxItems of 0 or less means no cap.
                            if(actualTotal > 0 && index >= actualTotal) {
                                Log.i(tag, "Returning for maxcount as $actualTotal, $index, $maxCount")
                            } else {
                                Log.i(tag, "Index is $index")
                                // For example, with a header shown, data index 3 becomes adapter
                                // position 4.
                                val corrected = offset + index
                                // position of the first card: 1 when the old view state is shown, else 0
                                val firstOffset = if (oldViewState) 1 else 0
                                when (item.event) {
                                    ChangeType.ADD -> {
                                        // This is the first item in an empty list, so the rows
                                        // around it may appear or disappear. Positions 0, offset
                                        // and offset + 1 each get their own insert, remove or
                                        // change, chosen by the view-state flags.
                                        if(observableList.items.size == 1) {
                                            if(offset != 0 && !oldViewState) {
                                                notifyItemInserted(0)
                                            }
                                                else if(offset == 0 && oldViewState)
                                                    notifyItemRemoved(0)
                                                else
                                                    notifyItemChanged(0)
                                            if(newViewState)
                                                notifyItemChanged(offset)
                                            else
                                                notifyItemInserted(offset)
                                            if(pendingViewState && !viewState) {
                                                notifyItemInserted(1 + offset)
                                            } else {
                                                if (!pendingViewState && viewState)
                                                    notifyItemRemoved(1 + offset)
                                                else {
                                                    notifyItemChanged(1 + offset)
                                                }
                                            }
                                        } else {
                                            Log.i(tag, "Individual insert -- $corrected")

                                            notifyItemInserted(corrected)
                                            if (showHeader) notifyItemChanged(0) // a shown header counts the items
                                        }
                                    }
                                    ChangeType.MODIFY -> {
                                        Log.i(tag, "Individual modify")
                                        notifyItemChanged(corrected)
                                    }
                                    ChangeType.REMOVE -> {
                                        // The last item has gone, so the rows around firstOffset
                                        // are adjusted instead of doing a plain removal at
                                        // corrected.
                                        if(dataSize() == 0) {
                                            Log.i(tag, "Handling first card")
                                            // With no header and oldViewState false, none of these
                                            // cases applies and position 0 receives no
                                            // notification.
                                            when {
                                                offset != 0 && !oldViewState -> {
                                                    notifyItemRemoved(0)
                                                    Log.i(tag, "First Removed")
                                                }
                                                offset == 0 && oldViewState -> {
                                                    notifyItemInserted(0)
                                                    Log.i(tag, "First Inserted")
                                                }
                                                offset != 0 && oldViewState -> {
                                                    notifyItemChanged(0)
                                                    Log.i(tag, "First Changed")
                                                }
                                            }

                                            if(newViewState) {
                                                Log.i(tag, "Individual remove -empty change- $corrected")
                                                notifyItemChanged(firstOffset)
                                            } else {
                                                Log.i(tag, "Individual remove -empty- $corrected")
                                                notifyItemRemoved(firstOffset)
                                            }

                                            Log.i(tag, "Handling Last Card")
                                            when {
                                                pendingViewState && !viewState -> {
                                                    notifyItemRemoved(firstOffset)
                                                    Log.i(tag, "Last Removed")
                                                }
                                                !pendingViewState && viewState -> {
                                                    notifyItemInserted(firstOffset)
                                                    Log.i(tag, "Last Inserted")
                                                }
                                                pendingViewState && pendingViewState -> {
                                                    notifyItemChanged(firstOffset)
                                                    Log.i(tag, "Last Changed")
                                                }
                                            }
                                        } else {
                                            Log.i(tag, "Individual remove $corrected")
                                            notifyItemRemoved(corrected)
                                            if (showHeader) notifyItemChanged(0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 3 and 4 are pure predicates. Every other kind notifies the PinManager's listeners of a
     * REMOVE for this pin, with null as the third argument, and always returns true.
     */
    fun matchPin(pin: Pin): Boolean {
        return when(kind) {
            3 -> pin.parentIDs.contains((target as Pin).placeID)
            4 -> pin.placeID == (target as PinPlacesFragment).currentPin?.placeID
            else -> {
                (target as PinManager).notifyListeners(ChangeType.REMOVE, pin, null)
                true
            }
        }
    }

    /**
     * Kind 6 and the fallback kind inflate a layout and look up each required child by id before
     * building the binding. Kind 7 delegates to FrameImageBinding.inflate.
     */
    fun createViewHolder(p1: ViewGroup): ViewBinding {
        return when(kind) {
            6 -> {
                // With attachToRoot false, p1 only supplies layout parameters and the view is not
                // added to it here.
                val view: View = (target as SubscriptionActivity2).layoutInflater
                    .inflate(2131493068, p1, false)
                // id of the first child view that could not be found
                var missingId = 2131296382
                // Children are checked in a fixed order. missingId is set before each lookup, so
                // when a child is absent the error names the first missing one.
                val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296382)
                if (layout != null) {
                    missingId = 2131296729
                    val image = ViewBindings.findChildViewById<ImageView>(view, 2131296729)
                    if (image != null) {
                        missingId = 2131297027
                        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131297027)
                        if (firstText != null) {
                            missingId = 2131297268
                            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131297268)
                            if (secondText != null) {
                                missingId = 2131297289
                                val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131297289)
                                if (thirdText != null) {
                                    return SubscriptionItemBinding(
                                        view as ConstraintLayout,
                                        layout,
                                        image,
                                        firstText,
                                        secondText,
                                        thirdText
                                    )
                                }
                            }
                        }
                    }
                }
                // This is reached only when some lookup returned null. getResourceName turns the
                // stored id into its full resource name for the message.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            7 -> {
                // Kind 7 uses the activity's inflater with p1 as the parent.
                FrameImageBinding.inflate(
                    (target as PinCustomizationBase).layoutInflater,
                    p1 as ViewGroup
                )
            }
            else -> {
                // Kind 12 and any other kind use the dialog's context. requireContext throws if
                // the dialog is not attached to a context.
                val view: View = LayoutInflater.from((target as MapStyleBottomSheetDialog).requireContext())
                    .inflate(2131492974, p1, false)
                // id of the first child view that could not be found
                var missingId = 2131296721
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131296721)
                if (image != null) {
                    missingId = 2131297227
                    val text = ViewBindings.findChildViewById<TextView>(view, 2131297227)
                    if (text != null) {
                        // Both children were found, and the root view is cast to ConstraintLayout
                        // for the binding.
                        return ConstraintItemBinding(view as ConstraintLayout, image, text)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    /**
     * Kind 22 resumes the waiting coroutine, and any other kind cancels the token source.
     */
    fun onFailure(p1: Throwable?) {
        // Neither branch reads p1. Resuming the same continuation a second time throws
        // IllegalStateException.
        when(kind) {
            22 -> {
                (target as CancellableContinuation<Unit>).resume(Unit)
            }
            else -> {
                (target as CancellationTokenSource).cancel()
            }
        }
    }
}

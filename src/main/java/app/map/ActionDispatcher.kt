/*
 * Routes one three-argument callback to a behaviour chosen by kind. Kinds 1 and 4 through 7 bind a
 * Pin into a list row, kinds 0 and 2 react to pin change events, and kinds 8 and 9 start
 * profile-image downloads. Kind 3, kind 10 and any other value handle entered text. invoke is the
 * only entry point: it casts its untyped arguments to what the chosen helper expects, so callers
 * must pass arguments that match the kind given at construction. target and host carry the context
 * each branch needs, and their expected types differ per kind, so a mismatch fails with
 * ClassCastException at the cast.
 */
package app.map

import android.content.res.Resources
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.CallbackDispatcher
import androidx.recyclerview.widget.RecyclerView
import app.photos.ActionClickListener
import app.photos.PhotoActionClickListener as OnboardingCountryClickListener
import app.pin.listeners.IndexedClickListener
import app.pin.listeners.PinDetailsBottomSheet
import app.sydenia.view.PinLambda
import app.sydenia.view.PinResultClickListener
import app.sydenia.view.SearchListFragment
import app.pinlist.FailureHandler
import app.pinlist.PinClickListener
import app.pinlist.PinListFragment
import app.pinlist.SearchMapFragment
import app.customization.PinCustomizationBase
import app.listeners.PinManager as PinLookup
import app.listeners.UserManager
import app.evrerio.lambdas.PinSearchFunction
import app.sync.firestore.ChangeType
import app.ui.binding.InfoRowBinding
import app.ui.binding.LinearImageTextBinding
import app.ui.binding.PinBinding
import app.ui.binding.SydeNiaCallback
import profile.HomeFragment
import profile.ProfileLambda
import profile.SettingsFragment
import viewbinding.ItemViewHolder
import flags.FlagResolver
import com.facebook.imagepipeline.nativecode.b_2
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.activities.registration.OnboardingActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinBottomSheetType
import com.evrerio.evrerio.dataclasses.Profile
import com.evrerio.evrerio.dataclasses.UserRelation
import kotlin.jvm.internal.Lambda

// Shared three-argument callback; kind selects which behaviour this instance runs.
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val host: Any?,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fills one row for pin. Kinds 1, 4, 5 and 6 each have their own branch, and every other kind
     * binds an onboarding country row; invoke sends only 7 there. position is read only by that
     * last branch.
     */
    fun bindItem(pin: Pin, position: Int, viewBinding: ItemViewHolder) {
        when (kind) {
            1 -> {
                // Every visibility, clickability and text field is set on each bind, so nothing
                // shown for a previously bound pin stays on this row. The header is always hidden.
                val binding = viewBinding as SydeNiaCallback
                binding.primaryAction.isClickable = true
                binding.icon.visibility = View.VISIBLE
                binding.subIcon.visibility = View.VISIBLE
                binding.primaryAction.visibility = View.VISIBLE
                binding.breadTextView.text = pin.name
                // A null address becomes an empty string, which clears the label instead of
                // leaving older text.
                binding.iconLabel.text = pin.address ?: ""
                binding.header.visibility = View.GONE
                val lookup = target as PinLookup
                // existing is the pin the lookup holds under the same placeID, or null. bindRow
                // gets both it and the incoming pin.
                val existing = lookup.findById(pin.placeID) as Pin?
                SydeNiaActivity.bindRow(host as SydeNiaActivity, binding, pin, existing, lookup)
            }
            4 -> {
                // For kind 4, target must be a SearchListFragment and host the RecyclerView whose
                // context supplies the tint colours.
                val frag = target as SearchListFragment
                Log.i(frag.tag, "Binding ${pin.name} ${pin.placeID}")

                val binding = viewBinding as InfoRowBinding
                val list = host as RecyclerView
                // The row and the bookmark both use PinResultClickListener with the same fragment,
                // pin and list; only the last argument differs, 0 here and 1 for the bookmark.
                binding.rootView.setOnClickListener(PinResultClickListener(frag, pin, list, 0))

                binding.titleText.text = pin.countryName
                binding.subtitleText.text = pin.title

                val resolvedFlagResource = FlagResolver.resolve(frag.requireContext(), pin.iso)
                binding.badgeIcon.setImageResource(resolvedFlagResource)

                // In home mode only the newest pin can match. For example, if the newest placeID
                // is "A" and this row's is "B", myPin is null. Otherwise any pin in the session's
                // pinManager items with the same placeID matches. A missing session or manager
                // also gives null.
                val myPin = if (frag.homeMode) {
                    val newest = PTGlobal.instance?.session?.profileSettingsManager?.newestPin()
                    if (newest == null || newest.placeID != pin.placeID) null else newest
                } else {
                    PTGlobal.instance?.session?.pinManager?.items?.find { it.placeID == pin.placeID }
                }

                // Setup bookmark icon
                val bookmarkIcon = binding.iconView
                // There are three states. With no match the icon is an untinted outline and
                // tapping saves. A wishlist match shows the filled icon tinted ptpopred, and any
                // other match shows the check icon tinted ptlight. Clearing the filter and the
                // listener removes what an earlier bind left on this view.
                if (myPin == null) {
                    bookmarkIcon.setImageResource(R.drawable.outline_bookmark_border_24)
                    bookmarkIcon.setColorFilter(null)
                    bookmarkIcon.setOnClickListener(PinResultClickListener(frag, pin, list, 1))
                } else {
                    bookmarkIcon.setOnClickListener(null)
                    if (myPin.wishlist) {
                        bookmarkIcon.setImageResource(R.drawable.baseline_bookmark_24)
                        bookmarkIcon.setColorFilter(list.context.getColor(R.color.ptpopred))
                    } else {
                        bookmarkIcon.setImageResource(R.drawable.baseline_bookmark_check_24)
                        bookmarkIcon.setColorFilter(list.context.getColor(R.color.ptlight))
                    }
                }
            }
            5 -> {
                // For kind 5, target must be a PinListFragment and host a RecyclerView. frag.some
                // takes the role that homeMode has in kind 4.
                val frag = target as PinListFragment
                Log.i(frag.logTag, "Binding ${pin.name} ${pin.placeID}")

                val binding = viewBinding as InfoRowBinding
                val listener = ActionClickListener(5, frag, pin)
                binding.rootView.setOnClickListener(listener)

                binding.titleText.text = pin.countryName
                binding.subtitleText.text = pin.title

                val resolvedFlagResource = FlagResolver.resolve(frag.requireContext(), pin.iso)
                binding.badgeIcon.setImageResource(resolvedFlagResource)

                // As in kind 4, in home mode a row's pin is the newest pin only when it has this
                // row's placeID.
                val myPin = if (frag.some) {
                    PTGlobal.instance?.session?.profileSettingsManager?.newestPin()?.takeIf { it.placeID == pin.placeID }
                } else {
                    PTGlobal.instance?.session?.pinManager?.items?.find { it.placeID == pin.placeID }
                }

                // Setup bookmark icon
                val bookmarkIcon = binding.iconView
                // Any matching pin gives the bookmark IndexedClickListener(2) before its icon is
                // chosen below.
                if (myPin != null) {
                    val detailsListener = IndexedClickListener(2)
                    bookmarkIcon.setOnClickListener(detailsListener)
                }

                // The outline icon with PinClickListener(pin, 0) appears only when nothing matches
                // and frag.some is false. Otherwise a wishlist match gets the red-tinted filled
                // icon, and every other case gets the check icon, including no match while
                // frag.some is true.
                if (myPin == null && !frag.some) {
                    bookmarkIcon.setImageResource(R.drawable.outline_bookmark_border_24)
                    bookmarkIcon.setColorFilter(null)
                    bookmarkIcon.setOnClickListener(PinClickListener(pin, 0))
                } else {
                    if (myPin != null && myPin.wishlist) {
                        bookmarkIcon.setImageResource(R.drawable.baseline_bookmark_24)
                        bookmarkIcon.setColorFilter((host as RecyclerView).context.getColor(R.color.ptpopred))
                    } else {
                        bookmarkIcon.setImageResource(R.drawable.baseline_bookmark_check_24)
                        bookmarkIcon.setColorFilter((host as RecyclerView).context.getColor(R.color.ptlight))
                    }
                }
            }
            6 -> {
                // For kind 6, target must be a SearchMapFragment and host a RecyclerView. There is
                // no home mode here: the match is always looked up in pinManager items.
                val frag6 = target as SearchMapFragment
                Log.i(frag6.logTag, "Binding ${pin.name} ${pin.placeID}")

                val binding6 = viewBinding as InfoRowBinding
                val listener6 = ActionClickListener(6, frag6, pin)
                binding6.rootView.setOnClickListener(listener6)

                binding6.titleText.text = pin.countryName
                binding6.subtitleText.text = pin.title

                // Resolve flag
                val resolvedFlag6 = FlagResolver.resolve(frag6.requireContext(), pin.iso)
                binding6.badgeIcon.setImageResource(resolvedFlag6)

                val myPin6 = PTGlobal.instance?.session?.pinManager?.items?.find { it.placeID == pin.placeID }
                val bookmarkIcon6 = binding6.iconView
                // An unsaved pin gets PinClickListener(pin, 1), while kind 5 passes 0. A saved
                // pin's bookmark listener is not touched in this branch.
                if (myPin6 == null) {
                    bookmarkIcon6.setImageResource(R.drawable.outline_bookmark_border_24)
                    bookmarkIcon6.setColorFilter(null)
                    bookmarkIcon6.setOnClickListener(PinClickListener(pin, 1))
                } else {
                    if (myPin6.wishlist) {
                        bookmarkIcon6.setImageResource(R.drawable.baseline_bookmark_24)
                        bookmarkIcon6.setColorFilter((host as RecyclerView).context.getColor(R.color.ptpopred))
                    } else {
                        bookmarkIcon6.setImageResource(R.drawable.baseline_bookmark_check_24)
                        bookmarkIcon6.setColorFilter((host as RecyclerView).context.getColor(R.color.ptlight))
                    }
                }
            }
            else -> {
                val binding = viewBinding as PinBinding
                // For this branch, target must be the OnboardingActivity holding the selection and
                // host the RecyclerView.
                val activity = target as OnboardingActivity
                // Selection is tested by adapter position, so the tint, check icon and text colour
                // follow the row index, not the pin.
                val selected = activity.selectedPinIndices.contains(position)
                val background = binding.background
                val checkIcon = binding.checkIcon
                val resources: Resources
                val colorRes: Int
                if (selected) {
                    val list = host as RecyclerView
                    background.backgroundTintList = list.resources.getColorStateList(R.color.ptlight, null)
                    checkIcon.visibility = View.VISIBLE
                    resources = list.resources
                    colorRes = 2131035301
                } else {
                    val list = host as RecyclerView
                    background.backgroundTintList = list.resources.getColorStateList(2131034141, null)
                    checkIcon.visibility = View.GONE
                    resources = list.resources
                    colorRes = 2131035295
                }
                // colorRes was picked by whichever branch ran above, and both branches read it
                // from the list's resources.
                val color = resources.getColor(colorRes)
                val nameText = binding.nameText
                nameText.setTextColor(color)
                val flag = FlagResolver.resolve(activity, pin.iso)
                binding.flagIcon.setImageResource(flag)
                nameText.text = pin.name
                val list = host as RecyclerView
                // The click listener receives the position and this binding, so it can update the
                // row that was tapped.
                binding.rootView.setOnClickListener(OnboardingCountryClickListener(activity, position, binding, list))
            }
        }
    }

    /**
     * Handles text submitted for kinds 3 and 10; every other kind falls to the SettingsFragment
     * branch. Only text is read in each branch.
     */
    fun onTextEntered(text: String, hexStr: String, rgbStr: String) {
        when (kind) {
            // For kind 3, target is a PinCustomizationBase and host a UserManager. The pin's
            // color, converted with toInt, picks the pinColors slot: a color of 3 stores text at
            // pinColors[3].
            3 -> {
                val s = target as PinCustomizationBase
                Log.i(s.logTag, "TEXT")
                val pin = s.getPin().document as Pin?
                if (pin != null) {
                    val pos = pin.color.toInt()
                    val fm = (host as UserManager).profileManager
                    (fm.document as Profile?)?.pinColors?.set(pos, text)
                    // The commit runs whenever a pin exists, even if the profile document was null
                    // and nothing was set.
                    fm.commit(PinSearchFunction.errorLoggerTwentyFour, true)
                }
            }
            10 -> {
                // Text of at least 3 characters goes to the function held in target. For example,
                // "ab" shows the error toast built from host, which must be a SettingsFragment.
                if (text.length >= 3) {
                    @Suppress("UNCHECKED_CAST")
                    (target as (String) -> Unit).invoke(text)
                } else {
                    val hostFragment10 = host as SettingsFragment
                    Toast.makeText(hostFragment10.context, hostFragment10.getString(R.string.Error_TAGS_2), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // In this branch target must be a SettingsFragment and host a UserManager. The
                // text is stored at the profile's defaultColor index, and the commit happens only
                // when a profile document exists.
                Log.i((target as SettingsFragment).logTag, "TEXT")
                val fm30 = host as UserManager
                val profile = fm30.profileManager.document as Profile?
                if (profile != null) {
                    val defaultColorIndex = profile.defaultColor
                    val m30 = fm30.profileManager
                    (m30.document as Profile?)?.pinColors?.set(defaultColorIndex, text)
                    m30.commit(PinLambda.ignoreErrorD, true)
                }
            }
        }
    }

    /**
     * Reacts to one pin change. Kind 0 keeps map markers in step, and any other kind, reached only
     * as 2 from invoke, updates an open details sheet.
     */
    fun onPinEvent(type: ChangeType, oldPin: Pin?, newPin: Pin?) {
        when (kind) {
            0 -> {
                // Ordinal 0 adds a marker for newPin and 1 removes the marker for oldPin. Ordinal
                // 2 updates the marker for newPin, and higher ordinals do nothing. This mapping
                // depends on ChangeType's declaration order, so reordering that enum changes what
                // happens.
                val ordinal = type.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            (target as PinMarkerManager).updateMarker(newPin, host as MarkerManagerSpec)
                        }
                    } else {
                        (target as PinMarkerManager).removeMarker(oldPin)
                    }
                } else {
                    (target as PinMarkerManager).addMarker(newPin, host as MarkerManagerSpec)
                }
            }
            else -> {
                // Here target must be a PinDetailsBottomSheet; host is read as a
                // PinBottomSheetType only on the removal path.
                val sheet = target as PinDetailsBottomSheet
                Log.i("PinDetailsBottomSheet", "Got Pin Object $newPin")
                sheet.onPinChanged(newPin)
                // onPinChanged runs first, so the sheet receives newPin even when it is null. Because
                // of short-circuiting, host is cast only when the pin was removed or is null. Only
                // a DETAILS sheet closes.
                if ((type == ChangeType.REMOVE || newPin == null) && host as PinBottomSheetType == PinBottomSheetType.DETAILS) {
                    sheet.dismiss()
                }
            }
        }
    }

    /**
     * Each cast is unchecked until runtime. For the bind kinds, p1 may be any Number and is
     * truncated by toInt, so 2.9 binds position 2.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        when (kind) {
            0 -> onPinEvent(p0 as ChangeType, p1 as Pin?, p2 as Pin?)
            1 -> bindItem(p0 as Pin, (p1 as Number).toInt(), p2 as ItemViewHolder)
            2 -> onPinEvent(p0 as ChangeType, p1 as Pin?, p2 as Pin?)
            3 -> onTextEntered(p0 as String, p1 as String, p2 as String)
            4 -> bindItem(p0 as Pin, (p1 as Number).toInt(), p2 as ItemViewHolder)
            5 -> bindItem(p0 as Pin, (p1 as Number).toInt(), p2 as ItemViewHolder)
            6 -> bindItem(p0 as Pin, (p1 as Number).toInt(), p2 as ItemViewHolder)
            7 -> bindItem(p0 as Pin, (p1 as Number).toInt(), p2 as ItemViewHolder)
            8 -> {
                // Kind 8 ignores all three arguments. target must be a HomeFragment and host a
                // UserManager, whose userId picks the folder holding profile.png under the
                // reference from b_2.J().
                val f = target as HomeFragment
                Log.i(f.logTag, "PICTURE")
                b_2.J().reference.child((host as UserManager).userId).child("profile.png").downloadUrl
                    .addOnSuccessListener(SuccessDispatcher(ProfileLambda(f, 2), 18))
            }
            9 -> {
                // Kind 9 binds a followee row: p0 is the relation, p2 the row binding, and p1 is
                // ignored. target must be a RecyclerView and host a HomeFragment.
                val rel = p0 as UserRelation
                val b = p2 as LinearImageTextBinding
                val atv = target as RecyclerView
                b.rootView.setOnClickListener(ActionClickListener(11, atv, rel))
                b.textView.text = rel.followeeName
                // Both the success and the failure handler get this row's binding, so either
                // outcome updates the row that started the download.
                b_2.J().reference.child(rel.followeeID).child("profile.png").downloadUrl
                    .addOnSuccessListener(SuccessDispatcher(CallbackDispatcher(12, host as HomeFragment, b), 19))
                    .addOnFailureListener(FailureHandler(b, 3))
            }
            // Kinds 3, 10 and every unlisted value share onTextEntered, which picks its branch
            // again by kind.
            10 -> onTextEntered(p0 as String, p1 as String, p2 as String)
            else -> onTextEntered(p0 as String, p1 as String, p2 as String)
        }
    }
}

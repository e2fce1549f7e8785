/*
 * Runs one of several callback actions chosen by caseId, storing each action's collaborators in
 * the untyped slots first, second and third. The Any? overload of invoke handles cases 3, 4, 6, 7
 * and 8 directly, and forwards cases 5 and 9 to the String overload. Ids with no branch do
 * nothing. The secondary constructors put their arguments into the slot order that cases 7, 8 and
 * 9 read back.
 */
package app.callbacks

import android.app.Activity
import android.util.Log
import app.ViewBindings
import app.evrerio.lambdas.PinSearchFunction
import app.listeners.UserManager
import app.photos.ListFragment
import app.pin.listeners.PinActionClickListener
import app.search.FirestoreSearchClient
import app.search.PinSearchHandler
import app.session.SessionBootstrap
import app.signin.InitNavigator
import app.signin.SignInActivityBase
import app.signin.SignupCompletionHandler
import app.ui.binding.RelativeBinding
import app.ui.binding.RelativeItemBinding
import app.ui.mapsettings.BottomSheetProvider
import utils.IntentUtils
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.evrerio.evrerio.activities.registration.SignupActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinPicture
import com.google.firebase.firestore.DocumentSnapshot
import com.squareup.picasso.Picasso

// Shared callback whose behaviour is selected by caseId.
@Suppress("UNCHECKED_CAST")
class MultiActionCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Puts the callback in first, the activity in second and the string in third, which is how
     * case 7 casts them.
     */
    constructor(activity: SignupActivity, callback: (Boolean) -> Any?, value: String) : this(callback, activity, value, 7)

    /**
     * Puts the callback in first, the client in second and the key in third. Case 8 reads only
     * first and third, using the key for the cache.
     */
    constructor(client: FirestoreSearchClient, key: String, callback: (List<*>) -> Any?) : this(callback, client, key, 8)

    /**
     * Unlike the other two constructors, this one keeps userManager in first, with the pin in
     * second and the callback in third, the order the String overload's else branch reads.
     */
    constructor(userManager: UserManager, callback: (String, String?) -> Any?, pin: Pin) : this(userManager, pin, callback, 9)

    /**
     * Each branch casts its slots and its argument to its own types, so a caseId paired with the
     * wrong constructor or argument type throws ClassCastException.
     */
    override operator fun invoke(v: Any?) { when(this.caseId) {
        3 -> {
            val pin = v as Pin
            val fragment = this.first as ListFragment
            Log.i(fragment.TAG, "On Click Dest")
            val activity = fragment.requireActivity()
            val placeID = pin.placeID
            val host = this.second as BottomSheetProvider
            val layout = host.bottomSheetLayout
            val behavior = host.bottomSheetBehavior
            val binding = host.bottomSheetBinding
            val viewingOtherUser = fragment.isViewingOtherUser()
            // Passes the host's bottom-sheet layout, binding and behaviour along with the
            // UserManager held in third.
            IntentUtils.openPlaceSheet(activity, placeID, layout, binding, behavior, null, (this.third as UserManager), viewingOtherUser, null, true, null, 2848)
            return Unit
        }
        4 -> {
            val binding = v as RelativeItemBinding
            val fragment = this.first as PinPhotosFragment
            val key = this.second as String
            val extraKey = this.third as String
            binding.rootView.setOnClickListener(PinActionClickListener(fragment, key, extraKey, 0))
            binding.iconView.setImageResource(2131165389)
            // The subtitle and title strings both depend on whether the fragment reports
            // isNotOwner.
            binding.subtitleText.setText(fragment.getString(if(fragment.isNotOwner()) 2131886271 else 2131886259))
            binding.titleText.setText(fragment.getString(if(fragment.isNotOwner()) 2131886270 else 2131886258))
            return Unit
        }
        // The cast selects the String? overload, whose own when tells case 5 apart from case 9.
        5 -> { invoke(v as String?); return Unit }
        6 -> {
            val document = v as DocumentSnapshot
            val activity = this.first as SignInActivityBase
            Log.i(activity.tag, "User Has Profile "+document.data)
            // Null data means no profile document exists, so signup continues with the string in
            // second. Otherwise the global instance, if one is set, initialises from the activity.
            if(document.data == null) {
                activity.onUserSignup((this.second as String?))
            } else {
                val global = PTGlobal.instance
                if(global != null) {
                    global.initFromActivity(activity, InitNavigator(activity, 1))
                }
            }
            return Unit
        }
        7 -> {
            val authResult = v as AuthResult
            val activity = this.second as SignupActivity
            Log.i("SignupActivity", "SUGNUP SUCC")
            val user = authResult.user
            // With no user on the result, the callback is told false and no profile is created.
            if(user == null) {
                (this.first as Function1<Boolean, Any?>).invoke(false)
            } else {
                val value = this.third as String
                val callback = this.first as Function1<Boolean, Unit>
                SessionBootstrap.createUserProfile(activity, user, value, value, SignupCompletionHandler(activity, callback, 2))
            }
            return Unit
        }
        8 -> {
            val list = v as List<*>?
            if(list != null) {
                // Only non-null lists are cached. The callback still always gets a list, an empty
                // one when the result was null.
                FirestoreSearchClient.cache.put((this.third as String), list)
            }
            (this.first as Function1<List<*>, Any?>).invoke(list ?: emptyList<Any?>())
            return Unit
        }
        9 -> { invoke(v as String?); return Unit }
        else -> return Unit
    } }

    operator fun invoke(s: String?) { when(this.caseId) {
        5 -> {
            Log.i((this.first as PinPhotosFragment).tag, "Bind "+(this.second as PinPicture).name+" "+s)
            // A null or empty URL skips loading, leaving the badge unchanged. Otherwise Picasso
            // loads the image resized to 360 by 360 and center-cropped, with a placeholder shown
            // until it arrives.
            if(s != null && s.isNotEmpty()) {
                Picasso.get().load(s)
                    .resize(360, 360)
                    .centerCrop()
                    .placeholder(2131165836)
                    .into((this.third as RelativeBinding).badgeView)
            }
        }
        else -> {
            // Serves case 9 and any other id reaching this overload. A null string is ignored;
            // otherwise the string is resolved with a PinSearchHandler that carries the user
            // manager, string, callback and pin.
            if(s != null) {
                ViewBindings.resolveUri(s, PinSearchHandler((this.first as UserManager), s, (this.third as Function2<String, String?, Unit>), (this.second as Pin)))
            }
        }
    } }
}

package app.callbacks

import android.app.Activity
import android.util.Log
import app.ViewBindings
import app.actors.LifecycleOwnerArg
import app.evrerio.lambdas.PinSearchFunction
import app.listeners.UserManager
import app.map.SearchManager
import app.photos.BottomSheetHost
import app.photos.ListFragment
import app.pin.PinLookupCallback
import app.pin.listeners.PinActionClickListener
import app.results.ResultsCollector
import app.search.FirestoreSearchClient
import app.search.PinSearchHandler
import app.search.SearchCallback
import app.session.SessionBootstrap
import app.signin.InitNavigator
import app.signin.SignInActivityBase
import app.signin.SignupCompletionHandler
import app.ui.binding.RelativeBinding
import app.ui.binding.RelativeItemBinding
import app.util.IntentUtils
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.evrerio.evrerio.activities.registration.SignupActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinPicture
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.QuerySnapshot
import images.ImageLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException

// Shared callback whose behaviour is selected by caseId.
@Suppress("UNCHECKED_CAST")
class MultiActionCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val caseId: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Arguments are stored in the slot order that case 7 reads: the callback first, the activity
     * second and the value third.
     */
    constructor(activity: SignupActivity, callback: SignupResultCallback, value: String) : this(callback, activity, value, 7)

    /**
     * Slot order matches case 8: the callback is first and the cache key is third.
     */
    constructor(client: FirestoreSearchClient, key: String, callback: SearchCallback) : this(callback, client, key, 8)

    /**
     * Slot order matches the String overload's fallback branch: the UserManager first, the Pin
     * second and the callback third.
     */
    constructor(userManager: UserManager, callback: PinLookupCallback, pin: Pin) : this(userManager, pin, callback, 9)

    @OptIn(InternalCoroutinesApi::class)
    fun handleError(throwable: Throwable?) { when(this.caseId) {
        0 -> {
            (this.first as Function1<Throwable?, Any?>).invoke(throwable)
            val owner = this.second as LifecycleOwnerArg
            // The queue is closed before draining, so nothing can be added once the loop below
            // starts; already queued elements can still be received.
            owner.queue.close(throwable)
            // Hand every message still queued to the undelivered-element handler.
            while (true) {
                // A failed tryReceive yields null, which ends the loop once the closed queue is
                // empty.
                val element = owner.queue.tryReceive().getOrNull() ?: break
                (this.third as Function2<Any?, Throwable?, Any?>).invoke(element, throwable)
            }
        }
        else -> {
            val callback = this.first as Function1<Any?, Any?>
            val context = this.third as CoroutineContext
            val exception = com.facebook.imagepipeline.nativecode.c_2.b(callback, this.second, null)
            // A non-null result is reported through the coroutine context's exception handling
            // instead of being thrown here.
            if(exception != null) {
                handleCoroutineException(context, exception)
            }
        }
    } }

    override operator fun invoke(v: Any?): Any? { when(this.caseId) {
        0 -> { handleError(v as Throwable?); return Unit }
        1 -> {
            val global = this.first as PTGlobal
            Log.i(global.tag, "PMDEBUG GOT PM")
            // A session is only created when none exists and a signed-in user with a uid is
            // present; otherwise this case only logs.
            if(global.session == null) {
                val tag = global.tag
                Log.i(tag, "Usermanager Null")
                val user = FirebaseAuth.getInstance().currentUser
                if(user != null) {
                    val uid: String? = user.uid
                    if(uid != null) {
                        global.session = UserManager(uid, true)
                        val remoteConfig = FirebaseRemoteConfig.getInstance()
                        val builder = FirebaseRemoteConfigSettings.Builder()
                        PinSearchFunction.remoteConfigSettings.invoke(builder)
                        val settings = builder.build()
                        Log.i(tag, "Fetching RC")
                        // The settings are applied first; the completion listener receives the
                        // activity, the global state and the third callback.
                        val task = remoteConfig.setConfigSettingsAsync(settings)
                        task.addOnCompleteListener(com.google.firebase.storage.h_2(remoteConfig, this.second as Activity, global, this.third as Function0<*>, 1))
                    }
                }
            }
            return Unit
        }
        2 -> {
            val snapshot = v as QuerySnapshot
            // The second slot is passed to the parser, while the third is only logged.
            val results = SearchManager.parseResults(snapshot, this.second as String)
            (this.first as ResultsCollector).setResults(results)
            Log.i("SearchManager", "SUCCESS "+(this.third as String))
            return Unit
        }
        3 -> {
            val pin = v as Pin
            val fragment = this.first as ListFragment
            Log.i(fragment.TAG, "On Click Dest")
            val activity = fragment.requireActivity()
            val placeID = pin.placeID
            val host = this.second as BottomSheetHost
            val layout = host.bottomSheetLayout
            val behavior = host.bottomSheetBehavior
            val binding = host.bottomSheetBinding
            val viewingOtherUser = fragment.isViewingOtherUser
            IntentUtils.showPlaceDetails(activity, placeID, layout, binding, behavior, null, (this.third as UserManager), viewingOtherUser, null, true, null, 2848)
            return Unit
        }
        4 -> {
            val binding = v as RelativeItemBinding
            val fragment = this.first as PinPhotosFragment
            val key = this.second as String
            val extraKey = this.third as String
            binding.rootView.setOnClickListener(PinActionClickListener(fragment, key, extraKey, 0))
            binding.iconView.setImageResource(2131165389)
            // The texts depend on whether the viewer is not the owner of the photos.
            binding.subtitleText.setText(fragment.getString(if(fragment.isNotOwner()) 2131886271 else 2131886259))
            binding.titleText.setText(fragment.getString(if(fragment.isNotOwner()) 2131886270 else 2131886258))
            return Unit
        }
        // Cases 5 and 9 are handled by the String overload below.
        5 -> { invoke(v as String?); return Unit }
        6 -> {
            val document = v as DocumentSnapshot
            val activity = this.first as SignInActivityBase
            Log.i(activity.tag, "User Has Profile "+document.data)
            // A profile document with no contents starts signup; otherwise global state is
            // initialised, which is skipped when no PTGlobal instance exists.
            if(document.data == null) {
                activity.onUserSignup((this.second as String))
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
            Log.i(activity.tag2, "SUGNUP SUCC")
            val user = authResult.user
            // Without a user, failure is reported and no profile is created.
            if(user == null) {
                (this.first as Function1<Boolean, Any?>).invoke(false)
            } else {
                val value = this.third as String
                val callback = this.first as Function1<Boolean, Any?>
                SessionBootstrap.createUserProfile(activity, user, value, "", SignupCompletionHandler(activity, callback, 2))
            }
            return Unit
        }
        8 -> {
            val list = v as List<*>?
            if(list != null) {
                FirestoreSearchClient.cache.put((this.third as String), list)
            }
            (this.first as Function1<List<*>, Any?>).invoke(list ?: emptyList<Any?>())
            return Unit
        }
        9 -> { invoke(v as String?); return Unit }
        else -> { handleError(v as Throwable?); return Unit }
    } }

    operator fun invoke(s: String?) { when(this.caseId) {
        5 -> {
            Log.i((this.first as PinPhotosFragment).tag, "Bind "+(this.second as PinPicture).name+" "+s)
            // A null or empty URL leaves the badge view untouched, so no placeholder is set
            // either.
            if(s != null && s.isNotEmpty()) {
                val request = ImageLoader.get().load(s)
                val options = request.options
                options.resize(360, 360)
                request.validateCrop()
                options.centerCrop = true
                request.placeholderResId = 2131165836
                request.into((this.third as RelativeBinding).badgeView)
            }
        }
        else -> {
            // A null search string dispatches nothing.
            if(s != null) {
                ViewBindings.dispatch(s, PinSearchHandler((this.first as UserManager), s, (this.third as Function2<Any?, Any?, Any?>), (this.second as Pin)))
            }
        }
    } }
}

package app.evrerio.lambdas

import android.content.Context
import android.util.Log
import android.view.View
import androidx.activity.h_2
import app.ui.binding.SwipeCardBinding
import app.ui.binding.SwipeItemBinding
import cells.TransferCell
import com.facebook.imagepipeline.nativecode.b_2
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.evrerio.evrerio.activities.registration.MainActivity
import com.evrerio.evrerio.activities.social.ConnectionsActivity
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinPicture
import com.evrerio.evrerio.dataclasses.UserRelation
import app.sync.firestore.QueryList
import helpers.FollowHelpers
import map.MapCallback
import app.map.TaskCombiner
import com.google.firebase.firestore.SetOptions
import profile.DelayedTask
import profile.SettingsFragment2
import search.SearchTask
import java.io.File
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Several no-argument functions merged into one class.
 * The [id] passed to the constructor selects which function body runs;
 * [target] and [argument] are the values that body works on.
 */
class TaskRunnable(
    @JvmField val id: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Lambda<Any>(0), () -> Any {

    /**
     * Runs the function selected by [id].
     *
     * @return the datastore file for id 0, [Unit] otherwise.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any
    {
        when(id)
        {
            // For a name "settings" this gives filesDir/datastore/settings.preferences_pb under
            // the application context, whatever context is passed.
            0 -> {
                val context = target as Context
                val name = (argument as PreferencesDelegate).name
                val fileName = "$name.preferences_pb"
                return File(context.applicationContext.filesDir, "datastore/$fileName")
            }
            3 -> {
                (target as QueryList<*>).removeById((argument as PinPicture)._id, null)
            }
            // The flag is set before the tasks are cancelled, so it already reads true while
            // cancel runs.
            1, 2, 4, 6 -> {
                (argument as AtomicBoolean).set(true)
                (target as TaskCombiner).tasks.forEach(SearchTask::cancel)
            }
            5 -> {
                (target as PinPhotosFragment).photoManager?.removeById((argument as PinPicture)._id, null)
            }
            7 -> {
                val currentActivity = target as MainActivity
                currentActivity.run {
                    Log.i(logTag, "Found User")
                    // With no instance, session or listener holder, no listener is added, but the
                    // timer below is still scheduled.
                    PTGlobal.instance?.session?.listenerHolder?.addListener(
                        "MainActivity",
                        MapCallback(currentActivity, 8)
                    )
                    // DelayedTask runs 500 ms later on the Timer's own thread, not the main
                    // thread.
                    Timer().schedule(DelayedTask(2, currentActivity, argument as Ref.ObjectRef<*>), 500)
                }
            }
            8 -> {
                FollowHelpers.openUserProfile(target as ConnectionsActivity, (argument as UserRelation).followerID)
            }
            9 -> {
                (target as SwipeItemBinding).swipeLayout.isSwipeEnabled = true
                // Swipe is re-enabled before this, so it stays on even when no followees manager
                // exists and nothing is written.
                PTGlobal.instance?.session?.followeesManager?.let {
                    val relation = argument as UserRelation
                    val blocked = mapOf("isBlocked" to true)
                    // Only the isBlocked field is sent, using SetOptions.merge().
                    it.collectionRef.document(relation._id).set(blocked, SetOptions.merge())
                }
            }
            10 -> {
                (target as SettingsFragment2).saveLauncher.launch(
                    argument as String
                )
            }
            11 -> {
                (target as (Any?) -> Any?).invoke((argument as Ref.ObjectRef<*>).element)
            }
            12 -> {
                (target as Pin).run {
                    // When the lookup returns null, nothing is removed, but swipe is still
                    // re-enabled below.
                    b_2.H(pinType)?.removeById(_id, null)
                }
                (argument as SwipeCardBinding).swipeLayout.isSwipeEnabled = true
            }
            // The flag is set before the stored callback is invoked, so the callback already sees
            // true.
            13 -> {
                (target as AtomicBoolean).set(true)
                ((argument as AtomicReference<*>).get() as ()->Unit).invoke()
            }
            else -> {
                (target as TransferCell).run {
                    (argument as () -> Unit).let { callback ->
                        imageView?.visibility = View.VISIBLE
                        // The callback is queued on the handler, not run here.
                        handler.post(h_2(callback, 27))
                        // animating is cleared right after posting, without waiting for the queued
                        // callback.
                        animating = false
                    }
                }
            }
        }
        // Every id except 0 returns Unit.
        return Unit
    }
}

/*
 * One class holds several no-argument callbacks. The id chooses the body, and target and argument
 * are cast to the types that body needs, so a mismatch throws ClassCastException. invoke returns
 * Unit for every id. The bodies remove a picture by id, set a flag and cancel combined search
 * tasks, open a profile, mark a relation as blocked in Firestore, launch the settings save
 * launcher with a string, or run a stored function.
 */
package app.evrerio.lambdas

import app.ui.binding.SwipeItemBinding
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.evrerio.evrerio.activities.social.ConnectionsActivity
import com.evrerio.evrerio.dataclasses.PinPicture
import com.evrerio.evrerio.dataclasses.UserRelation
import app.sync.firestore.QueryList
import app.map.TaskCombiner
import app.task.SearchTask
import com.google.firebase.firestore.SetOptions
import profile.SettingsFragment2
import utils.IntentUtils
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
     * @return [Unit].
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any
    {
        // Ids with no branch (0, 7, 12 and anything above 13) do nothing and return Unit.
        when(id)
        {
            3 -> {
                (target as QueryList<*>).removeById((argument as PinPicture)._id, null)
            }
            // The flag is set before any task is cancelled, so code that reads it during
            // cancellation already sees true.
            1, 2, 4, 6 -> {
                (argument as AtomicBoolean).set(true)
                (target as TaskCombiner).tasks.forEach(SearchTask::cancel)
            }
            // If photoManager is null, nothing is removed and no error is raised.
            5 -> {
                (target as PinPhotosFragment).photoManager?.removeById((argument as PinPicture)._id, null)
            }
            8 -> {
                IntentUtils.openProfile(target as ConnectionsActivity, (argument as UserRelation).followerID)
            }
            9 -> {
                (target as SwipeItemBinding).swipeLayout.isSwipeEnabled = true
                // Swiping is enabled first, so it is on even when the global instance, session or
                // followees manager is missing and no write is made.
                PTGlobal.instance?.session?.followeesManager?.let {
                    val relation = argument as UserRelation
                    // The document is chosen by relation._id.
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
            // The ref's element is read when this runs, so assignments made after construction are
            // the ones passed on.
            11 -> {
                (target as (Any?) -> Any?).invoke((argument as Ref.ObjectRef<*>).element)
            }
            // The flag is set before the stored function is read and called, and the reference is
            // read at call time, not at construction.
            13 -> {
                (target as AtomicBoolean).set(true)
                ((argument as AtomicReference<*>).get() as ()->Unit).invoke()
            }
        }
        return Unit
    }
}

package app.callbacks

import android.content.Intent
import android.util.Log

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.e1_2
import androidx.lifecycle.x0_2

import app.lifecycle.LifecycleSupport
import app.search.SearchTask
import app.search.WeakCallback
import app.ui.AlertDialogHolder
import app.ui.BaseActivity
import app.ui.DialogHost
import app.ui.binding.SwipeCardBinding
import app.util.CallbackPair
import app.util.CallbackState
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment
import com.evrerio.evrerio.activities.TabActivity
import com.evrerio.evrerio.activities.registration.LoginActivity
import com.evrerio.evrerio.activities.registration.OnboardingActivity
import com.evrerio.evrerio.activities.registration.SignupActivity
import com.evrerio.evrerio.dataclasses.UserRelation

// The kind selects which action runs on the captured target.
class DispatchCallback(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        // Kind 0 registers the produced file's absolute path; a second active store on the same
        // path fails instead of sharing the file.
        0 -> (target as DataStoreImpl).produceFile().also { file ->
            val filePath = file.absolutePath
            // The shared lock makes the check-and-add atomic across stores created concurrently.
            synchronized(DataStoreImpl.lock) {
                if (!DataStoreImpl.activeFiles.add(filePath)) {
                    error(
                        "There are multiple DataStores active for the same file: $file. " +
                            "You should either maintain your DataStore as a singleton or " +
                            "confirm that there is no two DataStore's active on the same file " +
                            "(by confirming that the scope is cancelled)."
                    )
                }
            }
        }
        1 -> LifecycleSupport.from(target as e1_2)
        else -> {
            // Kinds 2 and above run only for their side effect and return Unit.
            dispatch()
            Unit
        }
    }

    fun dispatch() {
        when (kind) {
            2 -> {
                // Without a session or visit manager, removal is skipped but the activity still
                // finishes.
                PTGlobal.instance?.session?.visitManager?.apply {
                    // A null visit id returns from dispatch entirely, so nothing is removed and
                    // the activity is not finished.
                    val visitId = (target as AddVisitActivity).visitId ?: return
                    removeById(visitId, null)
                }
                (target as AddVisitActivity).finish()
            }
            3 -> {
                (target as PinPlacesFragment)
                    .requireActivity()
                    .findViewById<NestedScrollView>(R.id.pin_places_list)
                    .requestDisallowInterceptTouchEvent(true)
            }
            4 -> {
                (target as BaseActivity).apply {
                    onPinUpdated()
                    finish()
                }
            }
            5 -> {
                (target as LoginActivity).apply {
                    Log.i(TAG, "Creating TabActivity")
                    val tab = Intent(this, TabActivity::class.java)
                    // Clearing the task drops the login screen from the back stack before the tab
                    // screen starts.
                    tab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(tab)
                    y.a_2.a(this)
                }
            }
            6 -> {
                (target as SignupActivity).apply {
                    startActivity(Intent(this, OnboardingActivity::class.java))
                    finish()
                }
            }
            7 -> {
                PTGlobal.instance?.session?.followersManager?.apply {
                    removeById((target as UserRelation).get_id(), null)
                }
            }
            8 -> {
                PTGlobal.instance?.session?.followeesManager?.apply {
                    removeById(target as String, null)
                }
            }
            9 -> {
                (target as SwipeCardBinding).swipeLayout.setEnabled(true)
            }
            10 -> {
                (target as SearchTask).cancel()
            }
            11 -> {
                val pair = target as x0_2
                (pair.b as SearchTask).cancel()
            }
            12 -> {
                val wrapper = target as WeakCallback
                // The callback runs only while its referent is still reachable.
                wrapper.reference.get()?.invoke()
            }
            13 -> {
                val holder = target as DialogHost
                (holder.dialog as AlertDialogHolder).dismiss()
            }
            else -> {
                val options = target as CallbackPair
                val holder = options.state as CallbackState
                // A cancelled state suppresses the callback; pending is cleared only when the
                // callback actually runs.
                if (!holder.cancelled) {
                    holder.pending = false
                    (options.callback as () -> Any?)()
                }
            }
        }
    }
}

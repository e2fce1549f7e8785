/*
 * Failure callback for a task: it runs the given callback and then hides the activity's pagerView,
 * which must be a ProgressBar or the cast throws.
 */
package app.photos

import android.widget.ProgressBar
import com.evrerio.evrerio.activities.SydeNiaActivity

class PinFailureListener(
    private val callback: () -> Unit,
    private val activity: SydeNiaActivity,
    private val kind: Int
) : (Any?) -> Unit {

    private fun handleError(e: Exception?) {
        this.callback.invoke()
        (this.activity.binding.pagerView as ProgressBar).setVisibility(8)
    }

    /**
     * The argument is the task's exception, null on success.
     */
    override operator fun invoke(o: Any?) {
        this.handleError(o as Exception?)
    }
}

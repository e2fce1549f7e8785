/*
 * Defers a call to SydeNiaActivity.bindRow, capturing the activity, state, both pins and the
 * repository now and passing them unchanged when invoke runs.
 */
package app.photos

import app.ui.binding.SydeNiaCallback
import app.listeners.PinManager
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.dataclasses.Pin

class SydeNiaRunnable(
    private val activity: SydeNiaActivity,
    private val state: SydeNiaCallback,
    private val pin: Pin,
    private val otherPin: Pin,
    private val repository: PinManager
) : () -> Unit {
    override fun invoke() {
        SydeNiaActivity.bindRow(activity, state, pin, otherPin, repository)
    }
}

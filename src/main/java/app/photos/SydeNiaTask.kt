/*
 * Holds a pin and, when invoked, looks up the repository entry with the same placeID and binds a
 * row through SydeNiaActivity.bindRow. Each branch of mode runs this same lookup and bind.
 */
package app.photos

import app.ui.binding.SydeNiaCallback
import app.listeners.PinManager
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.dataclasses.Pin

class SydeNiaTask(
    private val state: SydeNiaCallback,
    private val pin: Pin,
    private val repository: PinManager,
    private val activity: SydeNiaActivity,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The cast is to a nullable Pin, so a null lookup result reaches bindRow as a null
                // second pin.
                val otherPin = repository.findById(pin.placeID) as Pin?

                SydeNiaActivity.bindRow(activity, state, pin, otherPin, repository)
            }
            1 -> {
                val otherPin = repository.findById(pin.placeID) as Pin?

                SydeNiaActivity.bindRow(activity, state, pin, otherPin, repository)
            }
            2 -> {
                val otherPin = repository.findById(pin.placeID) as Pin?

                SydeNiaActivity.bindRow(activity, state, pin, otherPin, repository)
            }
            else -> {
                val otherPin = repository.findById(pin.placeID) as Pin?

                SydeNiaActivity.bindRow(activity, state, pin, otherPin, repository)
            }
        }
    }
}

/*
 * Runs one of two dialog actions selected by kind, and the meaning of each constructor argument
 * depends on that kind. Kind 0 passes a confirmation request to k_2.J with a TaskRunnable for the
 * confirmed action and a ProgressShowAction that closes the row. Any other kind reads three text
 * fields and hands their strings to an optional three-argument listener.
 */
package app.social.callbacks

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import app.evrerio.lambdas.TaskRunnable
import app.ui.binding.SwipeItemBinding
import com.google.android.material.textfield.TextInputEditText
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.social.ConnectionsActivity
import com.evrerio.evrerio.dataclasses.UserRelation
import app.maps.k_2

/**
 * Wraps actions for:
 * 1. Showing the block confirmation
 * 2. Returning a three-field input dialog result
 */
class DialogActions(
    private val view: View,
    private val callback: KeyEvent.Callback,
    private val extraField: Any,
    private val listener: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                k_2.J(
                    view.context,
                    view.context.getString(R.string.delete_title),
                    TaskRunnable(9, extraField as SwipeItemBinding, listener as UserRelation),
                    ProgressShowAction(extraField, 1), // () -> swipeLayout.close(true)
                    (callback as ConnectionsActivity).getString(R.string.delete_description),
                )
            }

            else -> {
                // The casts here also smart-cast view, callback and extraField for the invoke
                // below, so this line must stay first; a null listener skips the call, but the
                // values are still logged.
                Log.i("InputAlert", "${(view as TextInputEditText).text.toString()}, ${(callback as EditText).text.toString()}, ${(extraField as EditText).text}")
                @Suppress("UNCHECKED_CAST")
                (listener as ((String, String, String) -> Any?)?)?.invoke(
                    view.text.toString(),
                    callback.text.toString(),
                    extraField.text.toString()
                )
            }
        }
    }
}

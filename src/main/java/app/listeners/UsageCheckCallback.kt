package app.listeners

import android.content.Context

import app.email.EmailCheckResult
import com.google.firebase.firestore.QuerySnapshot

import com.evrerio.evrerio.R

class UsageCheckCallback(
    private val callback: (Any?) -> Any?,
    private val context: Context,
    private val mode: Int
) : (Any?) -> Any? {

    /**
     * Mode 0 expects an EmailCheckResult and any other mode a UsernameCheckResult; a mismatched
     * result throws ClassCastException before the callback runs.
     */
    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> {
                val r = result as EmailCheckResult
                val message = when {
                    // A null or empty match list counts as free and gives an empty message.
                    !r.matches.isNullOrEmpty() -> context.getString(R.string.email_in_use)
                    else -> ""
                }
                callback(message)
            }
            else -> {
                val r = result as QuerySnapshot
                val message = when {
                    !r.isEmpty -> context.getString(R.string.username_in_use)
                    else -> ""
                }
                callback(message)
            }
        }
        return Unit
    }
}

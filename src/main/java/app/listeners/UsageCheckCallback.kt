/*
 * Turns an availability lookup into a message for the callback. Mode 0 reports the email as taken
 * when any sign-in methods exist, and other modes report the username as taken when the snapshot
 * holds any document. Free values produce an empty string, so the callback runs exactly once per
 * result.
 */
package app.listeners

import android.content.Context

import com.google.firebase.firestore.QuerySnapshot

import com.evrerio.evrerio.R
import com.google.firebase.auth.SignInMethodQueryResult

class UsageCheckCallback(
    private val callback: (Any?) -> Any?,
    private val context: Context,
    private val mode: Int
) : (Any?) -> Any? {

    /**
     * Mode 0 expects a SignInMethodQueryResult and any other mode a QuerySnapshot; a mismatched
     * result throws ClassCastException before the callback runs.
     */
    override fun invoke(result: Any?): Any? {
        when (mode) {
            0 -> {
                val r = result as SignInMethodQueryResult
                val message = when {
                    // A null sign-in method list is treated like an empty one, meaning the email
                    // is free.
                    !r.signInMethods.isNullOrEmpty() -> context.getString(R.string.email_in_use)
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

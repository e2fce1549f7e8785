/*
 * Routes signup check results into the SignupActivity. Kind 0 shows a message under the email
 * field and kind 1 under the username field, each passing true to callback only when the message
 * is empty. Any other kind forwards a Boolean to callback after logging.
 */
package app.signin

import android.util.Log
import com.evrerio.evrerio.activities.registration.SignupActivity

class SignupCompletionHandler(private val activity: SignupActivity, private val callback: (Boolean) -> Unit, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> invoke(p1 as String)
            1 -> invoke(p1 as String)
            else -> {
                p1 as Boolean
                Log.i(activity.tag2, "Completion")
                callback(p1)
            }
        }
    }

    fun invoke(valid: String) {
        when (kind) {
            0 -> {
                activity.binding.emailErrorText.text = valid
                callback(valid.isNullOrEmpty())
            }
            else -> {
                activity.binding.usernameErrorText.text = valid
                callback(valid.isNullOrEmpty())
            }
        }
    }
}

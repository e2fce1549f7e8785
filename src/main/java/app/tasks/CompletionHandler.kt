package app.tasks

import android.widget.Toast
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.registration.LoginActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult

/**
 * Completion of a sign-in task; kind 4 is the e-mail login: a signed-in user goes on through
 * handleAuthResult (profile check, then the next screen), a failure hides the progress and says so.
 */
class CompletionHandler(private val activity: LoginActivity, private val kind: Int) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            activity.handleAuthResult(task.result, null)
        } else {
            activity.onSignInFailed(task.exception ?: Exception("Sign-in failed"))
            Toast.makeText(activity.applicationContext, activity.getString(R.string.login_error), Toast.LENGTH_SHORT).show()
        }
    }
}

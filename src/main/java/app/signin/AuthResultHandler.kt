/*
 * Handles one sign-in step chosen by kind, casting the incoming value to the type that step
 * expects. Kind 1 hands an AuthResult to the activity. Kind 2 signs into Firebase with a
 * credential built from a Google account. Any other kind reads the value as a new-user flag.
 */
package app.signin

import android.util.Log
import android.widget.Toast
import androidx.lifecycle.CallbackDispatcher
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.evrerio.evrerio.PTGlobal
import app.map.SuccessDispatcher

class AuthResultHandler(private val activity: SignInActivityBase, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // The cast still runs, so a value that is not an AuthResult throws ClassCastException.
            0 -> {
                // The result is not used here.
                p1 as AuthResult
            }
            1 -> {
                activity.handleAuthResult(p1 as AuthResult, null)
            }
            2 -> {
                val acct = p1 as GoogleSignInAccount
                Log.i(activity.tag, "Successfully got account " + acct.email)
                val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
                FirebaseAuth.getInstance().signInWithCredential(credential)
                    .addOnSuccessListener(SuccessDispatcher(CallbackDispatcher(
                        10,
                        activity,
                        acct
                    ), 11))
                    .addOnFailureListener(ActivityFailureListener(activity, 3))
            }
            else -> {
                val isNewUser = p1 as Boolean
                Log.i(activity.tag, "createNewUserDBEntries $isNewUser")
                // An existing user only sees a toast. For a new user, if the global instance
                // exists, initialisation runs and InitNavigator kind 0 then opens onboarding.
                if (!isNewUser) {
                    Toast.makeText(activity, activity.getString(2131886357), Toast.LENGTH_SHORT).show()
                } else {
                    PTGlobal.instance?.initFromActivity(activity, InitNavigator(activity, 0))
                }
            }
        }
    }
}

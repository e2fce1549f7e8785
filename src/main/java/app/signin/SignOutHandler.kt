/*
 * Forwards an AuthResult to the fragment by kind. Kinds 0 and 1 pass it straight to onAuthResult.
 * Any other kind first signs out of a Google client built with an ID-token and email request, then
 * reports an error if the result has no user.
 */
package app.signin

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthResult

class SignOutHandler(private val fragment: AuthFragmentBase, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleSignOutResult(p1 as AuthResult)
    }

    fun handleSignOutResult(result: AuthResult): Unit = when (kind) {
        0 -> fragment.onAuthResult(result)
        1 -> fragment.onAuthResult(result)
        else -> {
            val context = fragment.requireContext()
            Log.i("AuthenticationManager", "GOOGLE SIGN OUT")
            val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            builder.requestIdToken(context.getString(2131886218))
            builder.requestEmail()
            val options = builder.build()
            // signOut() is started but not awaited, so the user check below runs at once.
            GoogleSignIn.getClient(context, options).signOut()
            if (result.user == null) {
                fragment.signOutWithError(Exception("User is null"))
            } else {
                fragment.onAuthResult(result)
            }
        }
    }
}

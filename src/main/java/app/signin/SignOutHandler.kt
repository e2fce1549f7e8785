package app.signin

import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import i8.d_2
import j8.b0_2

class SignOutHandler(private val fragment: AuthFragmentBase, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleSignOutResult(p1 as d_2)
    }

    /**
     * Kinds 0 and 1 forward the result unchanged. Any other kind signs out of Google first.
     */
    fun handleSignOutResult(result: d_2): Unit = when (kind) {
        0 -> fragment.onAuthResult(result)
        1 -> fragment.onAuthResult(result)
        else -> {
            val context = fragment.requireContext()
            Log.i("AuthenticationManager", "GOOGLE SIGN OUT")
            val builder = c5.b_2(GoogleSignInOptions.w)
            builder.c(context.getString(2131886218))
            builder.b()
            val options = builder.a()
            c5.a_2(context, options).signOut()
            // A result without a user is reported as an error, after the Google sign-out has
            // already run.
            if ((result as b0_2).a == null) {
                fragment.signOutWithError(Exception("User is null"))
            } else {
                fragment.onAuthResult(result)
            }
        }
    }
}

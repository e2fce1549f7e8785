/*
 * Shows the login screen and hands its controls to sign-in handling in the base class. onCreate
 * registers the Google launcher, signs out the Google client, inflates the layout, and then
 * attaches one listener per control.
 */
package com.evrerio.evrerio.activities.registration

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import app.signin.LoginClickListener
import app.signin.SignInActivityBase
import app.ui.binding.LoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.R
import helpers.ScreenHelpers

class LoginActivity : SignInActivityBase() {
    lateinit var binding: LoginBinding
    lateinit var auth: FirebaseAuth
    @JvmField val logTag = "LoginActivity"
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An activity result launcher must be registered before the activity is started, so this
        // comes before any other setup.
        registerGoogleLauncher()

        binding = LoginBinding.inflate(layoutInflater)
        val rootView = binding.root
        Log.i("AuthenticationManager", "GOOGLE SIGN OUT")
        // Asks for an ID token for the configured web client id plus the email; here the client is
        // used only for signOut.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build()
        val googleSignInClient = GoogleSignIn.getClient(this as Context, gso)
        googleSignInClient.signOut()
        setContentView(rootView)

        ScreenHelpers.setupUI(this, findViewById(R.id.loginConstraintLayout))
        auth = FirebaseAuth.getInstance()

        // Each control gets its own LoginClickListener, bound to this activity and an integer code
        // from 0 to 4 that the listener interprets.
        binding.googleCard.setOnClickListener(LoginClickListener(this, 0))
        binding.loginCard.setOnClickListener(LoginClickListener(this, 1))
        binding.signupText.setOnClickListener(LoginClickListener(this, 2))
        binding.signInButton.setOnClickListener(LoginClickListener(this, 3))

        binding.guestButton.setOnClickListener(LoginClickListener(this, 4))
    }

    /**
     * Only hides the progress bar; the exception is neither shown nor logged.
     */
    override fun onSignInFailed(e: Exception) {
        binding.progressBar.visibility = View.GONE
    }


}

/*
 * Drives a sign-up screen. onCreate binds the layout, signs out of any Google account cached from
 * before and attaches the text watchers and click listeners. onSubmit shows a blocking overlay,
 * checks the password length locally, then runs an asynchronous Firestore query for the username.
 * The email, password and username are then handed to a completion handler.
 */
package com.evrerio.evrerio.activities.registration

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.evrerio.evrerio.R
import app.ui.binding.ActivitySignupBinding
import helpers.ScreenHelpers
import app.listeners.UsageCheckCallback
import app.listeners.InvalidEmailListener as UsageCheckFailureListener
import app.map.SuccessDispatcher as SuccessListenerAdapter
import app.signin.SignInActivityBase
import app.signin.SignupClickListener
import app.signin.SignupCompletionHandler
import app.signin.SignupEditorActionListener
import app.signin.SignupEmailCheckHandler
import app.signin.SignupTextWatcher

class SignupActivity : SignInActivityBase() {

    /**
     * Assigned in onCreate. Every method below reads it, so none of them may run before onCreate.
     */
    lateinit var binding: ActivitySignupBinding // 👈 this replaces findViewById — type-safe and null-safe
    val tag2 = "SignupActivity"
    val auth: FirebaseAuth = FirebaseAuth.getInstance()


    /**
     * Only hides the overlay. Unlike hideProgress, it does not reset isClickable.
     */
    override fun onSignInFailed(e: Exception) {
        binding.progressOverlay.visibility = View.GONE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before the layout is inflated or any listener is set.
        registerGoogleLauncher()

        binding = ActivitySignupBinding.inflate(layoutInflater) // ✅ this sets up the layout
        setContentView(binding.root) // ✅ this makes your layout visible

        Log.i("AuthenticationManager", "GOOGLE SIGN OUT")

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // Clears the Google account cached by the client, so a later Google sign-in does not
        // silently reuse it.
        GoogleSignIn.getClient(this as Context, gso).signOut()

        window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        // Looked up after setContentView, so the view comes from the inflated binding layout.
        val mainLayout: View = findViewById(R.id.SignupConstraintLayout)
        ScreenHelpers.setupUI(this, mainLayout)

        // Edit texts
        // Email field
        binding.emailField.addTextChangedListener(SignupTextWatcher(this, 0))

        // Username
        binding.usernameField.addTextChangedListener(SignupTextWatcher(this, 1))

        // Password - real time chack
        binding.passwordField.addTextChangedListener(SignupTextWatcher(this, 2))

        binding.googleButton.setOnClickListener(SignupClickListener(this, 0))

        binding.facebookButton.setOnClickListener(SignupClickListener(this, 1))

        binding.appleButton.setOnClickListener(SignupClickListener(this, 2))

        // Press enter from password field to submit
        binding.passwordField.setOnEditorActionListener(SignupEditorActionListener(this))

        binding.twitterButton.setOnClickListener(SignupClickListener(this, 3))

        binding.guestButton.setOnClickListener(SignupClickListener(this, 4))

        binding.helpButton.setOnClickListener(SignupClickListener(this, 5))
    }



    /**
     * Writes the error text as a side effect. An empty message means valid: "abc12" (5 chars)
     * shows too_short and returns false, while "abc123" clears the error and returns true.
     */
    fun validatePassword(password: String): Boolean {
        val errorMessage = if (password.length < 6) {
            getString(R.string.too_short)
        } else {
            "" // ✅ no error
        }

        binding.passwordError.text = errorMessage
        return errorMessage.isEmpty()
    }


    /**
     * Reports its result asynchronously. Both the early length error and the query listeners go
     * through the same errorCallback.
     */
    fun checkUsernameAvailable(username: String, onResult: (Boolean) -> Unit) {
        val errorCallback = SignupCompletionHandler(this, onResult, 1)

        // Fails fast without a query: "ab" reports too_short at once.
        if ( username.length < 3) {
            errorCallback(getString(R.string.too_short))
            return
        }

        val service = FirebaseFirestore.getInstance()

        // Exact match on the username field of the profile collection. Success and failure are
        // handled by separate listeners.
        service.collection("profile")
            .whereEqualTo("username", username)
            .get()
            .addOnSuccessListener(
                SuccessListenerAdapter(UsageCheckCallback(errorCallback, this, 1), 10)
            )
            .addOnFailureListener(
                UsageCheckFailureListener(errorCallback, this, 1)
            )
    }

    fun onSubmit() {


        // Show progress and block input
        binding.progressOverlay.visibility = View.VISIBLE
        // A clickable overlay absorbs touches, which blocks input beneath it while the checks run.
        binding.progressOverlay.isClickable = true

        val username = binding.usernameField.text.toString().trim()
        // Trimmed before validation, so "  abc  " counts as 3 characters and fails.
        val password = binding.passwordField.text.toString().trim()
        val email = binding.emailField.text.toString().trim()

        // Validate password
        if (!validatePassword(password)) {
            // If password invalid, hide progress
            hideProgress()
            // On a valid password the overlay stays up, and the handler passed to the username
            // check takes over.
            return
        }

        // All checks passed, proceed, after check is valid username
        checkUsernameAvailable(username, SignupEmailCheckHandler(this, email, password, username, 1))
    }

    fun hideProgress() {
        // INVISIBLE keeps the overlay's layout space, whereas onSignInFailed uses GONE.
        binding.progressOverlay.visibility = View.INVISIBLE
        binding.progressOverlay.isClickable = false
    }
}

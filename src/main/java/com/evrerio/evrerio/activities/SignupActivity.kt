/*
 * Runs the sign-up screen: each of the four fields is re-validated as the user types, with the
 * result written into the error view under that field. Submitting checks the screen name and
 * password at once. It then checks username and email availability one after the other through
 * async callbacks. Only if all pass does it create a Firebase account and its database entries,
 * initialise PTGlobal and open TabActivity. The Google button launches Google's sign-in intent
 * instead, and its result is handled in onActivityResult through
 * AuthenticationManager.handleGoogleSSO. The shared progress bar is shown when either flow starts
 * and hidden on each of its exits.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.AnalyticsManager
import com.evrerio.evrerio.AuthResult
import com.evrerio.evrerio.AuthenticationManager
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.setupUI

/** Activity for signing up */
class SignupActivity : AppCompatActivity() {
    val TAG = "SignupActivity"
    /**
     * Request code sent with the Google sign-in intent; onActivityResult only handles results
     * carrying this value.
     */
    private val RC_SIGN_IN = 1
    /**
     * Shared by signup; obtained when the activity object is constructed.
     */
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()

    /** Start and show progress bar */
    fun startProgressBar(){
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar).isClickable = true
    }

    /** Stop and hide progress bar */
    fun stopProgressBar(){
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.progressBar).isClickable = false
    }

    /** Checks if email is available and shows the validation message */
    fun isEmailAvailable(email: String, completion: (Boolean) -> Unit){
        // The check is asynchronous. Each validator returns an error message, and an empty string
        // means valid.
        AuthenticationManager.validateEmail(this, email){
            // The user may have kept typing before the reply arrives, so the message is only shown
            // if the field still holds the email that was checked. Otherwise an older reply could
            // overwrite the message for newer text. The completion runs either way.
            if (findViewById<EditText>(R.id.emailField).text.toString() == email)
                findViewById<TextView>(R.id.emailErrorView).text = it
            completion(it == "")
        }
    }

    /** Checks if username is available and shows the validation message */
    fun isUsernameAvailable(username: String, completion: (Boolean) -> Unit){
        AuthenticationManager.validateUsername(this, username){
            // Unlike the email check, the message is written whatever the field now holds.
            findViewById<TextView>(R.id.usernameErrorView).text = it
            completion(it == "")
        }
    }

    /** Checks if screen name is ok */
    fun isScreenNameOk(screenName: String): Boolean {
        // Runs synchronously, so the message is updated and the result returned in the same call.
        val validation = AuthenticationManager.validateScreenName(this, screenName)
        findViewById<TextView>(R.id.screennameErrorView).text = validation
        return validation == ""
    }

    /** Checks if the password is ok */
    fun isPasswordOk(password: String): Boolean {
        val validation = AuthenticationManager.validatePassword(this, password)
        findViewById<TextView>(R.id.passwordErrorView).text = validation
        return validation == ""
    }

    /** Called on initial creation of activity, sets up the view and listeners */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Signs out any Google account first, before the layout is set up.
        AuthenticationManager.googleSignOut(this)

        // Keep the soft keyboard hidden
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        setContentView(R.layout.activity_signup)

        // Set up listeners on the layout
        val parentView = this.findViewById<View>(R.id.SignupConstraintLayout)
        setupUI(this, parentView)

        findViewById<EditText>(R.id.emailField).apply {
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                // Each edit starts a new availability check. The empty completion means only the
                // error message matters here.
                override fun afterTextChanged(s: Editable?) {
                    val emailField = this@SignupActivity.findViewById<EditText>(R.id.emailField)
                    isEmailAvailable(emailField.text.toString()){}
                }
            })
        }

        findViewById<EditText>(R.id.usernameField).apply {
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val usernameField = this@SignupActivity.findViewById<EditText>(R.id.usernameField)
                    isUsernameAvailable(usernameField.text.toString()){}
                }
            })
        }

        findViewById<EditText>(R.id.screenNameField).apply {
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val screennameField = this@SignupActivity.findViewById<EditText>(R.id.screenNameField)
                    // The Boolean is ignored; this call is made only to refresh the error message.
                    isScreenNameOk(screennameField.text.toString())
                }
            })
        }

        findViewById<EditText>(R.id.passwordField).apply {
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val passwordField = this@SignupActivity.findViewById<EditText>(R.id.passwordField)
                    isPasswordOk(passwordField.text.toString())
                }
            })
        }

        // Signup Button Callbacks
        findViewById<Button>(R.id.signupButton).setOnClickListener { signupButton() }
        findViewById<SignInButton>(R.id.gsiButton).setOnClickListener  {googleSignupButton()}

        // Pressing Done on the password keyboard submits the form. Returning false does not mark
        // the action as consumed.
        findViewById<EditText>(R.id.passwordField).setOnEditorActionListener { _, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_DONE) signupButton()
            return@setOnEditorActionListener false
        }
    }

    /** Signs up the user with the firebase auth */
    fun signup(email: String, password: String, username: String, screenName: String, completion: (Boolean) -> Unit){
        Log.i(TAG, "SIGNUP START")
        // Firebase creates the account asynchronously. The success listener receives the result
        // object, whose user may be null.
        auth.createUserWithEmailAndPassword(email,password).addOnSuccessListener {
            // Analytics are logged before the null-user check, so they are recorded even when
            // completion(false) follows.
            AnalyticsManager.signup(this)
            Log.i(TAG, "SUGNUP SUCC")
            if(it.user == null) {
                completion(false)
                return@addOnSuccessListener
            }
            val user = it.user!!
            // Success is reported only after the database entries callback fires, not when the
            // account alone exists.
            AuthenticationManager.createNewUserDBEntries(user, username, screenName) {
                completion(true)
                return@createNewUserDBEntries
            }
        }.addOnFailureListener {
            // Any account-creation failure, such as an email already registered, is reported only
            // as false; the cause is not passed on.
            completion(false)
            return@addOnFailureListener
        }
    }

    /** Handles signing up with Google button */
    fun googleSignupButton(){
        // The bar stays visible until onActivityResult stops it.
        startProgressBar()

        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent = mGoogleSignInClient.signInIntent
        // The outcome comes back to onActivityResult tagged with RC_SIGN_IN.
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /** Handles signing up button */
    fun signupButton(){
        // The bar is hidden on every early return below and in the signup completion.
        startProgressBar()

        // Get values
        val usernameField = findViewById<EditText>(R.id.usernameField)
        val screennameField = findViewById<EditText>(R.id.screenNameField)
        val passwordField = findViewById<EditText>(R.id.passwordField)
        val emailField = findViewById<EditText>(R.id.emailField)

        // Validate All
        val username = usernameField.text.toString()
        val screenName = screennameField.text.toString()
        val password = passwordField.text.toString()
        val email = emailField.text.toString()

        // Uses short-circuit evaluation: if the screen name fails, isPasswordOk is never called.
        // For example, with a bad screen name and a bad password, only the screen-name message is
        // refreshed on this tap.
        if(!isScreenNameOk(screenName) || !isPasswordOk(password)) {
            stopProgressBar()
            return
        }

        // The async checks are nested, so the email is checked only after the username passes, and
        // signup runs only after both pass. The values used are the ones read when the button was
        // tapped.
        isUsernameAvailable(username){ usernameOk ->
            if(!usernameOk){
                stopProgressBar()
                return@isUsernameAvailable
            }
            else {
                Log.i(TAG, "ELSE")
                // The email error view is updated only if the field still matches the email read
                // at tap time. The returned Boolean decides the flow either way.
                isEmailAvailable(email) {
                    Log.i(TAG, "isit")
                    if(!it) {
                        stopProgressBar()
                        return@isEmailAvailable
                    }
                    Log.i(TAG, "START SIGNUP?")
                    // The progress bar is stopped first, so it is hidden whether signup succeeded
                    // or failed.
                    signup(email, password, username, screenName) {
                        stopProgressBar()
                        if(!it){
                            Toast.makeText(applicationContext,
                                getString(R.string.signup_error),
                                Toast.LENGTH_SHORT).show()
                            return@signup
                        }

                        // Navigation waits for PTGlobal initialisation, and then a further 1000 ms
                        // delay.
                        PTGlobal.onInit(this){
                            // Leave
                            Handler().postDelayed({
                                // finish() removes this screen, so pressing back from TabActivity
                                // does not return to sign-up.
                                startActivity(Intent(this, TabActivity::class.java))
                                finish()
                            }, 1000)
                        }
                    }
                }
            }
        }
        // Returns while the username and email checks are still pending; the progress bar stays up
        // until their callbacks finish.
        return
    }

    /** Result for signing up with Google */
    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are only passed to super.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful
                val account = task.getResult(ApiException::class.java)
                // The progress bar is stopped inside the callback, so it stays visible until
                // handleGoogleSSO reports back.
                AuthenticationManager.handleGoogleSSO(this, account, true){ it ->
                    stopProgressBar()
                    // Each of the four listed error results shows its own message; any other
                    // result shows nothing, and no navigation happens in this method.
                    when(it){
                        AuthResult.WRONG_PROVIDER ->
                            Toast.makeText(this, getString(R.string.wrong_provider), Toast.LENGTH_LONG).show()
                        AuthResult.LOGIN_ERROR ->
                            Toast.makeText(this, getString(R.string.login_error), Toast.LENGTH_LONG).show()
                        AuthResult.SIGNUP_ERROR ->
                            Toast.makeText(this, getString(R.string.signup_error), Toast.LENGTH_LONG).show()
                        AuthResult.UNKNOWN_ERROR ->
                            Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
                        else -> {}
                    }
                }

            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e)
                // Stops the progress bar started by googleSignupButton, since handleGoogleSSO's
                // callback will not run on this path.
                stopProgressBar()
                Toast.makeText(this, getString(R.string.signup_error), Toast.LENGTH_LONG).show()
            }
        }
    }

}

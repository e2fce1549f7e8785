/*
 * Runs the sign-up screen shown after single sign-on, where the user picks a username and a screen
 * name before the account is created. The provider, email and Google token come from the launching
 * intent in onCreate, and signupButton reads them later. Both fields are checked as the user types
 * and again on submit. A submit runs the screen-name check, then the username check, then
 * googleSignup, then completeSignup, each step starting only when the previous one succeeds. The
 * progress bar is shown for the asynchronous steps and hidden again on each failure path that
 * returns to this screen.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.evrerio.evrerio.AnalyticsManager
import com.evrerio.evrerio.AuthenticationManager
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.setupUI

class PostSSOActivity : AppCompatActivity()
{
    val TAG = "PostSSOActivity"
    /**
     * Taken from the "provider" extra; only the value "google" has a handler and a sign-up path.
     */
    var provider: String? = null


    // provider specific fields
    var googleToken: String? = null
    /**
     * Needed by googleSignup, which reports failure at once if this is null.
     */
    var email: String? = null


    /**
     * Stores the Google ID token for googleSignup and prefills the screen name. It runs before
     * onCreate adds the text watchers, so the prefilled name is not validated until it is edited
     * or submitted.
     */
    fun handleGoogleCreate()
    {
        googleToken = intent.getStringExtra("googleToken")
        val name = intent.getStringExtra("googleName")
        findViewById<EditText>(R.id.screenNameField)?.let {
            it.setText(name)
        }
    }
    fun startProgressBar()
    {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar).isClickable = true
    }
    fun stopProgressBar()
    {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.progressBar).isClickable = false
    }
    /**
     * The validator answers through a callback with an error message. The message is shown under
     * the field, and only an empty message counts as available, so "" gives true.
     */
    fun isUsernameAvailable(username: String, completion: (Boolean) -> Unit)
    {
        AuthenticationManager.validateUsername(this, username) {
            findViewById<TextView>(R.id.usernameErrorView).text = it
            val complete = it == ""
            completion(complete)
        }
    }
    /**
     * Works like isUsernameAvailable but returns its answer directly, so signupButton can stop
     * before showing the progress bar.
     */
    fun isScreenNameOk(screenName: String): Boolean
    {
        val screenNameError = AuthenticationManager.validateScreenName(this, screenName)
        findViewById<TextView>(R.id.screennameErrorView).text = screenNameError
        return screenNameError == ""
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_sso)
        setupUI(this, findViewById(R.id.postSSOConstraintLayout))

        // These must be read before signupButton runs, because googleSignup depends on both
        // googleToken and email.
        provider = intent.getStringExtra("provider")
        email = intent.getStringExtra("email")

        // handle fields for each sso provider
        if (provider == "google")
            handleGoogleCreate()

        // setup signup button
        findViewById<Button>(R.id.signupButton).setOnClickListener {
            signupButton()
        }
        // set up username field
        findViewById<EditText>(R.id.usernameField).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) {
                val username = findViewById<EditText>(R.id.usernameField).text.toString()
                // The empty callback is enough here, since the only visible result is the error
                // text set inside isUsernameAvailable.
                isUsernameAvailable(username) {}
            }
        })
        // set up screenname field
        findViewById<EditText>(R.id.screenNameField).addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }
            override fun afterTextChanged(p0: Editable?) {
                val screenName = findViewById<EditText>(R.id.screenNameField).text.toString()
                isScreenNameOk(screenName)
            }
        })
    }
    fun completeSignup(username: String, screenName: String)
    {
        // A signed-in user is expected from the credential sign-in in googleSignup. Without one,
        // the screen shows an error and closes.
        val user = FirebaseAuth.getInstance().currentUser
        if (user == null) {
            Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        AuthenticationManager.createNewUserDBEntries(user, username, screenName) {
            // The provider name passed to analytics is always "google", whatever provider holds.
            AnalyticsManager.signup(this, "google")
            PTGlobal.onInit(this) {
                // open the main screen after a one second delay
                Handler().postDelayed({
                    val intent = Intent(this, TabActivity::class.java)
                    startActivity(intent)
                    finish()
                }, 1000)
            }
        }
    }


    // creates and signs the user in as a google user
    fun googleSignup(completion: (Boolean) -> Unit)
    {
        Log.i(TAG, "google signup")
        // Without both a token and an email there is nothing to sign in with, so failure is
        // reported before any network call.
        if (googleToken==null || email==null)
        {
            completion(false)
            return
        }
        AuthenticationManager.validateEmail(this, email!!)
        {
            // A non-empty message means the email was rejected. The message is shown and the
            // activity closes without calling completion.
            if (it!="")
            {
                Log.i(TAG, "INVALID EMAIL $email")
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                finish()
            }
            else
            {
                // Got an ID token from Google. Use it to authenticate with Firebase.
                val firebaseCredential = GoogleAuthProvider.getCredential(googleToken, null)
                // The ID token is passed with a null access token. A success that still has no
                // user is reported as a failure.
                FirebaseAuth.getInstance().signInWithCredential(firebaseCredential)
                    .addOnSuccessListener {
                        if (it.user == null)
                        {
                            Log.i(TAG, "NULL USER")
                            completion(false)
                        }
                        else
                        {
                            Log.i(TAG, "GOOD USER")
                            completion(true)
                        }
                    }
                    .addOnFailureListener {
                        completion(false)
                    }
            }
        }
    }
    fun signupButton()
    {
        Log.i(TAG, "SIGNUP")
        val username = findViewById<EditText>(R.id.usernameField).text.toString()
        val screenName = findViewById<EditText>(R.id.screenNameField).text.toString()
        // The screen-name check is synchronous and cheap, so it runs before the progress bar
        // appears.
        if (!isScreenNameOk(screenName))
            return
        startProgressBar()
        isUsernameAvailable(username) {
            if (it)
            {
                // Only the Google path exists; for any other provider this branch does nothing.
                if (provider == "google")
                    googleSignup {
                        if (it)
                            completeSignup(username, screenName)
                        else
                        {
                            Toast.makeText(this, getString(R.string.signup_error), Toast.LENGTH_SHORT).show()
                            stopProgressBar()
                        }
                    }
            }
            else
            {
                stopProgressBar()
            }
        }
    }
}

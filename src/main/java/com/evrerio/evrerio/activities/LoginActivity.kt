/*
 * Signs a user in, either with email and password through Firebase Auth or with a Google account,
 * and shows a progress bar while a request is pending. Every creation first calls
 * AuthenticationManager.googleSignOut, then wires the sign-up, Google and forgot-password buttons.
 * A successful email login waits for PTGlobal.onInit, then makes TabActivity the root of a fresh
 * task. Google sign-in runs through startActivityForResult. onActivityResult passes the account to
 * AuthenticationManager.handleGoogleSSO, whose AuthResult decides the next screen or the error
 * toast.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.AuthResult
import com.evrerio.evrerio.AuthenticationManager
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.setupUI


class LoginActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var signupButton: TextView
    private val TAG = "LoginActivity"
    /**
     * Request code that onActivityResult matches to recognise the Google sign-in result.
     */
    private val RC_SIGN_IN = 1

    /**
     * The bar is made visible and clickable together; stopProgressBar reverses both.
     */
    fun startProgressBar() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar).isClickable = true
    }

    fun stopProgressBar() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.INVISIBLE
        findViewById<ProgressBar>(R.id.progressBar).isClickable = false
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Called before the layout is set, on every creation, including recreation from saved
        // state.
        AuthenticationManager.googleSignOut(this)
        setContentView(R.layout.activity_login)

        val constLayout: View = findViewById(R.id.loginConstraintLayout)
        setupUI(this, constLayout)

        signupButton = findViewById(R.id.signupButton)
        auth = FirebaseAuth.getInstance()

        // Sign-up simply finishes this activity, returning to whatever started it.
        signupButton.setOnClickListener{
            finish()
        }

        findViewById<SignInButton>(R.id.gsiButton).setOnClickListener{
            googleSignupButton()
        }

        // The forgot-password screen replaces this one, so Back from it does not come back here.
        findViewById<TextView>(R.id.forgotPassButton).setOnClickListener{
            val intent = Intent(this,ForgotPassActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    fun loginButton(view: View) {
        val email = findViewById<EditText>(R.id.emailField).text.toString()
        val password = findViewById<EditText>(R.id.passwordField).text.toString()
        // If either field is empty, nothing happens: no progress bar and no message.
        if (email != "" && password != "") {
            startProgressBar()
            // The complete listener runs on both success and failure, and the failure listener
            // also runs on failure. A failed login therefore stops the bar twice and shows two
            // toasts: the generic error and the exception message.
            auth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful)
                            // The progress bar stays visible until the onInit callback runs.
                            // CLEAR_TASK with NEW_TASK starts TabActivity in an emptied task, and
                            // finishAffinity closes this activity and any below it in the same
                            // affinity.
                            PTGlobal.onInit(this) {
                                val intent = Intent(this,TabActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                ActivityCompat.finishAffinity(this)
                            }
                        else {
                            stopProgressBar()
                            Toast.makeText(applicationContext, getString(R.string.login_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                    .addOnFailureListener{
                        stopProgressBar()
                        Toast.makeText(applicationContext,  it.localizedMessage, Toast.LENGTH_SHORT).show()
                        Log.i(TAG, it.localizedMessage)
                    }
        }
    }



    /**
     * Requesting an ID token for the default web client ID and the email lets the account be
     * handed on for Firebase authentication. A new client is built on each tap.
     */
    fun googleSignupButton() {
        startProgressBar()
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent = mGoogleSignInClient.signInIntent
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Results with any other request code get only the superclass handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // Google Sign In was successful, authenticate with Firebase
                val account = task.getResult(ApiException::class.java)!!

                // The progress bar is stopped before branching, so it is hidden for every
                // AuthResult. Any value without a branch below gets no further action.
                AuthenticationManager.handleGoogleSSO(this, account, false) {
                    //Callback method for progress bar
                    stopProgressBar()

                    when (it) {
                        // An account that still needs signing up goes to FirstPinActivity, and
                        // this screen closes.
                        AuthResult.SIGNUP_REQUIRED -> {
                            val intent = Intent(this,FirstPinActivity::class.java)
                            startActivity(intent)
                            finish()
                        }

                        AuthResult.WRONG_PROVIDER -> {
                            // The Google session is signed out before the wrong-provider message
                            // is shown.
                            AuthenticationManager.googleSignOut(this)
                            Toast.makeText(this, getString(R.string.wrong_provider), Toast.LENGTH_LONG).show()
                        }
                        AuthResult.LOGIN_ERROR -> {
                            Toast.makeText(this, getString(R.string.login_error), Toast.LENGTH_LONG).show()
                        }
                        AuthResult.SIGNUP_ERROR -> {
                            Toast.makeText(this, getString(R.string.signup_error), Toast.LENGTH_LONG).show()
                        }
                        AuthResult.UNKNOWN_ERROR -> {
                            Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
                        }
                    }
                }

            } catch (e: ApiException) {
                // Google Sign In failed, update UI appropriately
                Log.w(TAG, "Google sign in failed", e)
                // Failed Google sign-in shows the sign-up error string, even on this login screen.
                stopProgressBar()
                Toast.makeText(this, getString(R.string.signup_error), Toast.LENGTH_LONG).show()
            }

        }
    }
}

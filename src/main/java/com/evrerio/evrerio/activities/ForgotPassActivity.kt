/*
 * Sends a Firebase Authentication password-reset email to the typed address and reports the
 * outcome in a toast.
 */
package com.evrerio.evrerio.Activities

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.R
import kotlinx.android.synthetic.main.activity_forgot_pass.*

class ForgotPassActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_pass)

        resetButton.setOnClickListener {
            val emailField : EditText = findViewById(R.id.emailField)
            val email = emailField.text.toString()
            // Only a completely empty field is rejected, and silently; text made of spaces is not
            // trimmed and still goes to Firebase.
            if(email != "") {
                progressBar3.visibility = View.VISIBLE
                progressBar3.isClickable = true
                // The progress bar stays visible until this completion listener runs, which hides
                // it after success and failure alike.
                FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener {
                    if(it.isSuccessful) {
                        Toast.makeText(this, getString(R.string.password_reset_sent), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, getString(R.string.password_reset_error), Toast.LENGTH_SHORT).show()
                    }

                    progressBar3.visibility = View.GONE
                    progressBar3.isClickable = false
                }
            }
        }
    }

}

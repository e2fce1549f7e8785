/*
 * Shows a welcome screen that waits two seconds, then checks for a signed-in Firebase user. With
 * no user it opens LandingActivity. With a user it shows the welcome text and calls
 * PTGlobal.onInit. When onInit invokes its callback, the screen waits one more second and then
 * opens TabActivity. Both routes finish this activity.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R

class MainActivity : AppCompatActivity() {
    private val TAG = "MainActivity"

    fun updatePageForUser() {
        val auth = FirebaseAuth.getInstance()
        val user = auth.currentUser
        // With no signed-in user the app returns to landing, and finish() removes this screen so
        // Back does not lead here again.
        if (user == null) {
            //Go back to login page
            val myIntent = Intent(this, LandingActivity::class.java)
            startActivity(myIntent)
            finish()
        } else {
            Log.i(TAG, user.uid)
            val text = findViewById<TextView>(R.id.welcomeText) as TextView
            text.text = resources.getText(R.string.welcome)
            // TabActivity is started only from the callback passed to onInit, one second after
            // that callback runs.
            PTGlobal.onInit(this) {
                Handler().postDelayed(
                    {
                        val myIntent = Intent(this, TabActivity::class.java)
                        startActivity(myIntent)
                        finish()
                    }, 1000
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Handler().postDelayed(
            {
                // The activity may be destroyed during the two-second wait, and this check stops a
                // dead activity from starting another one.
                if (!isDestroyed) updatePageForUser()
            }, 2000

        )
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

}

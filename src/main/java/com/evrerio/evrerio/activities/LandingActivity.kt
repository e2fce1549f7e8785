/*
 * Onboarding screen that shows activity_landing, logs a "PinPlus_Shown" onboarding event on
 * creation, and leads either to FirstPinActivity or to LoginActivity.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evrerio.evrerio.AnalyticsManager
import com.evrerio.evrerio.R

/*
* On boarding activity page. */

class LandingActivity : AppCompatActivity() {
    private lateinit var startButton: Button
    private lateinit var loginButton: TextView

    /**
     * The (View) parameter matches the signature Android needs for onClick handlers named in a
     * layout; the view itself is unused.
     */
    fun startButton(view: View){
        startActivity(Intent(this, FirstPinActivity::class.java))
    }

    fun loginButton(view: View){
        startActivity(Intent(this, LoginActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)

        // Runs on every onCreate, so a recreated activity logs the event again.
        AnalyticsManager.onboarding(this, "PinPlus_Shown");

    }

}

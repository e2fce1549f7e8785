/*
 * Shows a single tap target that opens SydeNiaActivity with a "managerType" extra of
 * PinType.PLACEHOLDER and then finishes itself.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.evrerio.evrerio.PinType
import com.evrerio.evrerio.R

class FirstPinActivity : AppCompatActivity() {

    private val TAG = "FirstPin"

    private lateinit var pinPlus : ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_first_pin)

        pinPlus = findViewById(R.id.pinPlus)

        pinPlus.setOnClickListener {
            val intent = Intent(this, SydeNiaActivity::class.java)
            intent.putExtra("managerType", PinType.PLACEHOLDER)
            startActivity(intent)

            // Finishing removes this screen from the back stack, so Back from the next screen does
            // not return here.
            this@FirstPinActivity.finish()
        }
    }
}

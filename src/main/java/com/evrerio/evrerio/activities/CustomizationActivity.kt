/*
 * Shows the current image of one stored pin and lets the user crop a square picture that is
 * uploaded to Firebase Storage. onCreate builds a PTPin for the document gLocations/<user
 * ID>/pins/<placeID>, and that pin's listener hides the progress bar and reloads the image. The
 * image button needs camera and storage permissions. Once they are held the cropper opens, and
 * onActivityResult uploads the crop and records its time in Firestore.
 */
package com.evrerio.evrerio.Activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PTPin
import com.evrerio.evrerio.PinType
import com.evrerio.evrerio.R
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import kotlinx.android.synthetic.main.activity_customization.*

class CustomizationActivity : AppCompatActivity() {
    private lateinit var pin : PTPin

    private lateinit var placeID : String

    private val CHOOSER_PERMISSIONS_REQUEST_CODE = 7459

    // This array is checked both on button click and after the permission prompt returns.
    val necessaryPermissions : Array<String> = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    // Applies a color filter, then asks the pin for its image URL and has Picasso load it, showing
    // the placeholder until the image arrives.
    fun onPinChange() {
        pinImageView.setColorFilter(Color.parseColor("#77000000"))

        pin.getPinImage {
            url ->
            Picasso.get().load(url).placeholder(R.drawable.placeholder).into(pinImageView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customization)

        // A missing "placeID" extra makes the !! throw during onCreate.
        placeID = intent.getStringExtra("placeID")!!

        pin = PTPin(Firebase.firestore.collection("gLocations").document(PTGlobal.getUserManager(this).getUserID()).collection("pins").document(placeID), PinType.PIN)

        pin.registerListener("customize") { _, _, _ ->
            progressBar.isClickable = false
            progressBar.visibility = View.GONE
            onPinChange()

        }

        thumbnail_button.setOnClickListener {
            if (!PTGlobal.arePermissionsGranted(this@CustomizationActivity, necessaryPermissions)) {
                requestPermissions(necessaryPermissions, CHOOSER_PERMISSIONS_REQUEST_CODE)
            } else {
                // A 1:1 ratio forces a square crop; the result comes back through
                // onActivityResult.
                CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1, 1).start(this@CustomizationActivity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {

                val resultUri = result.getUri()

                val reference = Firebase.storage.reference
                // Every upload goes to the same <user ID>/profile.png path, and Firestore is
                // written only after the upload succeeds.
                reference.child(PTGlobal.getUserManager(this).getUserID()).child("profile.png").putFile(resultUri).addOnSuccessListener {
                    // The value is in seconds, not milliseconds: 5500 ms becomes 5.
                    Firebase.firestore.collection("storage").document(PTGlobal.getUserManager(this).getUserID()).collection("profile").document("profile").set(mapOf(
                            "dateUpdated" to System.currentTimeMillis()/1000
                    ))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Permissions are re-checked instead of reading grantResults, so the cropper opens only if
        // both are now held.
        if(PTGlobal.arePermissionsGranted(this@CustomizationActivity,necessaryPermissions)) {
            CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(1,1).start(this)
        }
    }
}

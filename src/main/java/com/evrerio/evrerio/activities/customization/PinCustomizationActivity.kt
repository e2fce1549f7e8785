/*
 * Lets a signed-in user edit one saved pin: its cover photo and two sharing switches. loadPin
 * binds the Firestore document gLocations/<userId>/pins/<placeId>. setupViews wires the controls,
 * and updateUi copies the pin's stored values into them, so each later switch change is written to
 * the Pin and committed at once. openImagePicker starts a photo pick, first gathering runtime
 * permissions on older Android and retrying from onRequestPermissionsResult. Either picker result
 * ends in uploadCoverPhoto, which stores a JPEG under the user's id.
 */
package com.evrerio.evrerio.activities.customization

import analytics.AnalyticsHolder
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.customization.PinCustomizationBase
import app.sync.firestore.SyncedDocument
import com.facebook.imagepipeline.nativecode.b_2
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Pin
import com.google.firebase.firestore.FirebaseFirestore
import helpers.bitmapFromURI
import com.squareup.picasso.Picasso
import app.ViewBindings
import java.io.ByteArrayInputStream
import java.time.Instant
import helpers.ScreenHelpers

class PinCustomizationActivity : PinCustomizationBase("PinCustomizationActivity") {

    /**
     * Returns null when there is no session or user id, so no document is bound.
     */
    override fun loadPin(): SyncedDocument? {
        val locations = FirebaseFirestore.getInstance().collection("gLocations")
        val userId = PTGlobal.instance?.session?.userId ?: return null
        return SyncedDocument(Pin::class.java, locations.document(userId).collection("pins").document(placeId), true, "ObjectManager")
    }

    override fun setupViews() {
        binding.containerPhoto.visibility = View.VISIBLE
        // The placeholder is scaled to at most 1280x1280 and cropped to fill; onlyScaleDown leaves
        // smaller images at their size. updateUi replaces it once the pin's own image resolves.
        Picasso.get().load(R.drawable.navigation_empty_pixabay).resize(1280, 1280).centerCrop()
            .onlyScaleDown().into(binding.photoView)
        binding.photoButton.setOnClickListener {
            openImagePicker()
        }
        binding.containerPrivacy.visibility = View.VISIBLE
        // Each switch sets its field and commits immediately. If the document is not a loaded Pin,
        // the field write is skipped but commit still runs.
        binding.imageSharingSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            (pin.document as Pin?)?.imageSharing = isChecked
            pin.commit(null, true)
        }
        binding.dateSharingSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            (pin.document as Pin?)?.dateSharing = isChecked
            pin.commit(null, true)
        }
        title = getString(R.string.edit_pin)
    }

    override fun updateUi() {
        // After the base update, the pin's image is looked up asynchronously, and an empty
        // resolved URI keeps the placeholder.
        super.updateUi()
        (pin.document as Pin?)?.getPinImageInternal { metadata ->
            metadata?.content_url?.let { url -> ViewBindings.resolveUri(url) { uri ->
                if (uri.isNotEmpty()) Picasso.get().load(uri).into(binding.photoView) } }
        }

        // Tints whichever image is shown with translucent black, on every update.
        binding.photoView.setColorFilter(Color.parseColor("#77000000"))
        binding.loadingView.visibility = View.GONE
        // Missing values count as shared. Assigning isChecked fires the setupViews listeners only
        // when the state changes, which writes the same value back and commits it.
        val shareImage = (pin.document as Pin?)?.imageSharing ?: true
        binding.imageSharingSwitch.isChecked = shareImage
        val shareDate = (pin.document as Pin?)?.dateSharing ?: true
        binding.dateSharingSwitch.isChecked = shareDate
    }

    override fun onPinUpdated() {
        PTGlobal.instance?.session?.pinManager?.removeById(placeId, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both launchers are registered here, before the activity starts, and both pass a picked
        // image to uploadCoverPhoto; a cancelled pick gives null and is only logged.
        mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { imageUri ->
            if (imageUri == null) {
                Log.i(logTag, "imageUri was null")
            } else {
                uploadCoverPhoto(imageUri)
            }
        }

        imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val imageUri = result.data?.data
            if (imageUri == null) {
                Log.i(logTag, "imageUri was null")
            } else {
                uploadCoverPhoto(imageUri)
            }
        }
    }

    /**
     * Stored name is "<placeId>_cover/img_<epochSecond>.jpg", e.g. placeId "abc" at second
     * 1700000000 gives "abc_cover/img_1700000000.jpg". Nothing is uploaded if the image cannot be read
     * or no user is signed in.
     */
    private fun uploadCoverPhoto(imageUri: Uri) {
        // Logged before any check, so the event is recorded even when nothing gets uploaded.
        AnalyticsHolder.logEvent(this, 1)
        val currentEpochSecond = Instant.now().epochSecond
        // Null when the URI cannot be read into a bitmap; otherwise the JPEG bytes are copied into
        // a new input stream for the upload.
        val outputStream = bitmapFromURI(imageUri, Bitmap.CompressFormat.JPEG)
        if (outputStream != null) {
            val userId = PTGlobal.instance?.session?.userId
            if (userId != null) {
                // Progress is only logged, and nothing here waits for the upload to finish.
                b_2.J().reference.child(userId).child("${placeId}_cover/img_$currentEpochSecond.jpg").putStream(ByteArrayInputStream(outputStream.toByteArray())).addOnProgressListener { progress ->
                    Log.i(logTag, "Progress: $progress")
                }.addOnSuccessListener {
                }
            }
        }
    }

    private val requiredPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    private var pendingLabel = ""
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker reopens only when all requiredPermissions are granted. requestCode and
        // grantResults are not read.
        if (ScreenHelpers.arePermissionsGranted(this, requiredPermissions)) {
            openImagePicker()
        }
    }

    private fun openImagePicker() {
        Log.i(logTag, "Opening Image Picker")
        // TIRAMISU is API 33; the system photo picker there needs no runtime permissions, so none
        // are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.i(logTag, "Opening Android 13 image picker")
            // Single-select, images only
            mediaPickerLauncher?.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            // Below API 33 the document picker opens only once all three are held; otherwise they
            // are requested and onRequestPermissionsResult retries.
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

            if (ScreenHelpers.arePermissionsGranted(this, permissions)) {
                Log.i(logTag, "Yes Permissions")
                // Limits the picker to openable image documents, one at a time.
                val intent2 = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "image/*"
                }
                imagePickerLauncher?.launch(intent2)
            } else {
                Log.i(logTag, "NO permissions")
                requestPermissions(permissions, 7459)
            }
        }
    }

    companion object {
        private const val MODE = 0
    }
}

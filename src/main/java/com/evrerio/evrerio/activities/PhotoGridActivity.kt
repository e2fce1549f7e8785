/*
 * Shows a two-column grid of PinPicture items from the Firestore collection
 * storage/{userID}/{placeID}, fed through a QueryList into a FireBindingAdapter. onCreate reads
 * both ids from the intent, builds the grid and shows extra controls only to the owner. It then
 * registers the two result launchers before openImagePicker may run for InitAction.
 * openImagePicker uses the media picker on Android 13 and later; on older versions it sends a
 * document intent gated by permissions and is re-entered from onRequestPermissionsResult.
 * uploadPhoto encodes one image as JPEG and puts it under user/place/timestamp.jpg.
 */
package com.evrerio.evrerio.activities

import analytics.AnalyticsHolder
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.l_2
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.facebook.imagepipeline.nativecode.b_2
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.dataclasses.PinPicture
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly as ImageOnlyType
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia as PickMediaContract
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import app.ui.binding.PagerBinding
import com.google.firebase.firestore.FirebaseFirestore
import helpers.bitmapFromURI
import androidx.viewbinding.ViewBindings.findChildViewById
import java.io.ByteArrayInputStream
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import helpers.ScreenHelpers
import app.photos.GridSpanLookup
import app.photos.PhotoBindingAction
import app.photos.PhotoGridClickListener
import app.photos.PhotoGridHandler
import app.photos.PhotoPickerResultCallback
import adapters.FireBindingAdapter
import app.sync.firestore.QueryList
import tasks.UploadContinuation

class PhotoGridActivity: BaseActivity() {

    @JvmField val tag = "PhotoGridActivity"

    companion object{
        const val DEFAULT_MODE = 0

        /**
         * Logs analytics event 3 before reading the image, so the event is recorded even when
         * nothing is uploaded.
         */
        @JvmStatic
        fun uploadPhoto(activity: PhotoGridActivity, uri: Uri) {


            // Uses UTC and microseconds, so names such as yyyy-MM-dd_HH:mm:ss_SSSSSS.jpg differ
            // unless two uploads fall in the same microsecond.
            val formatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss_SSSSSS").withZone(ZoneOffset.UTC)
            val formatDateTime: String = formatter.format(Instant.now())

            AnalyticsHolder.logEvent(activity, 3)

            val data = activity.bitmapFromURI(uri, Bitmap.CompressFormat.JPEG)
            // Nothing is uploaded when bitmapFromURI returns null, or when there is no instance,
            // session or userId.
            data?.let { d ->
                PTGlobal.instance?.session?.let { s ->
                    s.userId?.let { user ->
                        val userRef = b_2.J().reference.child(user)
                        // The path uses the session's user id, not activity.userID, under
                        // activity.placeID. That property is lateinit, so it must already be set
                        // by onCreate.
                        val placeRef = userRef.child(activity.placeID)
                        val imageRef = placeRef.child("$formatDateTime.jpg")
                        val uploadTask = imageRef.putStream(ByteArrayInputStream(d.toByteArray()))

                        // UploadContinuation receives the user id, activity, file timestamp and
                        // code 9 to continue the upload task.
                        uploadTask.continueWithTask(
                            UploadContinuation(user, activity, formatDateTime, 9)
                        )
                    }
                }

            }
        }
    }

    lateinit var binding: PagerBinding

    /**
     * Both stay null until onCreate registers them, and openImagePicker skips a null launcher.
     * permissionLauncher carries the ACTION_OPEN_DOCUMENT intent used before Android 13.
     */
    var imagePickerLauncher: androidx.activity.result.ActivityResultLauncher<PickVisualMediaRequest>? = null
    var permissionLauncher: androidx.activity.result.ActivityResultLauncher<Intent>? = null


    /**
     * Both are set from intent extras in onCreate, and reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userID: String
    lateinit var placeID: String

    /**
     * Also returns true when there is no instance, session or session userId, because userID never
     * equals null.
     */
    fun isNotOwner(): Boolean {
        return userID != PTGlobal.instance?.session?.userId
    }

    fun openImagePicker(){
        Log.i(tag, "Opening Image Picker")
        // Android 13 and later go straight to the picker with ImageOnlyType and need no runtime
        // permissions here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Log.i(tag, "Opening Android 13 image picker")
            imagePickerLauncher?.let { launcher ->
                val request = l_2()
                request.a = ImageOnlyType
                launcher.launch(PickVisualMediaRequest(request.a))
            }
        } else {
            val permissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            if (ScreenHelpers.arePermissionsGranted(
                    this,
                    permissions
                )
            ) {
                Log.i(tag, "Yes Permissions")
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                permissionLauncher?.launch(intent)
            } else {
                Log.i(tag, "NO permissions")
                // The answer comes back in onRequestPermissionsResult, which decides whether to
                // retry.
                requestPermissions(permissions, 7459)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492905, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131296568
        // Uses the same missingId pattern as the binding lookup: the id that failed is named in
        // the thrown message. rootLayout is passed twice to PagerBinding.
        binding = run {
            val titleView = findChildViewById<View>(view, missingId) ?: return@run null
            val rootLayout = view as ConstraintLayout
            missingId = 2131296980
            val firstText = findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131296981
            val pagerView = findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = 2131297240
            val secondText = findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131297242
            val thirdText = findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131297275
            val bottomBar = findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            PagerBinding(rootLayout, titleView, rootLayout, firstText, pagerView, secondText, thirdText, bottomBar)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.root)
        // A missing placeID or userID ends onCreate here. The grid, owner controls and launchers
        // are then never set up, and if placeID is missing, userID also stays uninitialized.
        placeID = intent.getStringExtra("placeID") ?: return
        userID = intent.getStringExtra("userID") ?: return
        val storageRef = FirebaseFirestore.getInstance().collection("storage")
        val userRef = storageRef.document(userID)
        val placeRef = userRef.collection(placeID)


        val photosManager = QueryList(
            PinPicture::class.java,
            placeRef,
            placeRef, "PhotosManager",
            true, null, 32
        )
        // Uses two spans per row; GridSpanLookup on photosManager decides how many spans each item
        // takes.
        val gridLayoutManager = GridLayoutManager(this, 2)

        gridLayoutManager.spanSizeLookup = GridSpanLookup(photosManager, 0)


        val recyclerView = binding.pagerView as RecyclerView
        recyclerView.layoutManager = gridLayoutManager

        recyclerView.adapter = FireBindingAdapter<PinPicture>(
            itemFactory = PhotoGridHandler(this@PhotoGridActivity, 0),
            emptyFactory = PhotoGridHandler(this@PhotoGridActivity, 1),
            manager = photosManager,
            showEmpty = true,
            tag = "PhotoGridAdapter",
            emptyBinder = PhotoGridHandler(this@PhotoGridActivity, 2),
            itemBinder = PhotoBindingAction(this@PhotoGridActivity, photosManager, recyclerView, 0)
        )

        // Only the owner sees the add button and the subtitle, and only the owner's add button gets
        // a click listener.
        if (isNotOwner()){
            binding.scrollView.visibility = View.GONE
            binding.subtitleView.visibility = View.GONE
        } else {
            binding.scrollView.visibility = View.VISIBLE
            binding.subtitleView.visibility = View.VISIBLE
            binding.scrollView.setOnClickListener(PhotoGridClickListener(this@PhotoGridActivity, 0))
        }

        // Registration happens in onCreate, before the activity starts, as androidx requires. It
        // must also precede the InitAction check below, because openImagePicker reads these
        // launchers.
        imagePickerLauncher = registerForActivityResult(PickMediaContract(), PhotoPickerResultCallback(this, 0) as ActivityResultCallback<List<Uri>>)
        permissionLauncher = registerForActivityResult(
            StartForResultContract(),
            PhotoPickerResultCallback(this, 1) as ActivityResultCallback<ActivityResult>
        )

        // The cast is to a non-null type, so a missing InitAction extra throws. Only ordinal 1
        // opens the picker right away.
        val initAction = intent.getSerializableExtra("InitAction") as PhotoGridActivityFirstAction
        if (initAction.ordinal == 1){
            openImagePicker()
        }

    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores requestCode and grantResults, and rechecks only write storage and camera before
        // calling openImagePicker again.
        val permissionString = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
        )
        Log.i(tag, "Permissuons result $permissions ${grantResults.map { it.toString() }}")
        if(ScreenHelpers.arePermissionsGranted(this, permissionString)){
            openImagePicker()
        }

    }


}

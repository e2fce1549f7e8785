/*
 * Shows one saved place: its header, a map bounded to the place's viewport with markers for its
 * sub-places, a carousel of visits and a carousel of the user's photos. onCreate reads the placeID
 * extra, then loads two pin records. allPin holds the shared location data that the map needs, and
 * pin is the user's own Firestore document, whose listener redraws the header. Picked photos go
 * through EasyImage, then the Compressor library, then Firebase Storage, and each one gets a
 * matching Firestore record in the collection that photosManager reads. Several actions first pass
 * through the purchase manager's paywall check, and only a true result lets them go on.
 */
package com.evrerio.evrerio.Activities

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.evrerio.evrerio.PTFilterManager
import com.evrerio.evrerio.PTFirestore
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PTMarkerManager
import com.evrerio.evrerio.PTPin
import com.evrerio.evrerio.PTVisit
import com.evrerio.evrerio.PinPicture
import com.evrerio.evrerio.PinType
import com.evrerio.evrerio.R
import com.evrerio.evrerio.SimplePTFirestoreCollectionManager
import com.evrerio.evrerio.UserCardsAdapter
import com.evrerio.evrerio.VisitHolder
import com.evrerio.evrerio.createPTAlert
import com.evrerio.evrerio.getFlagResource
import com.shopify.promises.Promise
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.launch

import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

/**
 * Serves as the map callback for the fragment's getMapAsync, so onMapReady runs only after allPin
 * has been set in onCreate.
 */
class PinDetailsActivity : AppCompatActivity(), OnMapReadyCallback {
    val TAG = "PinDetailsActivity"

    /**
     * Taken from the launching Intent; it names the pin document, the visit and place filters, and
     * the storage and Firestore folders for photos.
     */
    lateinit var placeID: String

    lateinit var mapFragment: WorkaroundMapFragment
    /**
     * Reads storage/<userID>/<placeID>, the same collection that the upload code in
     * onActivityResult writes to, so new pictures land in the photo carousel.
     */
    lateinit var photosManager: SimplePTFirestoreCollectionManager<PinPicture>
    /**
     * Comes from PTFirestore.getAllLocationsPin and supplies the viewport for the map and the
     * parent pin when adding a sub-place.
     */
    lateinit var allPin: PTPin
    /**
     * Built on gLocations/<userID>/pins/<placeID>; its wishlist flag decides whether the
     * mark-as-visited button is shown.
     */
    lateinit var pin: PTPin
    private lateinit var map: GoogleMap
    /**
     * Passed to requestPermissions in openImageSelector.
     */
    private val CHOOSER_PERMISSIONS_REQUEST_CODE = 7459
    private lateinit var easyImage: EasyImage
    private lateinit var visitManager: PTFilterManager<PTVisit>
    private lateinit var pinManager: PTFilterManager<PTPin>
    private var markerManager: PTMarkerManager? = null

    /**
     * Redraws the header from pin's current fields each time pin's listener fires.
     */
    fun onPinChange() {
        //Update top image
        pin.getPinImage { if (it != "") Picasso.get().load(it).into(findViewById<ImageView>(R.id.pinImageView)) }
        //Update header
        findViewById<TextView>(R.id.pinNameTV).text = pin.name
        findViewById<TextView>(R.id.pinCountryTV).text = pin.country
        findViewById<ImageView>(R.id.countryIV).setImageResource(getFlagResource(this, pin.iso))
        //Update button
        if (pin.wishlist) {
            findViewById<Button>(R.id.markAsVisitedButton).visibility = View.VISIBLE
            findViewById<Button>(R.id.markAsVisitedButton).isClickable = true
        } else {
            findViewById<Button>(R.id.markAsVisitedButton).visibility = View.GONE
            findViewById<Button>(R.id.markAsVisitedButton).isClickable = false
        }
    }

    /**
     * Restricts the camera to the place's viewport and shows markers for this place and its
     * sub-places.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        // viewport may be null; the camera is then left where it is.
        val bounds = allPin.viewport?.toLatLngBounds()
        map = googleMap
        //Parent pin manager, filtered to this place
        val parentManager = PTFilterManager(PTPin::class.java, PTGlobal.getUserManager(this).pinManager, "pindetails2", 0, mapOf("pinType" to PinType.PIN)) { pin: PTPin -> pin.placeID == placeID }
        markerManager = PTMarkerManager(
            applicationContext,
            map,
            pinManager,
            parentManager,
            true,
            false,
            false,
            false,
            5.0
        )
        //Fit to current pin and disallow scrolling beyond it
        val padding = 0 // offset from edges of the map in pixels

        // Sets the camera-target limit before the move, so the fitted view already lies inside the
        // allowed area.
        map.setLatLngBoundsForCameraTarget(bounds)
        if (bounds != null) map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))

        // When the fragment's listener fires, the scroll view stops intercepting touches, so a
        // drag moves the map and does not scroll the page.
        mapFragment.setListener {
            findViewById<ScrollView>(R.id.detailsScrollView)
                .requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * Both this page and the one below get only the placeID and load the place themselves.
     */
    fun openAddVisitPage() {
        val intent = Intent(this, AddVisitActivity::class.java)
        intent.putExtra("placeID", placeID)
        startActivity(intent)
    }

    fun openCustomizePage() {
        val intent = Intent(this, CustomizationActivity::class.java)
        intent.putExtra("placeID", placeID)
        startActivity(intent)
    }

    //Activity creator
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Built before anything else, because onActivityResult and the permission callback both
        // rely on easyImage being set.
        easyImage = EasyImage.Builder(this)
            .setChooserTitle(getString(R.string.select_pictures))
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .setCopyImagesToPublicGalleryFolder(false)
            .allowMultiple(true)
            .build()

        // The !! throws if the activity was started without a placeID extra.
        placeID = intent.getStringExtra("placeID")!!
        Log.i(TAG, "Created for placeID $placeID")

        // Must come before findFragmentById and every findViewById below, which look in this
        // layout.
        setContentView(R.layout.activity_pin_details)

        //Setup map fragment
        mapFragment = supportFragmentManager.findFragmentById(R.id.map) as WorkaroundMapFragment


        // Loads asynchronously; if no pin is found the activity closes, so allPin, the map and pin
        // are set only on success.
        PTFirestore.getAllLocationsPin(placeID) { foundPin ->
            if (foundPin == null) {
                Log.e(TAG, "No pin for place ID $placeID")
                finish()
                return@getAllLocationsPin
            }
            // allPin is set before getMapAsync, because onMapReady reads allPin.viewport.
            allPin = foundPin
            mapFragment.getMapAsync(this)

            pin = PTPin(Firebase.firestore.collection("gLocations").document(PTGlobal.getUserManager(this).userID).collection("pins").document(placeID), PinType.PIN)

            // The first event hides the progress bar; each event then refreshes the header through
            // onPinChange.
            pin.registerListener("PinDetails") { _, _, _ ->
                findViewById<ProgressBar>(R.id.progressBar).isClickable = false
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                onPinChange()
            }
        }

        // Shows only the user's visits whose placeID matches this place.
        visitManager = PTFilterManager(PTVisit::class.java, PTGlobal.getUserManager(this).visitManager, "visit$placeID") { p -> p.placeID == placeID }
        // Holds the sub-places whose parentPlaceID is this place; the fourth argument is 3 when
        // the user manager limits sub-pins, and 0 otherwise.
        pinManager = PTFilterManager(PTPin::class.java, PTGlobal.getUserManager(this).placeManager, "place_$placeID", if (PTGlobal.getUserManager(this).limitSubpins()) 3 else 0, mapOf("pinType" to PinType.PLACE)) { pin -> pin.parentPlaceID == placeID }



        photosManager = SimplePTFirestoreCollectionManager(PinPicture::class.java, Firebase.firestore.collection("storage").document(PTGlobal.getUserManager(this).userID).collection(placeID))

        //Visit adapter
        findViewById<RecyclerView>(R.id.visitsRV).apply {
            layoutManager = LinearLayoutManager(this@PinDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            // Deleting asks for confirmation, then deletes by DBID through the user's full
            // visitManager and not through the filtered view.
            adapter = VisitHolder.VisitAdapter(visitManager, placeID, true, { openAddVisitPage() }, null, delete = { p,_ -> createPTAlert(
                this@PinDetailsActivity,"Are you sure you want to delete this visit?",
                {PTGlobal.getUserManager(this@PinDetailsActivity).visitManager.delete(p.DBID)}
            ) })
        }

        //Image adapter
        findViewById<RecyclerView>(R.id.photosRV).apply{
            layoutManager = LinearLayoutManager(this@PinDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = UserCardsAdapter(photosManager, "PhotoCarousel", 4, true, R.drawable.add_photo, getString(
                R.string.empty_photo_text), { openImageSelector() }, add = { openImageSelector() }, deleteOption = true, onCardClick = {
                _, i ->
                if (!PTGlobal.getPurchaseManager(this@PinDetailsActivity).presentPaywall(this@PinDetailsActivity)) return@UserCardsAdapter //Return if paywall presented

                Promise.all(photosManager.all.map { it.image }).whenComplete({
                    StfalconImageViewer.Builder<String>(context, it, { view, path ->
                        Picasso.get().load(path).into(view)
                    })
                    .withStartPosition(i)
                    .show()
                }, {
                    Toast.makeText(this@PinDetailsActivity, "Couldn't load photos", Toast.LENGTH_SHORT).show()
                })
            }, options = mutableMapOf("blur" to false)
            )
        }


        findViewById<LinearLayout>(R.id.addVisitsButton).setOnClickListener {
            openAddVisitPage()
        }
        findViewById<LinearLayout>(R.id.addPhotosButton).setOnClickListener {
            openImageSelector()
        }
        findViewById<LinearLayout>(R.id.customizeButton).setOnClickListener {
            openCustomizePage()
        }
        findViewById<LinearLayout>(R.id.addPlaceButton).setOnClickListener {
            // The second argument is true when the user manager says this pin cannot take another
            // sub-pin; the new-place screen opens only when presentPaywall returns true.
            if (PTGlobal.getPurchaseManager(this@PinDetailsActivity).presentPaywall(this@PinDetailsActivity, !PTGlobal.getUserManager(this@PinDetailsActivity).canSubpin(pin)))
                startActivity(Intent(this@PinDetailsActivity, SydeNiaActivity::class.java).also {
                    // Asks the next screen for a PLACE whose parent is allPin.
                    it.putExtra("managerType", PinType.PLACE)
                    it.putExtra("parentPin", allPin)
                })

        }
        findViewById<TextView>(R.id.viewAllTV).setOnClickListener{
            startActivity(Intent(this, ListActivity::class.java).also {
                it.putExtra("placeID", placeID)
            })
        }
        findViewById<ImageView>(R.id.deleteButton).setOnClickListener {
            // After the alert is confirmed, the pin is removed by placeID and this page closes.
            createPTAlert(this, getString(R.string.remove_pin_prompt), { PTGlobal.getUserManager(this).pinManager.removeByDBID(placeID); finish() })
        }
        findViewById<Button>(R.id.markAsVisitedButton).setOnClickListener {
            Log.i(TAG, "SETTING <VISITED>")
            // The merge set changes only the wishlist field and keeps the rest of the document.
            Firebase.firestore.collection("gLocations").document(PTGlobal.getUserManager(this).userID).collection("pins").document(placeID).set(mapOf("wishlist" to false), SetOptions.merge())
        }
        findViewById<ImageView>(R.id.shareButton).setOnClickListener {
            // The share text is filled in from the pin name, the user ID and the placeID.
            PTGlobal.shareText(this, getString(R.string.share_interactive_map_for_place, pin.name, PTGlobal.getUserManager(this).userID, placeID))
        }
        findViewById<TextView>(R.id.viewAllPhotosTV).setOnClickListener {
            if (PTGlobal.getPurchaseManager(this).presentPaywall(this)) {
                startActivity(Intent(this, PhotoGridActivity::class.java).also {
                    it.putExtra("placeID", placeID)
                })
            }
        }
    }


    /**
     * Starts at EPOCH, so the first call to nextPictureInstant always takes the current time.
     */
    private var lastPictureInstant: Instant = Instant.EPOCH

    /**
     * Returns the current time, or the last value plus 1000 ns (one microsecond, the smallest unit
     * the ID pattern prints) when the clock has not moved past it. For example, if last was
     * …:00.000005 and now reads the same instant, it returns …:00.000006.
     */
    private fun nextPictureInstant(): Instant {
        var now = Instant.now()
        if (!now.isAfter(lastPictureInstant)) now = lastPictureInstant.plusNanos(1000)
        lastPictureInstant = now
        return now
    }

    //Functions for photo selector
    fun openImageSelector() {
        // Checks the paywall first, then makes sure CAMERA and WRITE_EXTERNAL_STORAGE are granted
        // before it opens the chooser.
        if (!PTGlobal.getPurchaseManager(this).presentPaywall(this)) return //Return if paywall presented
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (PTGlobal.arePermissionsGranted(this, permissions)) {
            easyImage.openChooser(this)
        }
        else requestPermissions(
            permissions,
            CHOOSER_PERMISSIONS_REQUEST_CODE
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to EasyImage, which calls one of the three callbacks below.
        easyImage.handleActivityResult(requestCode, resultCode, data, this, object: DefaultCallback() {
            override fun onMediaFilesPicked(imageFiles: Array<out MediaFile>, source: MediaSource) {
                Toast.makeText(this@PinDetailsActivity, getString(R.string.uploading_images), Toast.LENGTH_SHORT).show()
                //Upload each image as new photo to database
                for (p in imageFiles) {
                    // Each file gets its own coroutine tied to the activity's lifecycle, so the
                    // compression and upload are cancelled if the activity is destroyed.
                    lifecycleScope.launch {
                        // This ID names both the uploaded file and its Firestore record, so the
                        // two stay paired. It is a UTC timestamp down to microseconds, moved
                        // forward when needed so that every picked file gets its own ID.
                        val pictureID = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss_SSSSSS").withZone(ZoneOffset.UTC).format(nextPictureInstant())
                        // Scales each picture to a width of 640 px at quality 60 before upload.
                        val compressedImageFile = Compressor.compress(this@PinDetailsActivity, p.file) {
                            default(width = 640, quality = 60)
                        }
                        // Stores the file at <userID>/<placeID>/<pictureID>.jpg; the Firestore
                        // record's name below leaves out the userID part.
                        Firebase.storage.reference
                            .child(PTGlobal.getUserManager(this@PinDetailsActivity).userID)
                            .child(placeID)
                            .child("$pictureID.jpg")
                            .putFile(Uri.fromFile(compressedImageFile))
                            .continueWithTask { task ->
                                // Skip the database record if the upload failed
                                if (!task.isSuccessful) {
                                    return@continueWithTask null
                                }
                                Log.i(TAG, "SETTING <PIN IMAGES>")
                                // Record the uploaded picture in the database
                                Firebase.firestore.collection("storage").document(
                                    PTGlobal.getUserManager(this@PinDetailsActivity).userID
                                ).collection(placeID).document(pictureID).set(
                                    mapOf(
                                        "dateUpdated" to System.currentTimeMillis(),
                                        "name" to "/$placeID/$pictureID.jpg"
                                    )
                                )
                            }
                    }
                }
            }

            // Errors are only printed; nothing is uploaded and no message is shown.
            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                //Some error handling
                error.printStackTrace()
            }

            // Cancelling the chooser does nothing.
            override fun onCanceled(source: MediaSource) {
            }
        })
    }

    /**
     * Does not look at requestCode or grantResults; it checks the two permissions again itself.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The order of the permissions does not matter here; the chooser opens only if both are
        // now granted.
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        if (PTGlobal.arePermissionsGranted(this, permissions))
            easyImage.openChooser(this)
    }
}

package com.evrerio.evrerio.activities.PinBottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.listeners.UserManager
import app.map.MarkerManagerSpec
import app.pin.listeners.PinPlacesCountsAdder
import app.pin.listeners.PinPlacesDetailsLoader
import app.pin.listeners.PinPlacesClickListener
import app.pin.listeners.PinPlacesMapSetup
import app.sync.firestore.DataManager
import app.ui.sheet.BaseSheetFragment
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.WorkaroundMapFragment
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinBottomSheetType

/**
 * The place part of the pin-details sheet: a small map with the shown place and, below it, its
 * statistics (pin counts for DETAILS, the place's facts for DISCOVER) and the button to the list of its places.
 */
class PinPlacesFragment : BaseSheetFragment() {
    @JvmField val logTag = "PinPlacesFragment"
    /** The pin shown in the sheet, and the place as everybody sees it. */
    @JvmField var pin: Pin? = null
    @JvmField var discoverPin: Pin? = null
    val currentPin: Pin? get() = pin
    @JvmField var sheetType: PinBottomSheetType = PinBottomSheetType.DETAILS
    @JvmField var visible = false
    /** The session whose pins the sheet shows. */
    @JvmField var session: UserManager? = PTGlobal.instance?.session
    /** The shown place's entries in the session's pin counts. */
    @JvmField var mapManager: DataManager<Pin>? = null
    lateinit var mapFragment: WorkaroundMapFragment
    @JvmField var mapReady = false
    @JvmField val detailsMarkerId = View.generateViewId()
    @JvmField val discoverMarkerId = View.generateViewId()
    lateinit var binding: Views

    class Views(context: android.content.Context) {
        @JvmField val root = NestedScrollView(context).apply { id = R.id.pin_places_list }
        @JvmField val mapContainer = FragmentContainerView(context).apply { id = View.generateViewId() }
        @JvmField val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        @JvmField val viewPlaces = Button(context).apply { id = R.id.viewPlacesButton; setText(R.string.view_places) }

        init {
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            column.addView(mapContainer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600))
            column.addView(container)
            column.addView(viewPlaces)
            root.addView(column)
        }
    }

    override fun tagName(): String = logTag

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Views(requireContext())
        mapFragment = WorkaroundMapFragment()
        return binding.root
    }

    /** The map goes into its container once this fragment's view exists. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction().replace(binding.mapContainer.id, mapFragment).commitNow()
        binding.viewPlaces.setOnClickListener(PinPlacesClickListener(this, 1))
    }

    /** The map the sheet draws on. */
    fun getLifecycleOwner(): GoogleMap = requireMap()

    fun isSessionMismatch(): Boolean = session?.userId != PTGlobal.instance?.session?.userId

    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        launchJob(PinPlacesMapSetup(this, null))
    }

    fun applySheetType(type: PinBottomSheetType) {
        sheetType = type
        visible = type == PinBottomSheetType.DETAILS || type == PinBottomSheetType.DISCOVER
        refreshView()
    }

    /** Marker and statistics for the current sheet type, once the map is set up. */
    fun refreshView() {
        if (!mapReady || view == null) return
        requireMap().clear()
        when (sheetType) {
            PinBottomSheetType.DISCOVER -> {
                showDiscoverPin()
                launchJob(PinPlacesDetailsLoader(this, null))
            }
            PinBottomSheetType.DETAILS -> {
                showParentPin()
                showPlaces()
                launchJob(PinPlacesCountsAdder(this, null))
            }
            else -> {}
        }
    }

    /** The user's places under the shown pin (mapManager) get their markers on the map. */
    fun showPlaces() {
        val places = mapManager ?: return
        markerManager?.replaceSpecs(listOf(MarkerManagerSpec("placeMM", places, 0.0, 0.0, true, true, true)))
    }

    fun showDiscoverPin() = showOnMap(discoverPin)

    fun showParentPin() = showOnMap(pin)

    private fun showOnMap(shown: Pin?) {
        val place = shown ?: return
        val map = map ?: return
        val position = LatLng(place.lat, place.long)
        map.addMarker(MarkerOptions().position(position).title(place.name))
        map.moveCamera(CameraUpdateFactory.newLatLng(position))
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchJob(job: Any) {
        lifecycleScope.launch(block = job as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        @JvmField val DEFAULT_SHEET_VALUE = 0
    }
}

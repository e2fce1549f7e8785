package app.ui.sheet

import android.Manifest
import android.location.Location

import androidx.fragment.app.Fragment

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

import app.map.PinMarkerManager
import com.evrerio.evrerio.dataclasses.Profile

/**
 * A fragment that shows a map under a bottom sheet: it keeps the map once it is ready, the
 * marker manager the subclass builds on it, and a location client for "my location".
 */
abstract class BaseSheetFragment : Fragment(), OnMapReadyCallback {
    var map: GoogleMap? = null
    @JvmField var markerManager: PinMarkerManager? = null
    var locationClient: FusedLocationProviderClient? = null

    /** Asked for when neither location permission is granted. */
    val permissions: List<String> =
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    open fun tagName(): String = "BaseSheetFragment"

    open fun isSearchEnabled(): Boolean = false

    fun requireMap(): GoogleMap = map ?: throw IllegalStateException("Fragment ${tagName()} has no map yet.")

    fun requireMarkerManager(): PinMarkerManager =
        markerManager ?: throw IllegalStateException("Fragment ${tagName()} has no marker manager yet.")

    override fun onMapReady(map: GoogleMap) {
        this.map = map
    }

    /** The profile of the shown map changed. */
    open fun applyProfile(profile: Profile) {}

    /** The last known location, read for "my location" (null when unknown). */
    open fun o(location: Location?) {}
}

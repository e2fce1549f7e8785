/*
 * Shows a map beside a results list and turns map gestures into place searches. A tap on a point
 * of interest fetches locations by place id, while a long press or a new device location runs a
 * SearchEngine search by coordinates. Results come back through onResults, fill pins and go to
 * showPins. showPins hides the progress bar, loads the sorted list and hands the map to
 * MapUiRunnable. onCreateView builds the binding and the adapter, then onViewCreated creates the
 * MapView and asks for the map, and onMapReady wires the listeners. The lifecycle callbacks
 * forward each event to the MapView.
 */
package app.pinlist

import android.location.Location
import android.os.Bundle
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsHolder
import app.handlers.ViewClickListener
import app.ui.bind.ContextHolder as PinInfoWindowAdapter
import app.map.ActionDispatcher
import app.map.SearchManager
import app.map.SearchMapLambda
import app.ui.mapsettings.FirestoreLocations
import app.search.SearchEngine
import app.search.SearchListener
import app.search.SearchSource
import app.dispatch.RunnableDispatcher as MapUiRunnable
import app.ui.binding.MultiViewBinding
import app.ui.sheet.BaseSheetFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PointOfInterest
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.sydenia.SydeNia3
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.Profile
import adapters.FireBindingAdapter as FireBindingRecyclerViewAdapter
import com.google.android.gms.location.LocationServices
import id.g_2

/**
 * Map callbacks arrive through the GoogleMap listeners and search results through SearchListener. pins
 * holds what both the map and the list show.
 */
class SearchMapFragment : BaseSheetFragment(), GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapLongClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnPoiClickListener, GoogleMap.OnInfoWindowLongClickListener, SearchListener {
    /**
     * Assigned only in onCreateView, once every required view has been found. The methods that use
     * binding!! therefore depend on onCreateView having run, while the lifecycle forwarders use ?.
     * and skip the call when it is null.
     */
    var binding: MultiViewBinding? = null
    val logTag: String = "SearchMapFragment2"
    val searchEnabled: Boolean = true
    var results: List<Any> = emptyList()
    /**
     * Replaced as a whole by onResults and by SearchResultsLambda.onPin. Read by showPins and by
     * ProgressRunnable kind 2.
     */
    var pins: List<Pin> = emptyList()

    /**
     * Shows the marker's info window and jumps the camera, without animation, to the marker's
     * position. Returning true marks the click as handled, so the map's default marker behaviour
     * does not also run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        try {
            marker.showInfoWindow()
        } catch (e: RemoteException) {
            // RemoteException is checked, so it is rethrown wrapped as an unchecked exception out
            // of the listener.
            throw RuntimeException(e)
        }
        requireMap().moveCamera(CameraUpdateFactory.newLatLng(marker.position))
        return true
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Markers whose tag is not a Pin are ignored. The sheet opens only when the host activity
        // is SydeNia3.
        val pin = marker.tag as? Pin ?: return
        val activity = requireActivity()
        (activity as? SydeNia3)?.showBottomSheet(pin, true)
    }

    /**
     * A long press on an info window acts exactly like a click.
     */
    override fun onInfoWindowLongClick(marker: Marker) = onInfoWindowClick(marker)

    override fun onPoiClick(poi: PointOfInterest) {
        // Kind 0 makes the progress bar visible before the location fetch starts.
        requireActivity().runOnUiThread(ProgressRunnable(this, 0))
        val bundle = Bundle()
        AnalyticsHolder.analytics?.logEvent("Search_Tap_POI", bundle)
        val placeId = poi.placeId
        Log.i(logTag, "Clicked placeID $placeId")
        val db = SearchManager.db
        // Kind 6 falls to SearchResultsLambda.onPin, which replaces pins with a single valid pin
        // or shows the error toast.
        val onPin = SearchResultsLambda(this, 6)
        FirestoreLocations.fetchAllLocations(placeId, androidx.lifecycle.CallbackDispatcher(4, placeId, onPin))
    }

    override fun onMapLongClick(latLng: LatLng) {
        val bundle = Bundle()
        bundle.putDouble("lat", latLng.latitude)
        bundle.putDouble("long", latLng.longitude)
        AnalyticsHolder.analytics?.logEvent("Search_Pin_Drop", bundle)
        requireActivity().runOnUiThread(ProgressRunnable(this, 1))
        // The running search is cancelled and this fragment set as listener before the new search,
        // so its results come through onResults.
        SearchEngine.INSTANCE.cancel()
        SearchEngine.INSTANCE.listener = this
        SearchEngine.INSTANCE.searchByLatLng(latLng)
    }

    override fun onMapClick(latLng: LatLng) {
    }

    override fun onCameraMoveStarted(reason: Int) {
    }

    /**
     * Only DROP and POI results are taken; a null or any other source returns without touching
     * pins. Every accepted call replaces pins, whether finished is true or not.
     */
    override fun onResults(foundPins: List<*>, finished: Boolean, source: SearchSource?) {
        if (source != SearchSource.DROP && source != SearchSource.POI) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        pins = foundPins as List<Pin>
        requireActivity().runOnUiThread(MapUiRunnable(18, this, foundPins))
        showPins()
    }

    /**
     * Listeners are registered once the map exists. The map style is applied only when the
     * session's profile document is a Profile. The final showPins draws any pins that arrived
     * before the map was ready.
     */
    override fun onMapReady(map: GoogleMap) {
        super.onMapReady(map)
        map.setOnMarkerClickListener(this)
        val context = requireContext()
        map.setInfoWindowAdapter(PinInfoWindowAdapter(context))
        (PTGlobal.instance?.session?.profileManager?.document as Profile?)?.let { map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, it.mapStyle.getSearchJSONResource())) }
        map.setOnInfoWindowClickListener(this)
        map.setOnMapClickListener(this)
        map.setOnMapLongClickListener(this)
        map.setOnCameraMoveStartedListener(this)
        // The camera starts at latitude 0, longitude 0.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(0.0, 0.0)))
        map.setOnPoiClickListener(this)
        map.setOnInfoWindowLongClickListener(this)
        showPins()
    }

    /**
     * The fragment becomes the search listener even when location is null. For a non-null
     * location, all map markers are cleared and a search runs around that point.
     */
    override fun o(location: Location?) {
        SearchEngine.INSTANCE.listener = this
        if (location == null) {
            return
        }
        requireMap().clear()
        SearchEngine.INSTANCE.searchByLatLng(LatLng(location.latitude, location.longitude))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Looks up each required view in turn. missingId always holds the ID of the lookup just
     * attempted, so if a lookup returns null, the exception at the end names that first missing
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.map_picker_2, container, false)
        var missingId = 2131296720
        val imageView = g_2.h(view, 2131296720) as ImageView?
        if (imageView != null) {
            missingId = 2131296809
            val layout = g_2.h(view, 2131296809) as ConstraintLayout?
            if (layout != null) {
                missingId = 2131296819
                val cardView = g_2.h(view, 2131296819) as CardView?
                if (cardView != null) {
                    missingId = 2131296831
                    val mapView = g_2.h(view, 2131296831) as MapView?
                    if (mapView != null) {
                        missingId = 2131297040
                        val progressBar = g_2.h(view, 2131297040) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131297059
                            val recyclerView = g_2.h(view, 2131297059) as RecyclerView?
                            if (recyclerView != null) {
                                val root = view as FrameLayout
                                binding = MultiViewBinding(root, imageView, layout, cardView, mapView, progressBar, recyclerView)
                                // The adapter below uses kinds 0–2 to inflate rows and kinds 3–4
                                // to bind them.
                                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                                val inflateInfoRow = SearchResultsLambda(this, 0)
                                val inflateItem = SearchResultsLambda(this, 1)
                                val inflateLast = SearchResultsLambda(this, 2)
                                val scrollCallback = androidx.lifecycle.CallbackDispatcher(9, recyclerView, this)
                                val bindLast = SearchResultsLambda(this, 3)
                                val bindItem = SearchResultsLambda(this, 4)
                                val action = ActionDispatcher(6, this, recyclerView)
                                recyclerView.adapter = FireBindingRecyclerViewAdapter<Pin>(
                                    inflateInfoRow, inflateItem, inflateLast, null, "SearchResultsAdapter", null, 0, true,
                                    true, false, false, scrollCallback, bindLast, bindItem, action, "SearchResultsAdapter"
                                )
                                // The pin manager listener, keyed "mapFragment2", redraws the
                                // whole list through kind 5. onDestroyView removes it with the
                                // same key.
                                PTGlobal.instance?.session?.pinManager?.addListener("mapFragment2", SearchResultsLambda(this, 5))
                                val activity = requireActivity()
                                locationClient = LocationServices.getFusedLocationProviderClient(activity)
                                // rootView is the same inflated FrameLayout, now returned as the
                                // fragment's view.
                                return binding!!.rootView as FrameLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * MapView must be handed the host's lifecycle events itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The shared SearchEngine is cancelled here as well as in onPause.
        SearchEngine.INSTANCE.cancel()
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            mapView.onDestroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These keys match the listeners added in onCreateView and onViewCreated.
        PTGlobal.instance?.session?.pinManager?.removeListener("mapFragment2")
        PTGlobal.instance?.session?.removeListener("searchMapFragment2")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            mapView.onLowMemory()
        }
    }

    override fun onPause() {
        super.onPause()
        SearchEngine.INSTANCE.cancel()
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            mapView.onPause()
        }
    }

    override fun onResume() {
        // The MapView is resumed before super.onResume, the reverse of onPause, where super runs
        // first.
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            mapView.onResume()
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            // The MapView writes its state into the same bundle the fragment saves, which
            // onViewCreated later hands back to mapView.onCreate.
            mapView.onSaveInstanceState(outState)
        }
    }

    override fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(logTag, "View Created")
        // binding!! cannot fail here, because onCreateView either sets binding or throws.
        val mapView = binding!!.secondView as MapView
        // The map view may touch the disk while it is created.
        val threadPolicy = StrictMode.getThreadPolicy()
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
        try {
            mapView.onCreate(savedInstanceState)
        } finally {
            // The earlier thread policy is restored in finally, even if onCreate throws.
            StrictMode.setThreadPolicy(threadPolicy)
        }
        val asyncMapView = binding!!.secondView as MapView
        // The map arrives later through onMapReady on this fragment.
        asyncMapView.getMapAsync(this)
        (binding!!.firstView as CardView).setOnClickListener(ViewClickListener(this, 9))
        // The session listener, keyed "searchMapFragment2", is removed in onDestroyView.
        PTGlobal.instance?.session?.addListener("searchMapFragment2", SearchMapLambda(this, 7))
    }

    /**
     * runOnUiThread runs at once when already on the UI thread, and otherwise posts. Kind 2 is
     * requested even for an empty list, so the bar is hidden and the list reloaded every time, but
     * the map is handed on only when there are pins.
     */
    fun showPins() {
        requireActivity().runOnUiThread(ProgressRunnable(this, 2))
        Log.i(logTag, "ON PINS $pins")
        if (pins.isEmpty()) {
            Log.i(logTag, "No pins")
            return
        }
        Log.i(logTag, "RES $pins")
        val map = requireMap()
        requireActivity().runOnUiThread(MapUiRunnable(19, this, map))
    }

    companion object {
        @JvmField
        val defaultIndex: Int = 0
    }
}

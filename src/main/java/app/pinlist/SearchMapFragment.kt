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
import app.analytics.AnalyticsHolder
import app.handlers.ViewClickListener
import app.infowindow.PinInfoWindowAdapter
import app.map.ActionDispatcher
import app.map.SearchManager
import app.map.SearchMapLambda
import app.ui.mapsettings.FirestoreLocations
import app.search.SearchEngine
import app.search.SearchListener
import app.search.SearchSource
import app.tasks.MapUiRunnable
import app.ui.binding.MultiViewBinding
import app.ui.sheet.BaseSheetFragment
import com.google.android.gms.internal.maps.zza
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.sydenia.SydeNia3
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.ptkit.ui.FireBindingRecyclerViewAdapter
import id.g_2

/**
 * Map callbacks arrive through the v5 interfaces and search results through SearchListener. pins
 * holds what both the map and the list show.
 */
class SearchMapFragment : BaseSheetFragment(), v5.c_2, v5.f_2, v5.e_2, v5.d_2, v5.a_2, v5.g_2, v5.b_2, SearchListener {
    var binding: MultiViewBinding? = null
    override val logTag: String = "SearchMapFragment2"
    val searchEnabled: Boolean = true
    var results: List<Pin> = emptyList()
    var pins: List<Pin> = emptyList()

    override fun b(marker: x5.f_2): Boolean {
        // A RemoteException from the map service is rethrown wrapped in u_2.
        try {
            marker.a.zzD()
        } catch (e: RemoteException) {
            throw androidx.fragment.app.u_2(e)
        }
        requireMap().g(kotlin.jvm.internal.u_2.o(marker.a()))
        return true
    }

    override fun d(marker: x5.f_2) {
        // Markers whose tag is not a Pin are ignored. The sheet opens only when the host activity
        // is SydeNia3.
        val pin = marker.b() as? Pin ?: return
        val activity = requireActivity()
        (activity as? SydeNia3)?.showBottomSheet(pin, true)
    }

    override fun e(poi: x5.k_2) {
        // The progress bar is shown before the lookup starts. The result arrives later in
        // SearchResultsLambda kind 6, which either shows the pin or the error.
        requireActivity().runOnUiThread(ProgressRunnable(this, 0))
        val bundle = Bundle()
        AnalyticsHolder.Analytics?.logEvent("Search_Tap_POI", bundle)
        val placeId = poi.b
        Log.i(logTag, "Clicked placeID $placeId")
        val db = SearchManager.db
        val onPin = SearchResultsLambda(this, 6)
        FirestoreLocations.fetchAllLocations(placeId, androidx.lifecycle.x0_2(4, placeId, onPin))
    }

    override fun g(latLng: LatLng) {
        val bundle = Bundle()
        bundle.putDouble("lat", latLng.latitude)
        bundle.putDouble("long", latLng.longitude)
        AnalyticsHolder.Analytics?.logEvent("Search_Pin_Drop", bundle)
        requireActivity().runOnUiThread(ProgressRunnable(this, 1))
        // The running search is cancelled before this fragment takes over the listener, so the
        // earlier search stops before this one starts. Results come back through onSearchResults.
        SearchEngine.cancel()
        SearchEngine.listener = this
        SearchEngine.searchByLatLng(latLng)
    }

    override fun h(latLng: LatLng) {
    }

    override fun onSearchResults(foundPins: List<Pin>, finished: Boolean, source: SearchSource?) {
        // Only drop and POI results are shown; any other source, null included, is ignored. Each
        // call replaces pins, so batches are never merged.
        if (source != SearchSource.DROP && source != SearchSource.POI) {
            return
        }
        // pins must be set before showPins, which reads it.
        pins = foundPins
        requireActivity().runOnUiThread(MapUiRunnable(18, this, foundPins))
        showPins()
    }

    /**
     * Called once the map is ready. All listeners are attached before the camera is placed at
     * LatLng(0.0, 0.0), and pins are drawn last.
     */
    override fun j(map: ca.u_2) {
        super.j(map)
        map.B(this)
        val context = requireContext()
        map.w(PinInfoWindowAdapter(context))
        map.y(this)
        map.A(this)
        map.z(this)
        // Registers this fragment on the map delegate through a raw binder transaction.
        try {
            // Throws ClassCastException if the map delegate is not a w5.m_2.
            val delegate: zza = map.b as w5.m_2
            val listener = v5.y_2(this)
            val parcel = delegate.zza()
            zzc.zze(parcel, listener)
            delegate.zzc(96, parcel)
        } catch (e: RemoteException) {
            throw androidx.fragment.app.u_2(e)
        }
        map.g(kotlin.jvm.internal.u_2.o(LatLng(0.0, 0.0)))
        map.C(this)
        try {
            val delegate: zza = map.b as w5.m_2
            val listener = v5.w_2(this)
            val parcel = delegate.zza()
            zzc.zze(parcel, listener)
            delegate.zzc(83, parcel)
        } catch (e: RemoteException) {
            throw androidx.fragment.app.u_2(e)
        }
        showPins()
    }

    override fun o(location: Location?) {
        // The listener is set even for a null location, so later searches still report here. Only
        // a known location triggers a search.
        SearchEngine.listener = this
        if (location == null) {
            return
        }
        requireMap().j()
        SearchEngine.searchByLatLng(LatLng(location.latitude, location.longitude))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.map_picker_2, container, false)
        // missingId always names the view being looked up, so the exception reports the first
        // required view the layout lacks.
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
                                // Without a layout manager the list lays out no rows.
                                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                                val inflateInfoRow = SearchResultsLambda(this, 0)
                                val inflateItem = SearchResultsLambda(this, 1)
                                val inflateLast = SearchResultsLambda(this, 2)
                                val scrollCallback = androidx.lifecycle.x0_2(9, recyclerView, this)
                                val bindLast = SearchResultsLambda(this, 3)
                                val bindItem = SearchResultsLambda(this, 4)
                                val action = ActionDispatcher(6, this, recyclerView)
                                // The callbacks are SearchResultsLambda kinds 0 to 4: three
                                // inflaters, then two binders.
                                recyclerView.adapter = FireBindingRecyclerViewAdapter<Pin>(
                                    inflateInfoRow, inflateItem, inflateLast, null, "SearchResultsAdapter", null, 0, true,
                                    true, false, false, scrollCallback, bindLast, bindItem, action, "SearchResultsAdapter"
                                )
                                // The key "mapFragment2" must match the one removed in
                                // onDestroyView. Otherwise the listener keeps this fragment after
                                // its view is gone.
                                PTGlobal.instance?.session?.pinManager?.addListListener("mapFragment2", SearchResultsLambda(this, 5))
                                val activity = requireActivity()
                                val locationApi = u5.j_2.a
                                locationClient = u5.d_2(activity)
                                return binding!!.frameRoot as FrameLayout
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * MapView must be handed the host's lifecycle events itself. Each one goes to the created
     * delegate, or to helper.c while no delegate exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        SearchEngine.cancel()
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            val helper = mapView.a
            val lifecycle = helper.a
            if (lifecycle != null) {
                lifecycle.i()
            } else {
                helper.c(1)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PTGlobal.instance?.session?.pinManager?.removeListener("mapFragment2")
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            mapView.a.a?.onLowMemory()
        }
    }

    override fun onPause() {
        super.onPause()
        SearchEngine.cancel()
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            val helper = mapView.a
            val lifecycle = helper.a
            if (lifecycle != null) {
                lifecycle.e()
            } else {
                helper.c(5)
            }
        }
    }

    override fun onResume() {
        // The map view is resumed before super.onResume.
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            val helper = mapView.a
            helper.d(null, o5.h_2(helper, 1))
        }
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapView = binding?.secondView as MapView?
        if (mapView != null) {
            val helper = mapView.a
            val lifecycle = helper.a
            if (lifecycle != null) {
                lifecycle.g(outState)
            } else {
                // With no delegate, the state the helper still holds is copied, so it survives
                // recreation.
                val savedState = helper.b
                if (savedState != null) {
                    outState.putAll(savedState)
                }
            }
        }
    }

    override fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(logTag, "View Created")
        val mapView = binding!!.secondView as MapView
        val helper = mapView.a
        // The map view may touch the disk while it is created.
        val threadPolicy = StrictMode.getThreadPolicy()
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build())
        try {
            helper.d(savedInstanceState, o5.f_2(helper, savedInstanceState))
            if (helper.a == null) {
                o5.a_2.b(mapView)
            }
        } finally {
            // Restored in finally, so a failing map creation still puts back the old policy.
            StrictMode.setThreadPolicy(threadPolicy)
        }
        val asyncMapView = binding!!.secondView as MapView
        yd.z_2.e("getMapAsync() must be called on the main thread")
        val mapHelper = asyncMapView.a
        val lifecycle = mapHelper.a
        // With a delegate, the map is requested now. Without one, this fragment is queued in
        // mapHelper.i until a delegate exists.
        if (lifecycle != null) {
            val delegate = lifecycle as v5.p_2
            // Requests the map through a raw binder transaction on the view delegate.
            try {
                val viewDelegate: zza = delegate.b
                val callback = v5.o_2(this, 0)
                val parcel = viewDelegate.zza()
                zzc.zze(parcel, callback)
                viewDelegate.zzc(9, parcel)
            } catch (e: RemoteException) {
                throw androidx.fragment.app.u_2(e)
            }
        } else {
            mapHelper.i.add(this)
        }
        (binding!!.constraintRoot as CardView).setOnClickListener(ViewClickListener(this, 9))
        // Registered under "searchMapFragment2", a key distinct from the pin list listener's.
        PTGlobal.instance?.session?.listeners?.addListener("searchMapFragment2", SearchMapLambda(this, 7))
    }

    fun showPins() {
        // The progress bar is hidden and the list reloaded before the empty check, so an empty
        // result still clears the spinner.
        requireActivity().runOnUiThread(ProgressRunnable(this, 2))
        com.facebook.imagepipeline.nativecode.b_2.F(this).b(ShowPinsJob(this, null))
        Log.i(logTag, "ON PINS $pins")
        if (pins.isEmpty()) {
            Log.i(logTag, "No pins")
            return
        }
        Log.i(logTag, "RES $pins")
        // Markers are drawn only when there are pins.
        val map = requireMap()
        requireActivity().runOnUiThread(MapUiRunnable(19, this, map))
    }

    companion object {
        @JvmField
        val defaultIndex: Int = 0
    }
}

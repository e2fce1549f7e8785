/*
 * Hosts a Google map in a child fragment and shows the user's pins on it. onViewCreated finds the
 * child SupportMapFragment, requests the map, and sets up the share button. When the map arrives,
 * onMapReady builds a PTMarkerManager from the user's pin and country managers. It then registers
 * a profile listener that applies the pin-grouping and flag settings to that manager. The map and
 * markerManager exist only after onMapReady has run.
 */
package com.evrerio.evrerio.Activities

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PTMarkerManager
import com.evrerio.evrerio.R

/**
 * A simple [Fragment] subclass.
 * Use the [MapFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MapFragment : Fragment(), OnMapReadyCallback {
    private val TAG = "MapFragment"

    private lateinit var markerManager: PTMarkerManager
    private var flags = false
    /**
     * Both settings start false and are passed to PTMarkerManager when it is created. The profile
     * listener later overwrites them.
     */
    private var groupingEnabled  = false
    private var flagsEnabled = false
    private lateinit var map: GoogleMap

    private lateinit var mapFragment: SupportMapFragment

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment MapFragment.
         */
        @JvmStatic
        fun newInstance() =
            MapFragment().apply {

            }
    }

    override fun onMapReady(gmap: GoogleMap) {
        Log.i(TAG, "Map Ready")
        map = gmap
        // A minimum zoom of 1.0 stops the camera from zooming out below level 1.
        map.setMinZoomPreference(1.0f)
        markerManager = PTMarkerManager(
            context!!,
            map,
            PTGlobal.getUserManager(context!!).pinManager,
            PTGlobal.getUserManager(context!!).countryManager,
            groupingEnabled,
            flagsEnabled,
            true,
            false
        )
        // The listener reads the "groupPins" and "flags" entries of the new profile values as
        // Booleans. It stores them and applies both to the existing marker manager without
        // rebuilding it.
        PTGlobal.getUserManager(context!!).profileManager.registerListener("mapFragment") {_, _, after ->
            groupingEnabled = after["groupPins"] as Boolean
            flagsEnabled = after["flags"] as Boolean
            markerManager.changeGrouping(groupingEnabled)
            markerManager.changeFlags(flagsEnabled)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is the child fragment with id R.id.map in fragment_map. getMapAsync calls
        // onMapReady on this fragment once the map is ready.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        requireView().findViewById<ImageView>(R.id.mapShareButton).setOnClickListener {
            // The shared text is the share_interactive_map string, formatted with the current
            // user's ID.
            PTGlobal.shareText(activity!!, getString(R.string.share_interactive_map, PTGlobal.getUserManager(context!!).userID))
        }
    }
}

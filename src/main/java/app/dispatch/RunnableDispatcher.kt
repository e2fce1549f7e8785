/*
 * Runs one of five small UI tasks chosen by kind, casting first and second to the types that task
 * needs, so a mismatched pair throws ClassCastException when run. Kinds 17 and 19 replace map
 * markers with one per pin, compute a bounding box of the added markers and move the camera. Kind
 * 18 fills a fragment's list, 20 logs text, and 21 requests the soft keyboard. Any other kind does
 * nothing.
 */
package app.dispatch

import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.textfield.TextInputEditText
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.activities.social.ImageShareActivity
import com.evrerio.evrerio.dataclasses.Pin
import java.util.ArrayList
import java.util.LinkedHashMap
import app.flow.NullChecks
import adapters.FireBindingAdapter
import app.map.DimensionUtils
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.photos.SydeNiaHolder
import app.pinlist.SearchMapFragment
import app.search.MarkerFactory

/**
 * A runnable that performs one of several small tasks, selected by [kind], on the two
 * captured values [first] and [second].
 */
class RunnableDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    /**
     * Every branch ends in return, so exactly one task runs per call.
     */
    override fun run() {
        when (kind) {
            // Order matters here: hide the progress bar, drop old markers, bind the list, add new
            // markers, then derive bounds from the markers actually added.
            17 -> {
                // SydeNiaActivity: populate pin lookup map, adapter, and map markers.
                val activity = first as SydeNiaActivity
                val pins = second as List<Pin>

                (activity.binding.pagerView as ProgressBar).visibility = View.GONE
                (activity.binding.pagerView as ProgressBar).isClickable = false

                // Old markers are removed from the map before the lookup is replaced, otherwise
                // they would stay visible with no reference left to remove them.
                for (marker in activity.lookupMap.values) {
                    marker.remove()
                }
                activity.lookupMap = LinkedHashMap()

                val recyclerAdapter =
                    (activity.binding.tabContainer as RecyclerView).adapter as FireBindingAdapter<Pin>
                recyclerAdapter.setItems(pins)
                // Scrolling to the top is skipped for an empty list, which has no position 0.
                if (!pins.isEmpty()) {
                    (activity.binding.tabContainer as RecyclerView).scrollToPosition(0)
                }

                // Add in the map markers.
                for (pin in pins) {
                    val map = activity.map
                    val position = LatLng(pin.lat, pin.long)
                    val opts = MarkerOptions()
                    opts.position(position)
                    opts.title(pin.name)
                    // addMarker may return null; such a pin gets no lookup entry and takes no part
                    // in the bounds.
                    val marker = map.addMarker(opts)
                    if (marker != null) {
                        marker.tag = pin
                        marker.setIcon(MarkerFactory.markerIcon(activity, 0L, 1f, false))
                        // The lookup is keyed by placeID, so a later pin with the same placeID
                        // replaces the earlier entry, whose marker is removed.
                        activity.lookupMap.put(pin.placeID, marker)?.remove()
                    }
                }

                // Compute the bounds of all markers.
                val field = activity.lookupMap
                // Points come from the lookup rather than from pins, so duplicate placeIDs count
                // once and pins without a marker are left out.
                val points: ArrayList<LatLng> = ArrayList(field.size)
                for (marker in field.entries) {
                    points.add(marker.value.position)
                }
                val bounds: LatLngBounds
                if (points.isEmpty()) {
                    // This degenerate box is never used for the camera, because the camera moves
                    // only when pins is non-empty.
                    bounds = LatLngBounds(LatLng(0.0, 0.0), LatLng(0.0, 0.0))
                } else {
                    // Plain min/max over both axes, e.g. (10,20) and (12,18) give southwest
                    // (10,18) and northeast (12,20); longitude is not wrapped at the antimeridian.
                    var maxlat = points.get(0).latitude
                    var minlat = points.get(0).latitude
                    var maxlon = points.get(0).longitude
                    var minlon = points.get(0).longitude
                    for (p in points) {
                        maxlat = Math.max(maxlat, p.latitude)
                        minlat = Math.min(minlat, p.latitude)
                        maxlon = Math.max(maxlon, p.longitude)
                        minlon = Math.min(minlon, p.longitude)
                    }
                    bounds = LatLngBounds(
                        LatLng(minlat, minlon),
                        LatLng(maxlat, maxlon)
                    )
                }

                // No bounds updates for empty result sets.
                if (!pins.isEmpty()) {
                    // Zoom to the first pin when there is only one or the pins are spread too widely.
                    if (pins.size == 1
                        || bounds.northeast.latitude - bounds.southwest.latitude > 1.5 * 80.0
                        || bounds.northeast.longitude - bounds.southwest.longitude > 1.5 * 80 / 3.0
                    ) {
                        // The limits work out to a latitude span above 120 degrees or a longitude
                        // span above 40 degrees; a 50-degree longitude spread zooms to level 6 on
                        // the first pin instead of fitting the box.
                        val map = activity.map
                        // The !! throws when the first pin's placeID has no marker, for example
                        // when addMarker returned null for it; with a duplicate placeID it finds
                        // the later pin's marker.
                        val marker = activity.lookupMap.get(pins.get(0).placeID)!!
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 6f))
                    } else {
                        val map = activity.map
                        // Animate the camera to the bounds.
                        val update: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 100)
                        val callback = SydeNiaHolder(activity)
                        try {
                            map.animateCamera(update, callback)
                        } catch (e: RemoteException) {
                            // RemoteException is checked, so it is rethrown as an unchecked
                            // RuntimeException.
                            throw RuntimeException(e)
                        }
                    }
                }
                return
            }
            18 -> {
                // Show the results in the fragment's list.
                val fragment = first as SearchMapFragment
                val resultList = second as List<Pin>
                // Throws when the fragment's binding is null.
                val binding = fragment.binding!!
                ((binding.groupRoot as RecyclerView).adapter as FireBindingAdapter<Pin>)
                    .setItems(resultList)
                return
            }
            19 -> {
                // Add markers for the fragment's pins and move the camera to show them.
                val fragment = first as SearchMapFragment
                val googleMap = second as GoogleMap
                val pins = fragment.pins
                // This list keeps one entry per pin, nulls included, so a marker's index here is
                // the index of its pin; results keeps only the non-null markers.
                val arrayList = ArrayList<Any?>(pins.size)
                for (pin in pins) {
                    arrayList.add(MarkerFactory.addMarker(googleMap, pin))
                }
                val results = ArrayList<Any>()
                for (marker in arrayList) {
                    if (marker != null) {
                        results.add(marker)
                    }
                }
                fragment.results = results

                // Latitude limits start at the infinities so the first point sets both; NaN
                // longitudes mark that no point has been seen yet.
                var minLatitude = Double.POSITIVE_INFINITY
                var maxLatitude = Double.NEGATIVE_INFINITY
                var minLongitude = Double.NaN
                var maxLongitude = Double.NaN
                for (marker in results) {
                    marker as Marker

                    val context = fragment.requireContext()
                    // The current upper longitude is saved before maxLongitude is overwritten with
                    // the new point, because the range test below needs both.
                    val previousMaxLongitude = maxLongitude
                    marker.setIcon(MarkerFactory.markerIcon(context, 0L, 1f, false))

                    // indexOf finds the marker's slot in the pin-parallel list, which picks its
                    // pin.
                    marker.tag = fragment.pins.get(arrayList.indexOf(marker))

                    // Adjust the bounds
                    val point = marker.position
                    NullChecks.checkPresent(point, "point must not be null")
                    val latitude = point.latitude
                    minLatitude = Math.min(minLatitude, latitude)
                    maxLatitude = Math.max(maxLatitude, latitude)
                    val noLongitudeYet = java.lang.Double.isNaN(minLongitude)
                    maxLongitude = point.longitude
                    // The range runs from minLongitude east to previousMaxLongitude and may cross
                    // the antimeridian when min exceeds max; the outside test differs for the two
                    // cases.
                    if (noLongitudeYet) {
                        minLongitude = maxLongitude
                    } else if (if (minLongitude <= previousMaxLongitude)
                            !(minLongitude <= maxLongitude) || !(maxLongitude <= previousMaxLongitude)
                        else
                            !(minLongitude <= maxLongitude) && !(maxLongitude <= previousMaxLongitude)
                    ) {
                        // The longitude lies outside the range: extend the closer side.
                        if ((minLongitude - maxLongitude + 360.0) % 360.0 < (maxLongitude - previousMaxLongitude + 360.0) % 360.0) {
                            // If the gap east from the new point to min is shorter than the gap
                            // east from the old max to the point, the range is widened west;
                            // otherwise the point becomes the new max. For range 170..175 and
                            // point -178 the gaps are 348 and 7, so max becomes -178, giving a box
                            // that crosses the antimeridian.
                            minLongitude = maxLongitude
                            maxLongitude = previousMaxLongitude
                        }
                    } else {
                        // The point lies inside the range, so the saved max is restored.
                        maxLongitude = previousMaxLongitude
                    }
                }

                // Guards, with the message "no included points", the case where no marker was
                // added.
                NullChecks.check(!java.lang.Double.isNaN(minLongitude), "no included points")
                val bounds =
                    LatLngBounds(LatLng(minLatitude, minLongitude), LatLng(maxLatitude, maxLongitude))

                // Center on a single marker; otherwise fit the bounds unless they span too far.
                val update: CameraUpdate
                // One marker is centred without changing the zoom.
                if (fragment.results.size == 1) {
                    update =
                        CameraUpdateFactory.newLatLng((fragment.results.get(0) as Marker).position)
                } else {
                    // A box crossing the antimeridian has a negative difference here, e.g. 170 to
                    // -178 gives -348, so it is fitted rather than zoomed out.
                    if (bounds.northeast.longitude - bounds.southwest.longitude > 10.0) {
                        val builder =
                            (fragment.results.get(0) as Marker).position
                        // A span above 10 degrees is shown at zoom 0 around the first marker.
                        update = CameraUpdateFactory.newLatLngZoom(builder, 0.0f)
                    } else {
                        NullChecks.check(
                            !java.lang.Double.isNaN(minLongitude),
                            "no included points"
                        )
                        // The 120 dp padding is converted to pixels for the fitted box.
                        update = CameraUpdateFactory.newLatLngBounds(
                            LatLngBounds(
                                LatLng(
                                    minLatitude,
                                    minLongitude
                                ), LatLng(maxLatitude, maxLongitude)
                            ), DimensionUtils.dpToPx(120)
                        )
                    }
                }

                // Update the camera
                googleMap.moveCamera(update)
                return
            }
            20 -> {
                // Log the incoming text.
                val intentActivity = first as ImageShareActivity
                val textFromWeb = second as String
                val str2 = "textFromWeb: " + textFromWeb
                // The text is logged at info level under the activity's tag.
                Log.i(intentActivity.tag, str2)
                return
            }
            21 -> {
                // Show the soft keyboard for the text field.
                val context = first as Context
                val target = second as TextInputEditText
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The flag 1 is InputMethodManager.SHOW_IMPLICIT, a request the system may
                // decline.
                imm.showSoftInput(target, 1)
                return
            }
        }
    }
}

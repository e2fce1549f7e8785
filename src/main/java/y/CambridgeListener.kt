package y

import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.dataclasses.PinType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

/**
 * Once the add-pin map has loaded: when places are added under a parent pin, the map starts
 * zoomed in on that parent.
 */
class CambridgeListener(private val activity: SydeNiaActivity, private val kind: Int) : GoogleMap.OnMapLoadedCallback {
    override fun onMapLoaded() {
        if (activity.managerType == PinType.PLACE) {
            activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(activity.parent.lat, activity.parent.long), 9f))
        }
    }
}

/*
 * Answers transaction code 1 for the IOnMapLoadedCallback descriptor: when the host activity shows
 * places, it calls map.g with a value built from the parent's latitude, longitude and 9f, then
 * writes an empty success reply; any other code returns false.
 */
package app.maps

import android.os.Parcel
import app.parcel4.ActivityHolder2
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.maps.model.LatLng
import com.evrerio.evrerio.activities.SydeNiaActivity
import com.evrerio.evrerio.dataclasses.PinType
import kotlin.jvm.internal.u_2

abstract class MapLoadedCallbackStub : zzb("com.google.android.gms.maps.internal.IOnMapLoadedCallback") {
    final override fun zza(code: Int, parcel: Parcel, reply: Parcel, flags: Int): Boolean {
        if (code == 1) {
            // Both casts throw unless the subclass implements ActivityHolder2 and its host
            // activity is a SydeNiaActivity.
            this as ActivityHolder2
            (host.activity as SydeNiaActivity).apply {
                // Places start zoomed in on the parent pin.
                if (managerType == PinType.PLACE) {
                    map.g(
                        u_2.q(
                            LatLng(parent.lat, parent.long),
                            9f
                        )
                    )
                }
            }
            reply.writeNoException()
            return true
        }
        return false
    }
}

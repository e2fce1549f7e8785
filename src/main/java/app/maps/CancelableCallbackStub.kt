/*
 * Answers binder transactions for the ICancelableCallback descriptor: code 1 calls map.g when
 * managerType is PIN and map.m().b exceeds 7, code 2 changes nothing, both then write an empty
 * success reply, and any other code returns false.
 */
package app.maps

import android.os.Parcel
import app.parcel4.ActivityHolder
import com.google.android.gms.internal.maps.zzb
import com.evrerio.evrerio.dataclasses.PinType
import kotlin.jvm.internal.u_2

abstract class CancelableCallbackStub : zzb("com.google.android.gms.maps.internal.ICancelableCallback") {
    final override fun zza(code: Int, parcel: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            1 -> {
                // A subclass must also implement ActivityHolder, or this cast throws.
                this as ActivityHolder
                host.activity.apply {
                    // Pins are never shown closer than zoom level 7.
                    if (managerType == PinType.PIN && map.m().b > 7f) {
                        map.g(u_2.v(7f))
                    }
                }
            }
            2 -> {
                // Cancelling leaves the camera as it is.
                this as ActivityHolder
            }
            else -> return false
        }
        reply!!.writeNoException()
        return true
    }
}

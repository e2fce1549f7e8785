/*
 * Answers binder transactions for the IInfoWindowAdapter descriptor by reading a strong binder
 * from the parcel into marker and casting itself to InfoWindowHolder for a context. Code 1 builds
 * a view from the Pin obtained from that marker and writes it, wrapped in d_2, into the reply
 * after the no-exception header; unknown codes return false.
 */
package app.maps

import android.os.Parcel
import android.os.RemoteException
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.u_2
import app.flags.FlagResources
import app.parcel4.InfoWindowHolder
import com.google.android.gms.internal.maps.zzac
import com.google.android.gms.internal.maps.zzb
import com.google.android.gms.internal.maps.zzc
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Pin
import o5.d_2
import app.flow.z_2

abstract class InfoWindowAdapterStub : zzb("com.google.android.gms.maps.internal.IInfoWindowAdapter") {
    final override fun zza(code: Int, parcel: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            1 -> {
                val marker = zzac.zzb(parcel.readStrongBinder())
                zzc.zzc(parcel)
                // Subclasses must implement InfoWindowHolder, which supplies the context used to
                // inflate the view.
                this as InfoWindowHolder
                z_2.i(marker)
                contextHolder.context.let { context ->
                    // The marker's tag carries the pin it was created for.
                    val tag = try {
                        d_2.b(marker.zzi())
                    } catch (e: RemoteException) {
                        // A RemoteException is rethrown wrapped in u_2 rather than written to the
                        // reply.
                        throw u_2(e)
                    }
                    // A null or non-Pin tag makes this cast throw.
                    val pin = tag as Pin
                    // Inflated with no parent, so the layout root's layout_ attributes are
                    // dropped.
                    val view = LayoutInflater.from(context).inflate(R.layout.map_marker, null)
                    view!!.findViewById<TextView>(R.id.title).let { it.text = pin.title }
                    view.findViewById<TextView>(R.id.subtitle).let { it.text = pin.subtitle }
                    view.findViewById<ImageView>(R.id.icon).let { it.setImageResource(FlagResources.forIso(context, pin.iso)) }
                    reply!!.writeNoException()
                    zzc.zze(reply, d_2(view))
                    return true
                }
            }
            2 -> {
                val marker = zzac.zzb(parcel.readStrongBinder())
                zzc.zzc(parcel)
                this as InfoWindowHolder
                z_2.i(marker)
                TODO("not implemented")
            }
            else -> return false
        }
    }

}

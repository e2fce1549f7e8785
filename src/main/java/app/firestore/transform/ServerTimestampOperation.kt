/*
 * Implements ValueTransform by replacing a field's value with a map that records a type marker,
 * the local write time and, when there is one, the value it overwrote. applyToLocal builds these
 * entries under fixed keys and wraps the map in a new value. toBaseValue and mergeValues compute
 * nothing, so no base value is kept and the incoming value is taken as is.
 */
package app.firestore.transform

import com.google.protobuf.b2_2
import com.google.protobuf.c2_2
import com.google.protobuf.e0_2
import kotlin.jvm.internal.u_2
import proto.b0_2
import proto.i1_2
import proto.j1_2
import proto.z_2
import y7.n_2

/** Transforms a stored value into a server timestamp. */
object ServerTimestampOperation : ValueTransform {

    override fun applyToLocal(timestamp: n_2, previous: j1_2?): j1_2? {
        val typeBuilder: e0_2 = j1_2.V()
        typeBuilder.d()
        j1_2.z(typeBuilder.b as j1_2, "server_timestamp")
        val typeValue = typeBuilder.b() as j1_2

        val localWriteTimeBuilder: i1_2 = j1_2.V()
        val timestampBuilder: b2_2 = c2_2.D()
        timestampBuilder.d()
        // Both fields of timestamp are copied unchanged into the nested timestamp, so the local
        // write time is exactly the time passed in.
        c2_2.y(timestampBuilder.b as c2_2, timestamp.a)
        timestampBuilder.d()
        c2_2.z(timestampBuilder.b as c2_2, timestamp.b)
        localWriteTimeBuilder.k(timestampBuilder)
        val localWriteTime = localWriteTimeBuilder.b() as j1_2

        val mapValue: z_2 = b0_2.E()
        mapValue.f(typeValue, "__type__")
        mapValue.f(localWriteTime, "__local_write_time__")

        // A previous server timestamp is replaced by the value it was written over.
        var previousValue = previous
        if (u_2.m(previousValue)) {
            previousValue = u_2.i(previousValue)
        }

        // Sadece önceki veri varsa onu kaydediyoruz:
        previousValue?.let {
            mapValue.f(it, "__previous_value__")
        }

        val result: i1_2 = j1_2.V()
        result.i(mapValue)
        return result.b() as j1_2
    }

    /**
     * Always null, for any input.
     */
    override fun toBaseValue(value: j1_2?): j1_2? {
        return null
    }

    override fun mergeValues(existing: j1_2?, incoming: j1_2): j1_2? {
        return incoming
    }
}

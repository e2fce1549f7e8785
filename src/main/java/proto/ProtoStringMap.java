/*
 * Builder-style wrapper around a ProfileFragment default instance, whose putEntry adds one
 * string-keyed MapValue to the fragment's mutable entry map.
 */
package proto;

import com.google.protobuf.e0_2;

public final class ProtoStringMap extends e0_2 {
    public ProtoStringMap() {
        super(ProfileFragment.getDefaultInstance());
    }

    public final void putEntry(MapValue value, String key) {
        // The getClass() calls throw a NullPointerException before any change if the key or the
        // value is null.
        key.getClass();
        value.getClass();
        d();
        ProfileFragment.getMutableEntryMap((ProfileFragment) b).put(key, value);
    }
}

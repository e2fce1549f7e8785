package filters

import com.evrerio.evrerio.dataclasses.Pin

/** Filters for DataManager views of a pin list. */
object PinFilters {
    /** Pins that carry a photo of their own. */
    @JvmField
    val coverPhotos: (Pin) -> Any? = { it.getPinImageMetadata() != null }
}

/*
 * Serves two callbacks for ImageShareActivity, chosen by kind. Kind 0 redraws the map, then the
 * count, and returns Unit. Any other kind turns a Pin into a "Code_<iso>:#rrggbbaa" entry. While
 * the activity is not loading, every entry takes the activity's tint color. While it is loading,
 * the color comes from the pin's continents, found again in PTGlobal's helper items by ISO code.
 * Both color paths write alpha last, as eight lowercase hex digits.
 */
package app.social.callbacks

import android.util.Log
import androidx.core.graphics.ColorUtils
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.social.ImageShareActivity
import com.evrerio.evrerio.dataclasses.Pin

/**
 * Callbacks for the image share screen:
 * 1. Refreshing after the pin list changes
 * 2. Building the color entry of a country
 */
class PinColorFormatter(
    private val activity: ImageShareActivity,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(o: Any): Any =
        when (kind) {
            0 -> {
                activity.updateMap()
                activity.updateCount()
                Unit
            }

            else -> {
                // A Pin with iso "FR" yields a string starting "Code_FR:" followed by the color.
                val iso = (o as Pin).iso
                StringBuilder().apply {
                    append("Code_")
                    append(iso)
                    append(':')
                    if (!activity.isLoading) {
                        val color = activity.tintColor
                        // Alpha moves from the top byte to the bottom: ARGB 0xFFFC5959 becomes
                        // 0xFC5959FF, written "fc5959ff", always zero-padded to eight digits.
                        append("#")
                        // ARGB to RGBA hex
                        append(
                            "%08x".format(
                                ((color and 0xff) shl 8) or (((color shr 16) and 0xff) shl 24) or
                                    (((color shr 8) and 0xff) shl 16) or ((color shr 24) and 0xff)
                            )
                        )
                    } else {
                        // If the global instance, its helper or the helper's items are missing, or
                        // no item has a matching iso, the fixed text "#ff000000" is appended
                        // without the byte reordering.
                        val global = PTGlobal.instance
                        val helper = global?.helper
                        val pins = helper?.items
                        if (global != null && helper != null && pins != null) {
                            // Items are cast to Pin during the search, so a non-Pin entry in
                            // helper.items throws ClassCastException.
                            val pin = pins.firstOrNull { (it as Pin).iso == iso } as Pin?
                            if (pin != null) {
                                Log.i(activity.tag, "CONT ${pin.continents}")
                                val colors = pin.continents.map {
                                    // Each listed continent code maps to its own opaque color, and
                                    // any unlisted code falls back to the same color as "NA".
                                    when (it) {
                                        "NA" -> 0xFFFC5959.toInt()
                                        "SA" -> 0xFF33C459.toInt()
                                        "EU" -> 0xFFAF52DE.toInt()
                                        "AF" -> 0xFFFF9500.toInt()
                                        "AS" -> 0xFFFFCC00.toInt()
                                        "OC" -> 0xFF007BFF.toInt()
                                        else -> 0xFFFC5959.toInt()
                                    }
                                }
                                // With more than one continent, only the first two colors are
                                // passed to ColorUtils.blendARGB with .5f; any further ones are ignored.
                                val blended = if (colors.size == 1) {
                                    colors[0]
                                } else {
                                    // Example: continents ["NA", "SA"] blend 0xFFFC5959 and
                                    // 0xFF33C459 channel by channel to 0xFF978E59, which is
                                    // appended as "#978e59ff".
                                    ColorUtils.blendARGB(colors[0], colors[1], .5f)
                                }
                                append("#")
                                // ARGB to RGBA hex
                                append(
                                    "%08x".format(
                                        ((blended and 0xff) shl 8) or (((blended shr 16) and 0xff) shl 24) or
                                            (((blended shr 8) and 0xff) shl 16) or ((blended shr 24) and 0xff)
                                    )
                                )
                            } else {
                                append("#ff000000")
                            }
                        } else {
                            append("#ff000000")
                        }
                    }
                }.toString()
            }
        }
}

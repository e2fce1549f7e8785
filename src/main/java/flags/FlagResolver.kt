package flags

import android.content.Context
import java.util.Locale

/** The drawable of a country's flag, named flag_<iso>. */
object FlagResolver {
    // "US" looks up drawable flag_us; getIdentifier returns 0 if none exists.
    @JvmStatic
    fun resolve(context: Context, iso: String?): Int =
        context.resources.getIdentifier("flag_" + iso.toString().lowercase(Locale.ROOT), "drawable", context.packageName)
}

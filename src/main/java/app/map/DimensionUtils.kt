package app.map

import android.content.res.Resources

import java.util.Date

/** Density-independent pixels to pixels, with the screen's density; and the date trips count from. */
object DimensionUtils {
    /** 2001-01-01 UTC: stored trip dates are seconds since this date. */
    @JvmField
    val referenceDate = Date(978307200000L)

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}

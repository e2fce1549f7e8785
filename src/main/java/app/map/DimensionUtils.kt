package app.map

import android.content.res.Resources

/** Density-independent pixels to pixels, with the screen's density. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}

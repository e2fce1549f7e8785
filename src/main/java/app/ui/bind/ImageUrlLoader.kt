package app.ui.bind

import app.ui.binding.RelativeBinding
import cc.u_2
import com.evrerio.evrerio.R
import id.g_2

/**
 * Mode 0 loads into badgeView at 1280x1280. Any other mode loads at 480x480 with the default image
 * as fallback.
 */
internal class ImageUrlLoader(private val holder: RelativeBinding, private val mode: Int) : (String) -> Unit {
    override fun invoke(url: String) {
        when (mode) {
            0 -> {
                // An empty URL shows the default image instead of starting a load.
                if (url.isEmpty()) {
                    holder.badgeView.setImageResource(R.drawable.default_location_image)
                    return
                }
                u_2
                    .d()
                    .f(url)
                    .apply { b.a(1280, 1280) }
                    .apply { b() }
                    .apply { b.e = true }
                    .a(holder.badgeView)
            }
            else -> {
                if(url != null && url != ""){
                    // gs:// references are resolved first, then loaded through mode 0
                    if(url.startsWith("gs"))
                        // Going through mode 0, a resolved URL loads at 1280x1280 and an empty
                        // result shows the default image.
                        g_2.r(url, ImageUrlLoader(holder, 0))
                    else {
                        u_2.d()
                            .f(url)
                            .apply { b.a(480, 480) }
                            .apply { b() }
                            .apply { b.e = true }
                            .apply { c = R.drawable.default_location_image }
                            .a(holder.badgeView)
                    }
                }else{
                    holder.badgeView.setImageResource(R.drawable.default_location_image)
                }
            }
        }
    }
}

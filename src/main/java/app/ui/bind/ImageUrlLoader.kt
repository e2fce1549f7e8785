/*
 * Loads an image URL into a RelativeBinding's badge view with Picasso. A null or empty URL shows
 * the default location drawable instead. Mode 0 loads at up to 1280 square. Any other mode passes
 * URLs starting with "gs" to ViewBindings.resolveUri with a mode-0 loader, and loads all other
 * URLs at up to 480 square with a placeholder.
 */
package app.ui.bind

import app.ViewBindings
import app.ui.binding.RelativeBinding
import com.evrerio.evrerio.R
import com.squareup.picasso.Picasso

internal class ImageUrlLoader(private val holder: RelativeBinding, private val mode: Int) : (String?) -> Unit {
    override fun invoke(url: String?) {
        when (mode) {
            0 -> {
                if (url.isNullOrEmpty()) {
                    holder.badgeView.setImageResource(R.drawable.default_location_image)
                    return
                }
                // centerCrop fills the square box and trims any overflow. onlyScaleDown leaves
                // smaller images at their size, so a 640 by 480 image is not enlarged to 1280.
                Picasso.get()
                    .load(url)
                    .resize(1280, 1280)
                    .centerCrop()
                    .onlyScaleDown()
                    .into(holder.badgeView)
            }
            else -> {
                if(url != null && url != ""){
                    // gs:// references are resolved first, then loaded through mode 0
                    if(url.startsWith("gs"))
                        ViewBindings.resolveUri(url, ImageUrlLoader(holder, 0))
                    else {
                        Picasso.get()
                            .load(url)
                            .resize(480, 480)
                            .centerCrop()
                            .onlyScaleDown()
                            .placeholder(R.drawable.default_location_image)
                            .into(holder.badgeView)
                    }
                }else{
                    holder.badgeView.setImageResource(R.drawable.default_location_image)
                }
            }
        }
    }
}

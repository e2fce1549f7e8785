/*
 * Two-step image loader for the sheet header: mode 1 takes a pin's image metadata and resolves its
 * content url, then hands the result to a new mode 0 instance that downloads the image with
 * Picasso.
 */
package app.pin.listeners

import com.squareup.picasso.Picasso
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Metadata
import app.ViewBindings

// Mode 0 loads a resolved image uri into the sheet header, mode 1 resolves the uri from a pin's image metadata.
class PinDetailsBottomSheet_PinImageCallback(
    val sheet: PinDetailsBottomSheet,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val contentUri = result as String
                // An empty uri loads nothing, so the header keeps whatever image it already shows.
                if (contentUri.isNotEmpty()) {
                    val request = Picasso.get().load(contentUri)
                    // With centerInside the image is scaled down to fit inside 1280×1280 while
                    // keeping its aspect ratio, so a 4000×3000 photo is loaded as 1280×960.
                    request.resize(1280, 1280)
                    request.centerInside()
                    request.placeholder(R.drawable.placeholder)
                    // The binding is read only when the result arrives, so a sheet whose binding
                    // has been cleared loads nothing.
                    val imageView = sheet.binding?.aspectImage
                    if (imageView != null) {
                        request.into(imageView)
                    }
                }
            }

            else -> {
                val metadata = result as Metadata?
                val url = metadata?.content_url
                // Metadata that is null or has no content url ends the chain, and no request is
                // made.
                if (url != null) {
                    ViewBindings.resolveUri(url, PinDetailsBottomSheet_PinImageCallback(sheet, 0))
                }
            }
        }
    }
}

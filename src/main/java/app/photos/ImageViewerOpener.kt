/*
 * Opens a full-screen gallery over an array of image URL strings, starting at a fixed index, with
 * Picasso loading each URL into its page view. The class is a one-argument function, so it can be
 * passed wherever an Array<String> callback is expected, and invoke simply forwards to openViewer.
 * The viewer type only decides where the Android context comes from: 0 reads it from a
 * RecyclerView target, and any other value reads it from a PinPhotosFragment target.
 */
package app.photos

import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.loader.ImageLoader
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.stfalcon.imageviewer.StfalconImageViewer

class ImageViewerOpener(
    private val target: Any, private val startIndex: Int, private val viewerType: Int,
) : Function1<Array<String>, Unit> {

    override fun invoke(images: Array<String>) {
        openViewer(images)
    }

    /**
     * REGION: EXTRAS
     * ----------------------------------------------------------------------------------------------
     * Opens an image viewer over the passed in images, starting at the stored index. An empty
     * array only logs a warning.
     * ----------------------------------------------------------------------------------------------
     */
    private fun openViewer(images: Array<String>) {
        when (viewerType) {
            0 -> {
                // The target is cast by viewer type, so a target of the other kind throws
                // ClassCastException here.
                val imageContext = (target as RecyclerView).context
                val imageLoader = ImageLoader<String> { view, url -> Picasso.get().load(url).into(view) }
                // The Builder takes a list, so the array is copied into an ArrayList.
                val imageList = ArrayList(images.asList())
                StfalconImageViewer.Builder(imageContext, imageList, imageLoader)
                    .withStartPosition(startIndex)
                    .show()
            }

            else -> {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the callback fires.
                val imageContext = (target as PinPhotosFragment).requireContext()
                val imageLoader = ImageLoader<String> { view, url -> Picasso.get().load(url).into(view) }
                val imageList = ArrayList(images.asList())
                StfalconImageViewer.Builder(imageContext, imageList, imageLoader)
                    .withStartPosition(startIndex)
                    .show()
            }
        }
    }
}

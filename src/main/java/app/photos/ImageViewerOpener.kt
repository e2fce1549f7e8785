package app.photos

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.AlertDialogHolder
import app.imageloader.ImageLoader
import app.imagesource.ImageSource
import app.imageviewer.ImageViewerBuilder
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment
import com.stfalcon.imageviewer.R

/**
 * The target's type depends on viewerType: a RecyclerView for 0, a PinPhotosFragment otherwise. A
 * mismatch throws ClassCastException.
 */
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
                val imageContext = (target as RecyclerView).context
                val imageLoader = ImageLoader(4)
                val imageList = ArrayList(images.asList())
                ImageViewerBuilder(imageContext, ImageSource(imageList, imageLoader).apply {
                    // The label is needed because inside apply, a bare startIndex would resolve to
                    // the ImageSource's own property.
                    startIndex = this@ImageViewerOpener.startIndex
                }).apply {
                    // With an empty array the builder is still created, but its dialog is never
                    // shown; only a warning is logged.
                    if (imageList.isNotEmpty()) {
                        overlayEnabled = true
                        (dialog as AlertDialogHolder).show()
                    } else
                        Log.w(
                            imageContext.getString(R.string.library_name),
                            "Images list cannot be empty! Viewer ignored."
                        )
                }
            }

            else -> {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the images arrive.
                val imageContext = (target as PinPhotosFragment).requireContext()
                val imageLoader = ImageLoader(5)
                val imageList = ArrayList(images.asList())
                ImageViewerBuilder(imageContext, ImageSource(imageList, imageLoader).apply {
                    startIndex = this@ImageViewerOpener.startIndex
                }).apply {
                    if (imageList.isNotEmpty()) {
                        overlayEnabled = true
                        (dialog as AlertDialogHolder).show()
                    } else
                        Log.w(
                            imageContext.getString(R.string.library_name),
                            "Images list cannot be empty! Viewer ignored."
                        )
                }
            }
        }
    }
}

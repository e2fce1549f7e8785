/*
 * Handles one-argument results while a pin's photo loads, and caseIndex chooses the body. Case 1
 * takes metadata. When the metadata has a content URL, case 1 asks ViewBindings.getImagePath for a
 * path and passes a new case-0 callback. Case 0 then loads that path into the activity's photo
 * view. Other indices only log.
 */
package app.customization

import android.util.Log
import callbacks.ResultCallback
import com.evrerio.evrerio.activities.customization.PinCustomizationActivity
import com.evrerio.evrerio.dataclasses.Metadata
import imageloading.ImageLoader
import kotlin.jvm.internal.Lambda
import storage.ViewBindings

// One class backs several one-argument callbacks; caseIndex picks the body that runs.
class PinImageLoadCallback(
    val activity: PinCustomizationActivity,
    val caseIndex: Int
) : Lambda<Any?>(1),
    ResultCallback {

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val path = p1 as String
                // pendingLabel holds the last path that was loaded, so an empty path or a repeat
                // of that path skips the load.
                if (path.isNotEmpty() && path != activity.pendingLabel) {
                    val loader = ImageLoader.getInstance().load(path)
                    // Fits the image inside 1280 by 1280 without enlarging smaller images.
                    loader.options.resize(1280, 1280)
                    loader.centerInside()
                    loader.options.onlyScaleDown = true
                    loader.into(activity.binding.photoView)
                    activity.pendingLabel = path
                }

                Unit
            }
            1 -> {
                val metadata = p1 as Metadata?
                if (metadata != null) {
                    val path =
                        metadata.content_url
                    if (path != null) {
                        ViewBindings.getImagePath(
                            path,
                            PinImageLoadCallback(activity, 0)
                        )
                    }
                }

                Unit
            }
            else -> {
                p1 as Void?

                Log.i(activity.logTag,
                    "PATH SUCC"
                )
                Unit
            }
        }

    }
}

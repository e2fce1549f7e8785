/*
 * Uploads the photo behind one clip-data entry of an intent result, found by its index, through
 * the photo grid activity.
 */
package app.photos

import android.content.Intent
import com.evrerio.evrerio.activities.PhotoGridActivity

object ClipUriHandler {

    fun handle(activity: PhotoGridActivity, data: Intent, index: Int) {
        // items without a uri are skipped
        data.clipData?.getItemAt(index)?.uri?.let { uri ->
            PhotoGridActivity.uploadPhoto(activity, uri)
        }
    }
}

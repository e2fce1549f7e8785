/*
 * Uploads one picked photo uri through the photo grid activity.
 */
package app.photos

import android.net.Uri
import com.evrerio.evrerio.activities.PhotoGridActivity

object PhotoUriHandler {

    fun handle(activity: PhotoGridActivity, uri: Uri) {
        PhotoGridActivity.uploadPhoto(activity, uri)
    }
}

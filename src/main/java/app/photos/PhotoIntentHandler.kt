/*
 * A coroutine block that uploads the photo whose Uri is the intent's data. It does nothing when
 * the intent or its data is null.
 */
package app.photos

import android.content.Intent
import com.evrerio.evrerio.activities.PhotoGridActivity
import kotlinx.coroutines.CoroutineScope

class PhotoIntentHandler(
    private val activity: PhotoGridActivity,
    private val intent: Intent?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uri = intent?.data ?: return
        PhotoGridActivity.uploadPhoto(activity, uri)
    }
}

package tasks

import android.util.Log
import com.evrerio.evrerio.activities.PhotoGridActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.UploadTask

/**
 * After a photo's upload, records it under storage/<uid>/<placeID>/<pictureId> with its file name
 * and the time, so the photo grid lists it. A failed upload is not recorded.
 */
class UploadContinuation(
    private val userId: String,
    private val activity: PhotoGridActivity,
    private val pictureId: String,
    private val kind: Int,
) : Continuation<UploadTask.TaskSnapshot, Task<Void>> {
    override fun then(task: Task<UploadTask.TaskSnapshot>): Task<Void> {
        if (!task.isSuccessful) {
            Log.w(activity.tag, "Upload failed", task.exception)
            return Tasks.forException(task.exception ?: Exception("Upload failed"))
        }
        return FirebaseFirestore.getInstance().collection("storage").document(userId)
            .collection(activity.placeID).document(pictureId)
            .set(mapOf("dateUpdated" to System.currentTimeMillis(), "name" to "$pictureId.jpg"))
    }
}

/*
 * Finds a pin picture's download URL from its stored name and delivers it through a callback or a
 * SearchTask.
 */
package com.evrerio.evrerio.dataclasses

import android.util.Log
import app.sync.firestore.Document
import app.task.SearchTask
import com.facebook.imagepipeline.nativecode.b_2

data class PinPicture(val name: String = "") : Document()
{
    fun GetImage(userID: String, placeID: String, completion: (String) -> Unit) {

        val split = name.split("/")
        val firstSplit = split.first()

        // Only the part before the first slash is used, with .jpg added if it is missing, so "a/b"
        // becomes "a.jpg".
        val localName = if(!firstSplit.endsWith(".jpg")) "$firstSplit.jpg" else firstSplit

        b_2.J().reference.child(userID).child(placeID).child(localName).downloadUrl
            .addOnSuccessListener { uri ->
                Log.i("PinPhoto", "succ " + uri)

                completion(uri.toString()) }
            .addOnFailureListener { e ->
                Log.w("PinPhoto", "fail $userID $placeID $e")

                // On failure an empty string is passed, so the completion always runs once.
                completion("") }
    }

    /**
     * Wraps GetImage so that the URL, or the empty string on failure, is passed to the task's
     * resolve.
     */
    fun GetImagePromise(userID: String, placeID: String) = SearchTask {
                GetImage(userID, placeID) { imgUrl -> it.resolve(imgUrl) }
            }
}

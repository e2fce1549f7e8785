package app

import com.google.firebase.storage.FirebaseStorage

/**
 * Image addresses stored with the documents: a Cloud Storage reference (gs://bucket/path) is
 * turned into its download URL before it is loaded; any other URL is used as it is.
 */
object ViewBindings {
    /** The callback gets the URL to load, or "" when the reference could not be resolved. */
    @JvmStatic
    fun resolveUri(url: String, callback: (String) -> Any?) {
        if (!url.startsWith("gs://")) {
            callback(url)
            return
        }
        val path = url.removePrefix("gs://").substringAfter('/', "")
        FirebaseStorage.getInstance().reference.child(path).downloadUrl
            .addOnSuccessListener { callback(it.toString()) }
            .addOnFailureListener { callback("") }
    }
}

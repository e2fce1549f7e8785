/*
 * Models a picture stored as a path in Firebase Storage plus its Firestore document ID, loaded by
 * fromDict and written by toDict. The card text properties all return empty strings. getImage
 * turns the path into a download URL under the current user's storage folder, and the Promise
 * overload wraps that callback. fromDict must set image before the other members are used, since
 * image and dbID are lateinit.
 */
package com.evrerio.evrerio

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.shopify.promises.Promise
import layout.PTCardable
import java.io.Serializable

class PinPicture : PTCardable, PTSerializable, Comparable<PinPicture>, Serializable, PTDBObject {

    private lateinit var image : String
    private lateinit var dbID : String

    override val title: String
        get() = ""
    override val value: String
        get() = ""
    override val subtitle: String
        get() = ""
    override val placeID: String
        get() = ""
    override val DBID: String
        get() = dbID

    /**
     * Orders pictures by the lexicographic order of their storage paths.
     */
    override fun compareTo(other: PinPicture) = image.compareTo(other.image)

    override fun toDict() = mapOf(
            "image" to image
    )

    override fun getImage(completion: (String) -> Unit) {
        // Without a user manager there is no user folder to look in, so the callback gets an empty
        // string.
        if (PTGlobal._userManager == null){
            completion("")
            return
        }

        val spaceRef = Firebase.storage.reference.child(PTGlobal._userManager!!.userID).child(image)
        spaceRef.downloadUrl.addOnSuccessListener {
            completion(it.toString())
        }.addOnFailureListener {
            completion("")
        }

    }

    /**
     * Always resolves and never rejects: failures arrive as an empty string.
     */
    fun getImage() : Promise<String,Exception> = Promise { resolver -> getImage {resolver.resolve(it)} }

    override fun fromDict(values: Map<String, Any>) {

        if (values.containsKey("name")){
            this.image = (values["name"] as String)
        }
        // Read after "name", so "image" wins when the map holds both.
        if (values.containsKey("image")){
            this.image = (values["image"] as String)
        }
        if (values.containsKey("PTFirestoreID")){
            this.dbID = (values["PTFirestoreID"] as String)
        }

    }


}

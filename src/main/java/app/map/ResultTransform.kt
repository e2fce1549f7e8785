/*
 * Applies one of several small operations chosen by mode, using query as the shared argument. The
 * operations are tagging and filtering search pins, setting a card title, matching a relation
 * name, stamping a profile image's update time, starting a location fetch for a task scope, and
 * prefixing a string. Modes 2 to 5 of these pass query through !! where it is read, so a null
 * query throws there.
 */
package app.map

import com.shopify.promises.Promise
import app.search.PredictionResultHandler as EmitterCallback
import app.ui.mapsettings.FirestoreLocations
import app.task.TaskError
import app.task.TaskResult
import app.task.SearchTask
import app.task.TaskScope
import app.task.TaskValue
import app.ui.binding.CardItemBinding
import com.google.firebase.firestore.SetOptions
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import com.evrerio.evrerio.dataclasses.UserRelation
import java.time.Instant
import com.google.firebase.firestore.FirebaseFirestore

class ResultTransform(
    val query: String?,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> {
                val result = value as TaskResult
                if (result is TaskError) {
                    SearchTask(Promise.ofError(result.error))
                } else if (result is TaskValue<*>) {
                    val pins = result.value as List<Pin>
                    // When a parent id is given, every pin is marked PLACE under it before
                    // filtering. Pins with an empty name or iso are then dropped, so three pins
                    // with one blank iso yield two.
                    if (query != null) {
                        for (pin in pins) {
                            pin.pinType = PinType.PLACE
                            pin.parentPlaceID = query
                        }
                    }
                    val filtered = pins.filter { it.name != "" && it.iso != "" }
                    SearchTask(Promise.ofSuccess(filtered))
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                (value as CardItemBinding).titleText.setText(query)
            }

            2 -> {
                val relation = value as UserRelation
                relation.followeeName.contains(query!!)
            }

            3 -> {
                val relation = value as UserRelation
                relation.followerName.contains(query!!)
            }

            4 -> {
                val profileImage =
                    FirebaseFirestore
                        .getInstance()
                        .collection("profile")
                        .document(query!!)
                        .collection("images")
                        .document("profile")
                val updated = Instant.now().toEpochMilli()
                // Merges only dateUpdated into the document and keeps its other fields; the
                // write's outcome is not awaited before Unit is returned.
                profileImage.set(
                    mapOf("dateUpdated" to updated),
                    SetOptions.merge(),
                )
                Unit
            }

            5 -> {
                val scope = value as TaskScope
                // Starts the fetch and returns Unit at once; the scope goes to the callback with
                // variant 2.
                FirestoreLocations.fetchAllLocations(query, EmitterCallback(scope, 2))
                Unit
            }

            else -> {
                val line = value as String
                // A null query contributes the text "null" to the result.
                query + line
            }
        }
}

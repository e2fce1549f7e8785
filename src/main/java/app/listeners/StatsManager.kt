/*
 * Computes per-user summary stats from the session's pins and stores them in Firestore.
 * updatePinStats and updateSubpinStats scan the pin list once, skip wishlist pins, and pick one
 * candidate pin for each stat. Each candidate goes through its matching get* builder, which
 * fetches the pin's image with getPinImage and passes back a map. The map holds localized
 * subtitles and units, identifying fields, an ordering number and the numeric value. The update
 * callback then sets that map as a document under the user's stats collection, or deletes the
 * document when there is no candidate; both update methods need a non-null session on
 * PTGlobal.instance.
 */
package app.listeners

import android.util.Log
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.dataclasses.Pin
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlin.math.abs

/**
 * A singleton, so the Firestore handle and TAG are shared by every caller of these methods.
 */
object StatsManager {
    /**
     * Firestore handle used by both update methods to reach the user's stats collection; it is
     * created when the object is first accessed.
     */
    val db = Firebase.firestore

    /**
     * Builds the stat map for the northernmost pin. The value is the absolute latitude, and the
     * unit shows the hemisphere instead of a sign: lat -12.5 gives value 12.5 with unit "° S".
     * Because the test is lat > 0, a latitude of exactly 0 is labelled south. Turkish uses K and G
     * in place of N and S.
     */
    fun getNorth(pin: Pin?, completion: (Map<String, Any?>?) -> Unit) {
        // A null pin is reported at once with null and getPinImage is not called; the update
        // methods treat null as a signal to delete the stored document.
        if (pin == null) {
            completion(null)
            return
        }
        // The map is built only inside the image callback, so completion runs when getPinImage
        // calls back, which need not be before this method returns; img is stored under "image" as
        // received.
        pin.getPinImage { img ->
            completion(
                mapOf(
                    "subtitle" to "northernmost pin",
                    "subtitle_de" to "nördlichster pin",
                    "subtitle_en" to "northernmost pin",
                    "subtitle_es" to "pin más al norte",
                    "subtitle_fr" to "pin la plus au nord",
                    "subtitle_pt" to "pin mais setentrional",
                    "subtitle_tr" to "en kuzey pin",
                    "name" to pin.name,
                    "placeID" to pin.placeID,
                    "iso" to pin.iso,
                    "ordering" to 5,
                    "image" to img,
                    "value" to abs(pin.lat),
                    "unit" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_de" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_en" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_es" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_fr" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_pt" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_tr" to (if (pin.lat > 0) "° K" else "° G"),


                )
            )
        }
    }
    /**
     * Same layout as getNorth, with ordering 6 and the south subtitles. The value is still
     * abs(lat), so a southernmost pin at lat 40.2 is shown as 40.2 with unit "° N".
     */
    fun getSouth(pin: Pin?, completion: (Map<String, Any?>?) -> Unit) {
        if (pin == null) {
            completion(null)
            return
        }
        pin.getPinImage { img ->
            completion(
                mapOf(
                    "subtitle" to "southernmost pin",
                    "subtitle_de" to "südlichster pin",
                    "subtitle_en" to "southernmost pin",
                    "subtitle_es" to "pin más austral",
                    "subtitle_fr" to "pin la plus au sud",
                    "subtitle_pt" to "pino mais ao sul",
                    "subtitle_tr" to "en güney pin",
                    "name" to pin.name,
                    "placeID" to pin.placeID,
                    "iso" to pin.iso,
                    "ordering" to 6,
                    "image" to img,
                    "value" to abs(pin.lat),
                    "unit" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_de" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_en" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_es" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_fr" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_pt" to (if (pin.lat > 0) "° N" else "° S"),
                    "unit_tr" to (if (pin.lat > 0) "° K" else "° G"),

                )
            )
        }
    }
    /**
     * Builds the map for the easternmost pin from longitude: the value is abs(long) and the unit
     * names the side, so long -73.9 gives 73.9 with "° W". A longitude of 0 falls to the west
     * branch. The letters differ by language: German uses O for east, Spanish and French use O for
     * west, Portuguese uses L for east, and Turkish uses D and B.
     */
    fun getEast(pin: Pin?, completion : (Map<String, Any?>?) -> Unit) {
        if (pin == null) {
            completion(null)
            return
        }
        pin.getPinImage { img ->
            completion(
                mapOf(
                    "subtitle" to "easternmost pin",
                    "subtitle_de" to "östlichster pin",
                    "subtitle_en" to "easternmost pin",
                    "subtitle_es" to "pin más oriental",
                    "subtitle_fr" to "pin la plus à l'est",
                    "subtitle_pt" to "pino mais oriental",
                    "subtitle_tr" to "en doğu pin",
                    "name" to pin.name,
                    "placeID" to pin.placeID,
                    "iso" to pin.iso,
                    "ordering" to 3,
                    "image" to img,
                    "value" to abs(pin.long),
                    "unit" to (if (pin.long > 0) "° E" else "° W"),
                    "unit_de" to (if (pin.long > 0) "° O" else "° W"),
                    "unit_en" to (if (pin.long > 0) "° E" else "° W"),
                    "unit_es" to (if (pin.long > 0) "° E" else "° O"),
                    "unit_fr" to (if (pin.long > 0) "° E" else "° O"),
                    "unit_pt" to (if (pin.long > 0) "° L" else "° W"),
                    "unit_tr" to (if (pin.long > 0) "° D" else "° B"),
                )
            )
        }
    }

    /**
     * Uses the same longitude value and unit labels as getEast, with ordering 4 and the west
     * subtitles.
     */
    fun getWest(pin: Pin?, completion : (Map<String, Any?>?) -> Unit) {
        if (pin == null) {
            completion(null)
            return
        }
        pin.getPinImage { img ->
            completion(
                mapOf(
                    "subtitle" to "westernmost pin",
                    "subtitle_de" to "westlichster pin",
                    "subtitle_en" to "westernmost pin",
                    "subtitle_es" to "pin más occidental",
                    "subtitle_fr" to "pin la plus à l'ouest",
                    "subtitle_pt" to "pino mais ocidental",
                    "subtitle_tr" to "en batı pin",
                    "name" to pin.name,
                    "placeID" to pin.placeID,
                    "iso" to pin.iso,
                    "ordering" to 4,
                    "image" to img,
                    "value" to abs(pin.long),
                    "unit" to (if (pin.long > 0) "° E" else "° W"),
                    "unit_de" to (if (pin.long > 0) "° O" else "° W"),
                    "unit_en" to (if (pin.long > 0) "° E" else "° W"),
                    "unit_es" to (if (pin.long > 0) "° E" else "° O"),
                    "unit_fr" to (if (pin.long > 0) "° E" else "° O"),
                    "unit_pt" to (if (pin.long > 0) "° L" else "° W"),
                    "unit_tr" to (if (pin.long > 0) "° D" else "° B"),
                )
            )
        }
    }

    /**
     * Distance is stored as abs(homeDistance), which is in metres, in "km".
     */
    fun getFurthest(pin: Pin?, completion : (Map<String, Any?>?) -> Unit) {
        // Worked example: a homeDistance of 2500000 or -2500000 both give a value of 2500, because
        // abs is taken before the division by 1000.
        if (pin == null) {
            completion(null)
            return
        }
        pin.getPinImage { img ->
            completion(
                mapOf(
                    "subtitle" to "farthest pin",
                    "subtitle_de" to "am weitesten von zu Hause entfernt",
                    "subtitle_en" to "farthest pin",
                    "subtitle_es" to "más alejado de casa",
                    "subtitle_fr" to "le plus loin de la maison",
                    "subtitle_pt" to "mais longe de casa",
                    "subtitle_tr" to "evden en uzak pin",
                    "name" to pin.name,
                    "placeID" to pin.placeID,
                    "iso" to pin.iso,
                    "ordering" to 0,
                    "image" to img,
                    "value" to abs(pin.homeDistance) / 1000,
                    "unit" to "km",
                    "unit_de" to "km",
                    "unit_en" to "km",
                    "unit_es" to "km",
                    "unit_fr" to "km",
                    "unit_pt" to "km",
                    "unit_tr" to "km",
                )
            )
        }
    }

    /**
     * Builds the map for the pin with the most places, with ordering 2. pinCount is nullable,
     * since callers read it with ?: 0, and it is passed through unchanged; the update methods only
     * hand in a pin whose count is above 0.
     */
    fun getExplored(pin: Pin?, completion : (Map<String, Any?>?) -> Unit) {
        if (pin == null) {
            completion(null)
            return
        }
        pin.getPinImage { img ->
            completion(
                mapOf(
                    "subtitle" to "most explored",
                    "subtitle_de" to "am meisten erforscht",
                    "subtitle_en" to "most explored",
                    "subtitle_es" to "más explorado",
                    "subtitle_fr" to "le plus exploré",
                    "subtitle_pt" to "mais explorado",
                    "subtitle_tr" to "en çok keşfedilen",
                    "name" to pin.name,
                    "placeID" to pin.placeID,
                    "iso" to pin.iso,
                    "ordering" to 2,
                    "image" to img,
                    "value" to pin.pinCount,
                    "unit" to "places",
                    "unit_de" to "plätze",
                    "unit_en" to "places",
                    "unit_es" to "lugares",
                    "unit_fr" to "places",
                    "unit_pt" to "locais",
                    "unit_tr" to "mekan",
                )
            )
        }
    }

    /**
     * Produces the same keys and values as getExplored, including ordering 2 and the "most
     * explored" subtitles; only the name of the callback parameter differs.
     */
    fun getVisited(pin: Pin?, completion : (Map<String, Any?>?) -> Unit) {
        if (pin == null) {
            completion(null)
            return
        }
        pin.getPinImage { image->
            completion(
                mapOf(
                    "subtitle" to "most explored",
                    "subtitle_de" to "am meisten erforscht",
                    "subtitle_en" to "most explored",
                    "subtitle_es" to "más explorado",
                    "subtitle_fr" to "le plus exploré",
                    "subtitle_pt" to "mais explorado",
                    "subtitle_tr" to "en çok keşfedilen",
                    "name" to pin.name,
                    "placeID" to pin.placeID,
                    "iso" to pin.iso,
                    "ordering" to 2,
                    "image" to image,
                    "value" to pin.pinCount,
                    "unit" to "places",
                    "unit_de" to "plätze",
                    "unit_en" to "places",
                    "unit_es" to "lugares",
                    "unit_fr" to "places",
                    "unit_pt" to "locais",
                    "unit_tr" to "mekan",
                )
            )
        }
    }

    /**
     * Refreshes only the explored stat, using the same selection rule as updatePinStats, and
     * leaves the north, south, east, west and furthest documents untouched.
     */
    fun updateSubpinStats() {
        // Without an instance or a session there is no pin list and no user id for the document
        // path, so the method does nothing; the !! below depend on this check having passed.
        if (PTGlobal.instance?.session == null) return
        
        val pins = PTGlobal.instance!!.session.pinManager.items
        // Each stat is its own document, at userCards/<userId>/stats/<stat name>.
        val userPostRef = db.collection("userCards").document(PTGlobal.instance!!.session.userId).collection("stats")

        var explored: Pin? = null
        for (pin in pins) {
            // Wishlist pins never count toward any stat.
            if (pin.wishlist) { continue }
            // A pin replaces the current pick only if its pinCount is strictly greater, so on a
            // tie the earlier pin in items order is kept. Pins with a pinCount of 0 are never
            // picked. If no pin has a positive count, explored stays null and the "explored"
            // document is deleted.
            if (explored != null && (explored.pinCount ?: 0) >= (pin.pinCount ?: 0)) { continue }
            // A null count is read as 0 here, so a pin with no count is never picked.
            if ((pin.pinCount ?: 0) > 0) { explored = pin }
        }


        // The set or delete is started and nothing waits on or checks the returned task, so a
        // failed write is not reported by this method.
        getExplored(explored) { stat ->
            if (stat == null) {
                userPostRef.document("explored").delete()
            }
            else {
                userPostRef.document("explored").set(stat)
            }
        }

    }

    /**
     * Log tag for the messages written by updatePinStats.
     */
    private const val TAG = "StatsManager"
    /**
     * Recomputes all six stats from the current pin list in a single pass, then writes or deletes
     * each of the six documents: north, south, east, west, furthest and explored.
     */
    fun updatePinStats() {
        if (PTGlobal.instance?.session == null) return

        val pins = PTGlobal.instance!!.session.pinManager.items
        val userPostRef = db.collection("userCards").document(PTGlobal.instance!!.session.userId).collection("stats")

        // Each pick starts as null. Any pick still null after the loop, for example when the list
        // is empty or every pin is on the wishlist, causes its document to be deleted.
        var north: Pin? = null
        var south: Pin? = null
        var east: Pin? = null
        var west: Pin? = null
        var furthest: Pin? = null
        var explored: Pin? = null


        for (pin in pins) {
            // Runs before the wishlist check, so wishlist pins are logged too.
            Log.i(TAG, pin.name + "-- Distance -- " + pin.homeDistance)
            if (pin.wishlist) { continue }
            // The comparisons are strict, so on equal coordinates or distance the first pin in
            // items order is kept.
            if (north == null || north!!.lat < pin.lat) { north = pin }
            // South keeps the smallest latitude and west the smallest longitude: latitudes 10, -5,
            // 30 leave north on the 30 pin and south on the -5 pin.
            if (south == null || south!!.lat > pin.lat) { south = pin }
            if (east == null || east!!.long < pin.long) { east = pin }
            if (west == null || west!!.long > pin.long) { west = pin }
            // The signed homeDistance is compared here, while getFurthest stores its absolute
            // value: a pin at 800000 beats one at 500000 and is stored with the value 800.
            if (furthest == null || furthest!!.homeDistance < pin.homeDistance) { furthest = pin }

            // Same explored rule as in updateSubpinStats; since it is the last step of the loop
            // body, this continue only skips the assignment below.
            if (explored != null && (explored.pinCount ?: 0) >= (pin.pinCount ?: 0)) { continue }
            if ((pin.pinCount ?: 0) > 0) { explored = pin }
        }

        Log.i(TAG, "SETTING <STATS>")

        // The six builder calls do not depend on each other. Each callback writes only its own
        // document, and this code does not order the writes relative to one another.
        getNorth(north) { stat ->
            if (stat == null) {
                userPostRef.document("north").delete()
            }
            else {
                userPostRef.document("north").set(stat)
            }
        }
        getSouth(south) { stat ->
            if (stat == null) {
                userPostRef.document("south").delete()
            }
            else {
                userPostRef.document("south").set(stat)
            }
        }
        getEast(east) { stat ->
            if (stat == null) {
                userPostRef.document("east").delete()
            }
            else {
                userPostRef.document("east").set(stat)
            }
        }

        getWest(west) { stat ->
            if (stat == null) {
                userPostRef.document("west").delete()
            }
            else {
                userPostRef.document("west").set(stat)
            }
        }

        getFurthest(furthest) { stat ->
            if (stat == null) {
                userPostRef.document("furthest").delete()
            }
            else {
                userPostRef.document("furthest").set(stat)
            }
        }

        getExplored(explored) { stat ->
            if (stat == null) {
                userPostRef.document("explored").delete()
            }
            else {
                userPostRef.document("explored").set(stat)
            }
        }

        // Logged once the six builder calls have been made, which need not mean that any image
        // callback or write has finished.
        Log.i(TAG, "STAT")
    }


}

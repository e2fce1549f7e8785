/*
 * Models one stay at a place as a Firestore document that also serves as a display card and as a
 * CSV row. Dates come from startDate, a count of seconds after DimensionUtils.referenceDate, plus
 * nights whole days. They are shown as a day or a month depending on startType and endType. The
 * card image and the CSV location columns are looked up from the session's pin with the same
 * placeID, falling back to stored fields or empty strings.
 */
package com.evrerio.evrerio.dataclasses

import android.util.Log
import com.google.firebase.firestore.Exclude
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import app.sync.firestore.Document
import app.ViewBindings
import app.map.DimensionUtils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

data class Visit(
    var startType: String = "",
    var endType: String = "",
    val image: String = "",
    val iso: String ="",
    var nights: Long = 0L,
    val placeID: String = "",
    val placeName: String = "",
    var startDate: Long = 0,
    var modeOfTravel: String = ModeOfTravel.Fly.dbName
): Document(), Cardable, Serializable {

    //FOR CSV to keep track
    companion object {
        /**
         * Each header lines up with the value at the same position in toCSVArray, which also
         * returns 13 entries.
         */
        val CSVHeaders = arrayOf("Name", "Start Date", "End Date",
            "Nights", "ISO Code", "Local Country", "Alias", "State Short Name", "State Long Name",
            "Latitude", "Longitude", "Distance From Home (in meters)", "Description"
        )
    }

    private val TAG = "VisitCard"
    override fun GetSubtitle(): String {
        val str = "${getStartString()} ➔ ${getEndString()}"
        return str
    }

    override fun GetTitle(): String {
        return placeName
    }

    override fun GetImage(): String {
        return image
    }

    override fun GetImage(completion: (String?) -> Unit) {
        Log.i(TAG, "Here")
        // Prefers the secondary session when one exists. With neither session, the stored image is
        // passed to completion.
        val session = PTGlobal.instance?.secondarySession ?: PTGlobal.instance?.session
        if(session != null) {
            Log.i(TAG, "Found Manager")
            val pin = session.pinManager.findById(placeID) as Pin?
            if(pin != null) {
                // When a pin for placeID exists, its image replaces the stored one, and a pin
                // without an image, or an image without a URL, yields "".
                pin.getPinImageInternal { img ->
                    if(img != null) {
                        val url = img.content_url
                        if(url != null) {
                            ViewBindings.resolveUri(url, completion)
                        } else {
                            completion("")
                        }
                    } else {
                        completion("")
                    }
                }
                // Returning here keeps completion from also getting the stored image, so on this
                // path only the pin callback answers.
                return
            }
        }
        completion(image)
    }

    // Newest first, then longest stay, then by name, place id and document id
    override fun compareTo(other: Document): Int {
        // Non-Visit documents fall back to the base Document ordering.
        if(other !is Visit) {
            return super.compareTo(other)
        }
        // Equal ids compare as equal before any field is checked, so the same visit always yields
        // 0.
        if(_id == other._id) {
            return 0
        }
        // Arguments are swapped for descending order: startDate 200 sorts before 100. Name and
        // place id below are descending too.
        if(startDate != other.startDate) {
            return other.startDate.compareTo(startDate)
        }
        if(nights != other.nights) {
            return other.nights.compareTo(nights)
        }
        if(placeName != other.placeName) {
            return other.placeName.compareTo(placeName)
        }
        if(placeID != other.placeID) {
            return other.placeID.compareTo(placeID)
        }
        return other._id.compareTo(_id)
    }

    @Exclude
    fun getDateFormatter(): SimpleDateFormat {
        return SimpleDateFormat("dd MMM yyyy",
            Locale.getDefault()) //Converts to system
    }

    override fun GetThirdTitle(): String? {
        return getEndString()
    }

    @Exclude
    fun getMonthFormatter(): SimpleDateFormat {
        return SimpleDateFormat("MMM yyyy",
            Locale.getDefault()) //Converts to system
    }

    // startDate is stored in seconds relative to the reference date
    @get:Exclude
    val start: Date
        get() {
            // Whole seconds of the reference plus the offset, scaled back to milliseconds. For
            // example, startDate 86400 gives one day after the reference, with the reference's
            // leftover milliseconds dropped.
            return Date(1000 * (startDate + DimensionUtils.referenceDate.time / 1000))
        }

    @get:Exclude
    val end: Date
        get() {
            // Adds nights in milliseconds as a Long. For example, nights 3 adds 259,200,000 ms to
            // start.
            return Date(
                1000 * (startDate + DimensionUtils.referenceDate.time / 1000) + 1000*60*60*24*nights
            )
        }

    @Exclude
    fun getStartString(): String {
        if(startType == StartType.Exact.dbName){
            return getDateFormatter().format(start)
        }
        return getMonthFormatter().format(start)
    }

    @Exclude
    fun getEndString(): String {
        if(endType == EndType.Exact.dbName){
            // Start and end are equal only when nights is 0, so a zero-night exact visit shows the
            // expiry text instead of a repeated date.
            if(start == end){ //NOTE Using Start not startString
                return PTGlobal.instance?.resources?.getString(R.string.DayTime_Expiry) ?: ""
            }
            return getDateFormatter().format(end)
        }
        if(endType == EndType.Month.dbName){
            return getMonthFormatter().format(end)
        }
        // Any endType other than Exact or Month is shown as a night count, or as the expiry text
        // for 0 nights.
        if(nights == 0L){
            return PTGlobal.instance?.resources?.getString(R.string.DayTime_Expiry) ?: ""
        }
        return PTGlobal.instance?.resources?.getString(R.string.nights_time_n, nights) ?: ""
    }

    @Exclude
    fun getModeOfTravelIcon(): Int {
        // valueOf needs modeOfTravel to equal an enum constant's name exactly, and throws
        // IllegalArgumentException otherwise.
        val modality =  ModeOfTravel.valueOf(modeOfTravel)
        return modality.icon
    }

    @Exclude
    fun isFuturePlanned(): Boolean {
        // True only while the computed start is still after the current instant.
        return Instant.now().isBefore(start.toInstant())
    }

    fun toCSVArray(): Array<String> {
        // Uses the primary session only, unlike GetImage. Without a matching pin, every location
        // column is an empty string.
        val match = PTGlobal.instance?.session?.pinManager?.items?.firstOrNull { (it as Pin).placeID == placeID } as Pin?
        return arrayOf(
        placeName,
        getStartString(),
        getEndString(),
        nights.toString(),
        match?.iso ?: "",
        match?.countryName ?: "",
        match?.alias ?: "",
        match?.stateShort ?: "",
        match?.stateLong ?: "",
        match?.lat?.toString() ?: "",
        match?.long?.toString() ?: "",
        match?.distanceFromHome()?.toString() ?: "",
        match?.description ?: "",
        )
    }
}

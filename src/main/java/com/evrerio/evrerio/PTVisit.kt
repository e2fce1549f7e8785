/*
 * Models one stay at a pinned place: a start instant held as seconds in startDate, a night count,
 * and a PTVisitType saying whether each end is an exact day, a month or a night count. The
 * constructor builds it from two calendars and a pin, fromDict rebuilds it from stored key/value
 * data, and toDBDict and toDict write it back out. The card getters format the dates by visit
 * type, and value hides the end when it adds nothing.
 */
package com.evrerio.evrerio

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import layout.PTCardable

class PTVisit : PTSerializable, Comparable<PTVisit>, PTCardable, Serializable {
    /**
     * Filled only from the PTFirestoreID key in fromDict, so it stays empty for visits built by
     * the constructor.
     */
    private var dbID = ""
    var img = ""
    override var placeID = ""
        private set

    private var placeName = ""

    private var visitType = PTVisitType.EXACT_EXACT

    /**
     * Seconds, not milliseconds: getStartDate and the string helpers multiply by 1000.
     */
    private var startDate: Double = 0.0

    var nights: Long = 0
        private set

    override val DBID: String get() = this.dbID
    override val title: String get() = this.placeName
    override val subtitle: String get() = this.getStartDateString()
    override fun getImage(completion: (String) -> Unit) {
        completion(this.img)
    }

    override val value: String get() {
        // Also empty when both ends format alike, for example a 10-night MONTH_MONTH visit that
        // starts and ends in the same month.
        if (this.nights == 0L) return ""
        if (this.getStartDateString() == this.getEndDateString()) return ""
        return when(this.visitType) {
            // Example: 5 nights gives "5 Nights", while 29 nights or more gives the end date.
            PTVisitType.MONTH_NIGHTS, PTVisitType.EXACT_NIGHTS, PTVisitType.EXACT_EXACT -> {
                // Long stays are shown by their end date rather than a night count
                if (this.nights > 28) return this.getEndDateString()
                "${this.nights} Nights"
            }
            // Types ending in a month or an exact day show the end date string whatever the night
            // count.
            PTVisitType.EXACT_MONTH, PTVisitType.MONTH_MONTH, PTVisitType.MONTH_EXACT -> this.getEndDateString()
        }
    }

    val type: PTVisitType get() = this.visitType

    private companion object {
        /**
         * Declared with get(), so each access builds a new formatter using the device's current
         * default locale.
         */
        val dateFormatter: SimpleDateFormat get() = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val monthFormatter: SimpleDateFormat get() = SimpleDateFormat("MMM yyyy", Locale.getDefault())
    }

    fun getStartDate(): Calendar {
        val cal = GregorianCalendar.getInstance()
        // Example: startDate 86400.0 becomes 86,400,000 ms.
        cal.timeInMillis = (this.startDate * 1000).toLong()
        return cal
    }
    fun getEndDate(): Calendar {
        val calendar = this.getStartDate()
        // Calendar.add rolls over month and year ends, so 3 nights from the last day of a month
        // lands in the next month.
        calendar.add(Calendar.DAY_OF_YEAR, this.nights.toInt())
        return calendar
    }

    // Equal visits compare as 0; otherwise later visits sort first
    override fun compareTo(other: PTVisit): Int {
        if (this.placeID == other.placeID && this.visitType == other.visitType && this.startDate == other.startDate && this.nights == other.nights) return 0
        // Ties on start date fall back to nights, then placeID, then visitType declaration order;
        // placeName and img are ignored.
        return compareValuesBy(other, this, { it.startDate }, { it.nights }, { it.placeID }, { it.visitType })
    }

    constructor() {}
    constructor(start: Calendar, end: Calendar, t: PTVisitType, pin:PTPin) {
        this.visitType = t
        // Integer division drops the milliseconds before conversion; img and dbID stay empty here.
        this.startDate = (start.timeInMillis / 1000).PTDate
        // Whole calendar days only, so a 36-hour span gives 1 night and a clock change loses none.
        this.nights = com.evrerio.evrerio.activities.AddVisitActivity.daysBetween(start, end)
        this.placeID = pin.placeID
        this.placeName = pin.name
    }

    override fun fromDict(values: Map<String, Any>) {
        // placeID, placeName, startType and endType must be present as strings, since a missing or
        // other-typed value makes the cast throw.
        this.placeID = values["placeID"] as String
        this.placeName = values["placeName"] as String
        // The stored start date may arrive either as a Double or as a Long
        if (values["startDate"] != null && values["startDate"] is Double) this.startDate = (values["startDate"] as Double).unPTDate
        if (values["startDate"] != null && values["startDate"] is Long) this.startDate = (values["startDate"] as Long).unPTDate
        // Absent optional keys leave the field as it was, which matches both writers omitting an
        // empty image and zero nights.
        if (values["image"] != null) this.img = values["image"] as String
        if (values["nights"] != null) this.nights = values["nights"] as Long
        if (values["PTFirestoreID"] != null) this.dbID = values["PTFirestoreID"] as String

        val startType = values["startType"] as String
        val endType = values["endType"] as String
        // A pair matching none of these leaves visitType unchanged, EXACT_EXACT on a fresh
        // instance; the strings mirror PTVisitType's startType and endType.
        if (startType == "Exact Start" && endType == "Exact End") this.visitType = PTVisitType.EXACT_EXACT
        if (startType == "Month Start" && endType == "Month End") this.visitType = PTVisitType.MONTH_MONTH
        if (startType == "Exact Start" && endType == "Nights") this.visitType = PTVisitType.EXACT_NIGHTS
        if (startType == "Month Start" && endType == "Nights") this.visitType = PTVisitType.MONTH_NIGHTS
        if (startType == "Month Start" && endType == "Exact End") this.visitType = PTVisitType.MONTH_EXACT
        if (startType == "Exact Start" && endType == "Month End") this.visitType = PTVisitType.EXACT_MONTH
    }

    override fun toDBDict(): MutableMap<String, Any> {
        val vals: MutableMap<String, Any> = mutableMapOf(
                "startType" to this.visitType.startType,
                "endType" to this.visitType.endType,
                "placeID" to this.placeID,
                "placeName" to this.placeName,
                "startDate" to this.startDate
        )
        // Unlike toDict, this keeps startDate unshifted and leaves out PTFirestoreID.
        if (this.img != "") vals["image"] = this.img
        if (this.nights != (0).toLong()) vals["nights"] = this.nights
        return vals
    }

    override fun toDict(): MutableMap<String, Any> {
        // startDate is written relative to referenceDate, with referenceDate.time divided by 1000
        // subtracted from it.
        val vals: MutableMap<String, Any> = mutableMapOf(
                "startType" to this.visitType.startType,
                "endType" to this.visitType.endType,
                "placeID" to this.placeID,
                "placeName" to this.placeName,
                "startDate" to this.startDate - referenceDate.time / 1000,
                "PTFirestoreID" to this.dbID
        )
        if (this.img != "") vals["image"] = this.img
        if (this.nights != (0).toLong()) vals["nights"] = this.nights
        return vals
    }

    private fun getStartDateString(): String {
        return when(this.visitType) {
            // toLong truncates any fractional seconds; month-start types show only month and year.
            PTVisitType.MONTH_EXACT, PTVisitType.MONTH_MONTH, PTVisitType.MONTH_NIGHTS -> PTVisit.monthFormatter.format(Date(this.startDate.toLong() * 1000).time)
            else -> PTVisit.dateFormatter.format(Date(this.startDate.toLong() * 1000).time)
        }
    }

    private fun getEndDateString(): String {
        return when(this.visitType) {
            // Only EXACT_MONTH and MONTH_MONTH end as a month; MONTH_EXACT and the Nights types
            // show the full end day.
            PTVisitType.EXACT_MONTH, PTVisitType.MONTH_MONTH -> PTVisit.monthFormatter.format(this.getEndDate().time.time)
            else -> PTVisit.dateFormatter.format(this.getEndDate().time.time)
        }
    }
}

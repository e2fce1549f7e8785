/*
 * Models a saved location that is stored as a Firestore document, shown as a card and exported as
 * a CSV row. The companion's fromGeocodingResult turns one geocoding result into a Pin: it picks a
 * name and country code from the address components, flags weak results through isValid, and
 * measures distance from the profile's newest pin. Computed properties (countryName, title,
 * subtitle, parentIDs) derive display text and parent links from iso, alias, stateShort and
 * pinType. Image lookup runs from local metadata to a fetched copy of the same place to the
 * country record for iso. toAllDict, toUserDict and toCSVArray shape the same fields differently
 * for each pinType.
 */
package com.evrerio.evrerio.dataclasses

import android.util.Log
import com.google.firebase.firestore.Exclude
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.gson.GeocodeResult
import app.sync.firestore.Document
import app.ui.mapsettings.FirestoreLocations
import java.util.Locale
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class Pin(
    @get:Exclude
    var pinType: PinType = PinType.PIN,
    var continents: List<String> = listOf(),

    // Pin identification
    val placeID: String = "",
    var iso: String = "",
    var name: String = "",

    // Coordinates
    var lat: Double = 0.0,
    var long: Double = 0.0,
    var dateAdded: Long = 0,
    var image: String = "",  // assuming this is a URL
    var images: List<Metadata> = ArrayList(),
    var descriptions: MutableMap<String, Metadata>? = null,
    var stateShort: String? = null,
    var stateLong: String? = null,
    var imageSharing: Boolean? = null,
    var dateSharing: Boolean? = null,
    var color: Long = 0,
    var wishlist: Boolean = false,
    var alias: String = "",
    var description: String = "",
    var pinCount: Long? = null,
    var wishCount: Long? = null,
    var homeDistance: Double = 0.0,

    // === Google Places API ===
    var types: List<String>? = null,            // Place types as tags (i.e. "country")
    var googleTypes: List<String>? = null,   // GooglePlaces types as tags (i.e. "political")
    var viewport: Viewport? = null,          // Viewport of the place
    var numUsers: Long? = null,
    var currency: String? = null,               // i.e. "BRL"
    var currency_symbol: String? = null,        // i.e. "R$"
    var population: Long? = null,               // i.e. "198739269"
    var languages: List<String>? = null,     // i.e. Brazil: "Portuguese, indigenous languages"
    var area: Long? = null,                     // i.e. "8515767"
    var elevation: Long? = null,                // i.e. "760"
    var parentPlaceID: String? = null,   // PlaceID of parent
    var parentPlaceIDs: List<String>? = null,
    var address: String? = null,         // Formatted address from geocoding
    @get:Exclude
    var isValid: Boolean = true

) : Document(), java.io.Serializable, Cardable {
    // Log tag used by distanceFrom and getPinImageMetadata.
    private val TAG = "Pin"
    companion object {
        /**
         * getValidResult accepts a non-PLACE pin that has types only if at least one of them is in
         * this list.
         */
        val destTypes = listOf<String>(
            "natural_feature",
            "locality",
            "sublocality",
            "country",
            "park",
            "political",
            "neighborhood",
            "administrative_area_level_1",
            "administrative_area_level_2"
        )

        /**
         * Column titles for CSV export; the 14 entries line up one for one with the values
         * toCSVArray returns, so the two must change together.
         */
        val CSVHeaders = arrayOf("Name",
            "ISO Code",
            "Local Country",
            "Alias",
            "State Short Name",
            "State Long Name",
            "Latitude",
            "Longitude",
            "Is Wishlisted",
            "Distance From Home (in meters)",
            "# of Visits",
            "# of Saved Places",
            "# of Wishlisted",
            "Description")

        /**
         * Each list below holds the address components carrying one type tag; a component with
         * several tags lands in several lists.
         */
        fun fromGeocodingResult(
            result: GeocodeResult,
            pinType: PinType
        ): Pin {
            val countries = result.address_components.filter { it.types.contains("country") }
            val colloquialAreas = result.address_components.filter { it.types.contains("colloquial_area") }
            val political = result.address_components.filter { it.types.contains("political") }
            val postal_town = result.address_components.filter { it.types.contains("postal_town")}
            val neighborhood = result.address_components.filter { it.types.contains("neighborhood") }
            val sublocality5 = result.address_components.filter { it.types.contains("sublocality_level_5") }
            val sublocality4 = result.address_components.filter { it.types.contains("sublocality_level_4")}
            val sublocality3 = result.address_components.filter { it.types.contains("sublocality_level_3") }
            val sublocality2 = result.address_components.filter { it.types.contains("sublocality_level_2") }
            val sublocality1 = result.address_components.filter { it.types.contains("sublocality_level_1") }
            val sublocality = result.address_components.filter { it.types.contains("sublocality")}
            val admin5List = result.address_components.filter { it.types.contains("administrative_area_level_5") }
            val admin4List = result.address_components.filter { it.types.contains("administrative_area_level_4") }
            val admin3List = result.address_components.filter { it.types.contains("administrative_area_level_3") }
            val admin2List = result.address_components.filter { it.types.contains("administrative_area_level_2") }
            val admin1List = result.address_components.filter { it.types.contains("administrative_area_level_1") }
            val localities = result.address_components.filter { it.types.contains("locality")}
            val natural_features = result.address_components.filter { it.types.contains("natural_feature")}
            val parks = result.address_components.filter { it.types.contains("park")}

            // The country code is the first country component's short name, or empty when the
            // result has no country.
            val iso = if (countries.size > 0) countries.first().short_name else ""

            // The name is the long name of the first component in the first non-empty list, in
            // this priority order. If a result has both a neighborhood and a locality, the
            // neighborhood wins. A component tagged both "political" and, say,
            // administrative_area_level_1 is picked at the political step. With no match the name
            // is empty.
            var name = listOf(
                colloquialAreas,
                natural_features,
                parks,
                neighborhood,
                sublocality5,
                sublocality4,
                sublocality3,
                sublocality2,
                sublocality1,
                sublocality,
                admin5List,
                admin4List,
                localities,
                admin3List,
                political,
                admin2List,
                admin1List,
                countries,
                postal_town
            )
                .firstNotNullOfOrNull { list -> if (list.isNotEmpty()) list.first().long_name else null } ?: ""

            // A result is valid only when the name is non-empty and either a country code exists
            // or the name did not come from the first natural feature or park. A lake with no
            // country component, for example, is flagged invalid.
            var isResult = true
            if (name != "" &&
                (!(iso == "") ||
                !(
                        (natural_features.size > 0 && natural_features.first().long_name == name) ||
                                (parks.size > 0 && parks.first().long_name == name) ||
                                name == ""
                        ))

            ){

            } else {
                isResult = false
            }
            // Use state abbreviation for Canada and United States
            var state_short: String? = null
            var state_long: String? = null

            // For Canada and the US the first level-1 area supplies the state fields, and its
            // short name is appended unless the name already is that state. A locality "X" in a
            // province with short name "ON" becomes "X, ON".
            if (iso == "CA" || iso == "US") {
                if (admin1List.size > 0) {
                    state_short = admin1List.first().short_name
                    state_long = admin1List.first().long_name
                    if (state_long != name) {
                        name += ", " + admin1List.first().short_name
                    }

                }
            } else if (iso == "GB") {
                // For Great Britain the state fields are filled but the name is left unchanged.
                if (admin1List.size > 0) {
                    state_short = admin1List.first().short_name
                    state_long = admin1List.first().long_name
                }
            }

            // Distance is measured from the profile's newest pin; it falls back to 0.0 when there
            // is no session, settings manager or pin.
            val profileSettings = PTGlobal.instance?.session?.profileSettingsManager
            val firestoreNewest = profileSettings?.newestPin()

            val distance = firestoreNewest?.distanceFrom(result.geometry.location.lat, result.geometry.location.lng) ?: 0.0
            val viewport = Viewport(
                LatLng(
                    result.geometry.viewport.northeast.lat,
                    result.geometry.viewport.northeast.lng
                ),
                LatLng(
                    result.geometry.viewport.southwest.lat,
                    result.geometry.viewport.southwest.lng
                )
            )


            // dateAdded is epoch seconds at creation. types and googleTypes get the same list.
            // Only PLACE pins keep the formatted address.
            return Pin(
                pinType = pinType,
                placeID = result.place_id,
                iso = iso,
                name = name,
                lat = result.geometry.location.lat,
                long = result.geometry.location.lng,
                dateAdded = java.time.Instant.now().epochSecond,
                stateShort = state_short,
                stateLong = state_long,
                homeDistance = distance,
                types = result.types,
                googleTypes = result.types,
                viewport = viewport,
                address = if (pinType == PinType.PLACE) {result.formatted_address} else {null},
                isValid = isResult
            )
        }
    }


    // When the descriptions map exists, its "en" entry or an empty Metadata is returned, and the
    // plain description field is ignored; that field is used only when the map is null.
    fun GetDescription(): Metadata {
        descriptions?.let { desc ->
            return (desc["en"] ?: Metadata());
        }
        return Metadata(description)
    }

    // An existing "en" entry is edited in place. Otherwise the whole map is replaced with a single
    // "en" entry, which drops any other languages it held.
    fun SetDescription(value: String) {
        descriptions?.let { desc ->
            desc["en"]?.let {
                it.content = value
                return
            }
        }
        descriptions = mutableMapOf(("en" to Metadata(value)))
    }

    // Empty string when no image is found by any of getPinImageInternal's fallbacks.
    override fun GetImage(completion: (String) -> Unit) {
            getPinImageInternal {
                image -> completion(image?.content_url ?: "")
            }


    }

    override fun GetTitle(): String {
        return title
    }

    // Pins with the same _id are equal. Otherwise pins from different countries sort by localized
    // country name, then by name, then by _id as a tiebreak.
    override fun compareTo(other: Document): Int {
        when (other) {
            is Pin -> {
                if (this._id == other._id) return 0

                val value1 = when {
                    this.iso != other.iso -> this.countryName.compareTo(other.countryName)
                    else -> when {
                        this.name != other.name -> this.name.compareTo(other.name)
                        else -> this._id.compareTo(other._id)
                    }
                }

                return value1
            }
            else -> return super.compareTo(other)
        }
    }



    // Recomputed from iso on every read, using the device's default locale for the display name;
    // values assigned to it are never returned.
    @get:Exclude
    var countryName: String = ""
        get() = Locale("", iso).getDisplayCountry()

    // Metadata
    @get:Exclude
    var title: String = ""
        get() {
            // Countries show their country name; other pins show the label, wrapped as "alias
            // (label)" when an alias is set.
            return if (pinType == PinType.COUNTRY) {
                countryName
            } else {
                if (alias.length == 0) {

                    getPinLabel()
                } else {

                    "${alias} (${getPinLabel()})"
                }
            }
        }

    fun distanceFrom(other: Pin) : Double {
        return distanceFrom(other.lat, other.long)
    }

    // Haversine distance with inputs in degrees; a1/a2 are latitudes and b1/b2 longitudes, in
    // radians. Two points one degree of latitude apart on the same meridian give c ≈ 0.017453 and
    // about 111,195 m.
    fun distanceFrom(lat: Double, long: Double) : Double {
        // Use the haversine formula to measure distance
        val a1 = lat * PI / 180
        val a2 = this.lat * PI / 180
        val b1 = long * PI / 180
        val b2 = this.long * PI / 180

        val a = sin((a2 - a1) / 2) * sin((a2 - a1) / 2) + cos(a2) * cos(a1) * sin((b2 - b1) / 2) * sin((b2 - b1) / 2)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))

        // Earth radius in meters, so the result is in meters.
        val R = 6371009.0
        val distance = R * c
        Log.i(TAG, "RESULT " + distance)
        return distance
    }

    @get:Exclude
    var subtitle: String = ""
        get() {
            // A place shows its address when it has one; every other case shows the country name.
            return if (pinType == PinType.PLACE) {address ?: countryName} else {countryName}
        }

    // A country's or a pin's parent is its ISO code. A place prefers the parentPlaceIDs list and
    // falls back to the single parentPlaceID. Other types have no parents.
    @get:Exclude
    var parentIDs: Set<String> = setOf()
        get() =
            when (pinType) {
                // Both dictionary methods write this set as the parentPlaceIDs field.
                PinType.COUNTRY, PinType.PIN -> setOf(iso)
                PinType.PLACE -> parentPlaceIDs?.toSet() ?: (parentPlaceID?.let { setOf(it) } ?: setOf<String>())
                else -> setOf<String>()

            }

    // Mutates this pin in place before it is written to the user's records. Viewport, types and
    // numUsers are always dropped.
    fun cleanForUserDB() {
        this.viewport = null
        this.types = null
        this.numUsers = null

        // Places keep their parent and address; other types keep their counts.
        if (this.pinType != PinType.PLACE) {
            this.parentPlaceID = null
            this.address = null
        } else {
            this.pinCount = null
            this.wishCount = null

        }
    }

    @Exclude
    fun getAllTypes(): List<String> {
        // Plain concatenation, so pins built by fromGeocodingResult list every type twice.
        return (this.types?: listOf<String>()) + (this.googleTypes?: listOf<String>())
    }

    fun getPinImage(completion: (String) -> Unit) {
        getPinImageInternal {
            image -> completion (image?.content_url ?: "")
        }
    }

    // Tries this pin's own image first. If there is none, it asynchronously fetches the stored
    // location with the same placeID. If that yields no pin or no image, it looks up the pin whose
    // id is this iso through the global helper. completion gets null when every step comes up
    // empty.
    fun getPinImageInternal(completion: (Metadata?) -> Unit) {
        var metadata = getPinImageMetadata()
        if (metadata != null) {
            completion (metadata)
        } else {
            val db = FirestoreLocations.firestore
            FirestoreLocations.fetchAllLocations(this.placeID) {
                pin ->
                metadata = (pin as Pin?)?.getPinImageMetadata()
                if (pin == null || metadata == null) {
                    // Fetch default.
                    val default = (PTGlobal.instance?.getOrCreateHelper()?.findById(this.iso) as Pin?)
                    metadata = default?.getPinImageMetadata()
                }
                completion (metadata)
            }

        }
    }

    // The images list wins over the single image URL. The URL is wrapped in a Metadata so callers
    // read both the same way.
    fun getPinImageMetadata(): Metadata? {
        if (images.isNotEmpty()) {
            Log.i(TAG, "${name} -- images is not empty ${images}")
            return images[0]
        } else if (image.length > 0) {
            Log.i(TAG, "${name} -- image is not empty")
            return Metadata("", image, "", "", "")
        } else {
            Log.i(TAG, "${name} -- both empty")
            return null
        }
    }

    @Exclude
    fun getPinLabel(): String {
        // Appends ", state" unless the name already ends with it, so names that
        // fromGeocodingResult already suffixed, such as "X, ON", are not doubled.
        return if (pinType == PinType.COUNTRY) {
            countryName
        } else {
            stateShort?.let { state ->
                (if (name.endsWith(", $state")) name else "$name, $state")
            } ?: name
        }
    }

    @Exclude
    fun getValidResult(): Boolean {
        // True when the pin was not flagged invalid and has a placeID. It also needs to have no
        // types at all, or be a PLACE, or share at least one type with destTypes.
        return isValid &&
    placeID.length > 0 &&
    (getAllTypes().isEmpty() ||
            pinType == PinType.PLACE ||
            !getAllTypes().intersect(destTypes).isEmpty())
    }

    fun distanceFromHome(): Double {
        // Recomputed on each call against the profile's newest pin; 0.0 when any link in that
        // chain is missing.
        return (PTGlobal.instance?.session?.profileSettingsManager?.newestPin()?.let{this.distanceFrom(it)} ?: 0.0 )
    }

    fun sameSearchResultAs(other: Pin) : Boolean {
        // Two results match on the same placeID. Otherwise they match on equal name and iso with
        // latitude and longitude each within 0.5 degrees.
        return (placeID == other.placeID) || ((name == other.name) && (iso == other.iso) &&
                (abs(lat - other.lat)) <= 0.5 && (abs(long - other.long)) <= 0.5)
    }


    fun toAllDict() : Map<String, Any?> {
        // Only PIN and PLACE produce fields; PLACE adds the address and parent ids. Every other
        // type yields an empty map.
        return if (pinType == PinType.PIN) {
            mapOf(
                PinField.pinName.field to this.name,
                PinField.iso.field to this.iso,
                PinField.lat.field to this.lat,
                PinField.long.field to this.long,
                PinField.types.field to this.types,
                PinField.placeID.field to this.placeID,
                PinField.viewport.field to this.viewport?.toDict(),
                PinField.dateAdded.field to this.dateAdded
            )
        } else if (pinType == PinType.PLACE) {
            mapOf(
                PinField.pinName.field to this.name,
                PinField.iso.field to this.iso,
                PinField.lat.field to this.lat,
                PinField.long.field to this.long,
                PinField.types.field to this.types,
                PinField.placeID.field to this.placeID,
                PinField.address.field to this.address,
                PinField.parentPlaceIDs.field to this.parentIDs.toList(),
                PinField.viewport.field to this.viewport?.toDict(),
                PinField.dateAdded.field to this.dateAdded
            )
        } else {
            mapOf<String, Any?>()}
    }

    // dateAdded is always the current time, not the stored value. For PIN, a homeDistance of 0.0
    // is recomputed from home, and missing counts are written as 0.
    fun toUserDict(): Map<String, Any?> {

        val nonNilDict: Map<String, Any?>
        if (pinType == PinType.PIN) {
            nonNilDict = mapOf(
                PinField.pinName.field to this.name,
                PinField.iso.field to this.iso,
                PinField.lat.field to this.lat,
                PinField.long.field to this.long,
                PinField.dateAdded.field to java.time.Instant.now().epochSecond,
                PinField.color.field to this.color,
                PinField.homeDistance.field to if (this.homeDistance == 0.0) this.distanceFromHome() else this.homeDistance,
                PinField.placeID.field to this.placeID,
                PinField.pinCount.field to (this.pinCount?: 0),
                PinField.wishCount.field to (this.wishCount?: 0),
                PinField.stateLong.field to this.stateLong,
                PinField.stateShort.field to this.stateShort,
                PinField.wishlist.field to this.wishlist,
                PinField.alias.field to this.alias,
                PinField.imageSharing.field to this.imageSharing,
                PinField.dateSharing.field to this.dateSharing
            )
        } else if (pinType == PinType.PLACE) {
            // PLACE entries add address, parent ids, descriptions and images but carry no counts
            // or distance.
            nonNilDict = mapOf(
                PinField.address.field to this.address,
                PinField.pinName.field to this.name,
                PinField.iso.field to this.iso,
                PinField.lat.field to this.lat,
                PinField.long.field to this.long,
                PinField.dateAdded.field to java.time.Instant.now().epochSecond,
                PinField.color.field to this.color,
                PinField.placeID.field to this.placeID,
                PinField.parentPlaceIDs.field to this.parentIDs.toList(),
                PinField.wishlist.field to this.wishlist,
                PinField.alias.field to this.alias,
                PinField.description.field to this.description,
                PinField.descriptions.field to this.descriptions,
                PinField.images.field to this.images
            )
        } else {
            // Any other pin type gets only the basic identity and user fields.
            nonNilDict = mapOf(
                PinField.pinName.field to this.name,
                PinField.iso.field to this.iso,
                PinField.lat.field to this.lat,
                PinField.long.field to this.long,
                PinField.placeID.field to this.placeID,
                PinField.dateAdded.field to java.time.Instant.now().epochSecond,
                PinField.wishlist.field to this.wishlist,
                PinField.alias.field to this.alias,
                PinField.description.field to this.description
            )
        }

        return nonNilDict
    }

    // The name is cut at its first comma, so "X, ON" exports as "X". The visit column counts Visit
    // items with the same placeID and reads "null" when no session or visit manager exists.
    fun toCSVArray() : Array<String> {
        return arrayOf(
            name.split(",")[0],
            iso,
            countryName,
            alias,
            stateShort?: "",
            stateLong?: "",
            lat.toString(),
            long.toString(),
            wishlist.toString().lowercase(),
            distanceFromHome().toString(),
            (PTGlobal.instance?.session?.visitManager?.items?.filter { (it as Visit).placeID == placeID }?.size).toString(),
            (pinCount ?: 0).toString(),
            (wishCount ?: 0).toString(),
            description
        )
    }
}

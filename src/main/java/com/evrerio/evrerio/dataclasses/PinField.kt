package com.evrerio.evrerio.dataclasses

/**
 * The keys a Pin is stored under: each the name of the Pin property it holds, except pinName,
 * which is stored as "name".
 */
enum class PinField(val field: String) {
    pinName("name"),
    iso("iso"),
    lat("lat"),
    long("long"),
    types("types"),
    placeID("placeID"),
    viewport("viewport"),
    dateAdded("dateAdded"),
    address("address"),
    parentPlaceIDs("parentPlaceIDs"),
    color("color"),
    homeDistance("homeDistance"),
    pinCount("pinCount"),
    wishCount("wishCount"),
    stateLong("stateLong"),
    stateShort("stateShort"),
    wishlist("wishlist"),
    alias("alias"),
    imageSharing("imageSharing"),
    dateSharing("dateSharing"),
    description("description"),
    descriptions("descriptions"),
    images("images")
}

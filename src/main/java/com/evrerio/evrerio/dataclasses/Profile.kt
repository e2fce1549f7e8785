/*
 * Holds one user's profile settings and counters as an object Firestore can map, which can also
 * travel through Java serialization. Every property has a default, so Kotlin generates the
 * no-argument constructor that Firestore's mapper needs to rebuild it from a document.
 */
package com.evrerio.evrerio.dataclasses

import com.google.firebase.firestore.PropertyName
import app.sync.firestore.Document
import java.io.Serializable

/**
 * The paired get/set PropertyName annotations keep the is-prefixed booleans stored under their
 * full names rather than the stripped bean names. homePagePhotoSource stores an enum ordinal, so
 * reordering HomePagePhotoSource would change what stored values mean.
 */
data class Profile(
    var username: String = "",
    var mapStyle: MapStyle = MapStyle.normal_default,
    var screenName: String = "",
    var flags: Boolean = false,
    var groupPins: Boolean = false,
    @get:PropertyName("isPublic")
    @set:PropertyName("isPublic")
    var isPublic: Boolean = true,
    var locationShared: Boolean = false,
    var language: String = "",
    var analyticsEnabled: Boolean = true,
    @get:PropertyName("isAdmin")
    @set:PropertyName("isAdmin")
    var isAdmin: Boolean = false,
    @get:PropertyName("isLegacy")
    @set:PropertyName("isLegacy")
    var isLegacy: Boolean = false,
    @get:PropertyName("isSubLegacy")
    @set:PropertyName("isSubLegacy")
    var isSubLegacy: Boolean = false,
    var pinCount: Long = 0,
    var wishCount: Long = 0,
    var pinCountriesCount: Long = 0,
    var wishCountriesCount: Long = 0,
    var subpinCount: Long = 0,
    var appOpen: Long = 0,
    var androidAppVersion: String = "",
    var pinColors: MutableList<String> = mutableListOf(),
    var defaultColor: Int = 0,
    var homePagePhotoSource: Int = HomePagePhotoSource.myCountries.ordinal,
    var pinSize: Int = 70,
) : Document(), Serializable

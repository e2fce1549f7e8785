/*
 * Keeps an in-memory copy of one user's profile document, keyed by the given uid in the profile
 * collection, and writes selected changes back to it. The constructor records the uid and
 * registers the inherited Firestore listener. fromDict fills fields from a map of document values,
 * and toDict turns them back into a map, both while holding the inherited lock. Four public
 * properties send their new value to the document through getDoc before updating the cached copy,
 * so changing them needs a document to be available.
 */
package com.evrerio.evrerio

import android.util.Log

import com.google.firebase.ktx.Firebase
import com.google.firebase.firestore.ktx.firestore

class ProfileManager(uid: String) : PTFirestoreObjectManager(Firebase.firestore.collection("profile").document(uid)) {

    /**
     * Returned by getTAG and used as the tag of every log line written here.
     */
    private val TAG = "ProfileManager"
    override fun getTAG(): String {
        return TAG
    }

    /**
     * Set from the constructor's uid; username and screenName stay unset until fromDict receives
     * them, and toDict throws if it runs before that.
     */
    lateinit var userID : String
    lateinit var username : String
    lateinit var screenName : String

    private var isAdmin = false

    var isLegacy = false
    var isSubLegacy = false

    // Each setter writes the new value to the profile document before caching it
    private var _flags = false
    /**
     * Only a changed value triggers a write, and the cache is updated without checking the result
     * of the update request; getDoc returning null throws here.
     */
    var flags
        get() = _flags
        set(value) {
            if (value != _flags) {
                Log.w(TAG, "SETTING <FLAGS>")
                val doc = getDoc()!!
                doc.update(mapOf("flags" to value))
                _flags = value
            }
        }
    private var _groupPins = false
    var groupPins
        get() = _groupPins
        set(value) {
            if (value != _groupPins) {
                Log.w(TAG, "SETTING <GROUP>")
                val doc = getDoc()!!
                doc.update(mapOf("groupPins" to value))
                _groupPins = value
            }
        }
    private var _isPublic = false
    var isPublic
        get() = _isPublic
        set(value) {
            if (value != _isPublic) {
                Log.w(TAG, "SETTING <ISPUBLIC>")
                val doc = getDoc()!!
                doc.update(mapOf("isPublic" to value))
                _isPublic = value
            }
        }
    /**
     * These private fields down to the statistics are assigned only in fromDict and read only in
     * toDict; mapStyle and language must have been received before toDict can run.
     */
    private var locationShared = false

    private lateinit var mapStyle : String
    private lateinit var language : String
    private var analyticsEnabled = false // usage analytics

    /**
     * Pin and wish statistics of the user.
     */
    private var pinCount = 0L
    private var wishCount = 0L
    private var subpinCount = 0L

    private var wishCountriesCount = 0L
    private var pinCountriesCount = 0L

    private var _appOpen = 0L
    var appOpen
        get() = _appOpen
        set(value) {
            if (value != _appOpen) {
                Log.w(TAG, "SETTING <APPOPEN>")
                val doc = getDoc()!!
                doc.update(mapOf("appOpen" to value))
                _appOpen = value
            }
        }

    /**
     * userID is assigned before the listener is registered; the other lateinit fields wait for
     * fromDict.
     */
    init {
        this.userID = uid
        registerFirestoreListener()
    }

    /**
     * Reads the backing fields directly, so building the map never triggers the setters' document
     * writes.
     */
    override fun toDict(): Map<String, Any> {
        getLock().lock()
        try {
        return mapOf(
            "userID" to this.userID,
            "username" to this.username,
            "screenName" to this.screenName,
            "flags" to this._flags,
            "groupPins" to this._groupPins,
            "isPublic" to this._isPublic,
            "locationShared" to this.locationShared,
            "mapStyle" to this.mapStyle,
            "language" to this.language,
            "analyticsEnabled" to this.analyticsEnabled,
            "isAdmin" to this.isAdmin,
            "isLegacy" to this.isLegacy,
            "pinCount" to this.pinCount,
            "wishCount" to this.wishCount,
            "subpinCount" to this.subpinCount,
            "wishCountriesCount" to this.wishCountriesCount,
            "pinCountriesCount" to this.pinCountriesCount,
            "appOpen" to this._appOpen
        )
        } finally {
            getLock().unlock()
        }
    }

    /**
     * Applies only the keys present in values and leaves other fields unchanged. Each value is
     * cast to its field's type, so counts must arrive as Long and a mismatched type throws. For
     * example, a map holding only pinCount to 5L changes pinCount and nothing else. Assigning the
     * backing fields keeps this from sending updates back to the document.
     */
    override fun fromDict(values: Map<String, Any>) {
        getLock().lock()
        values["userID"]?.let {
            this.userID = it as String
        }
        values["username"]?.let {
            this.username = it as String
        }
        values["screenName"]?.let {
            this.screenName = it as String
        }
        values["flags"]?.let {
            this._flags = it as Boolean
        }
        values["groupPins"]?.let {
            this._groupPins = it as Boolean
        }
        values["isPublic"]?.let {
            this._isPublic = it as Boolean
        }
        values["locationShared"]?.let {
            this.locationShared = it as Boolean
        }
        values["mapStyle"]?.let {
            this.mapStyle = it as String
        }
        values["language"]?.let {
            this.language = it as String
        }
        values["analyticsEnabled"]?.let {
            this.analyticsEnabled = it as Boolean
        }
        values["isAdmin"]?.let {
            this.isAdmin = it as Boolean
        }
        values["isLegacy"]?.let {
            this.isLegacy = it as Boolean
        }
        values["isSubLegacy"]?.let {
            this.isSubLegacy = it as Boolean
        }
        values["pinCount"]?.let {
            this.pinCount = it as Long
        }
        values["wishCount"]?.let {
            this.wishCount = it as Long
        }
        values["pinCountriesCount"]?.let {
            this.pinCountriesCount = it as Long
        }
        values["wishCountriesCount"]?.let {
            this.wishCountriesCount = it as Long
        }
        values["subpinCount"]?.let {
            this.subpinCount = it as Long
        }
        values["appOpen"]?.let {
            this._appOpen = it as Long
        }
        getLock().unlock()
    }
}

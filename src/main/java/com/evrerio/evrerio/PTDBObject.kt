/*
 * Serializable object carrying a database ID; toDBDict defaults to toDict.
 */
package com.evrerio.evrerio

interface PTDBObject: PTSerializable {
    val DBID: String
    fun toDBDict(): Map<String, Any> = toDict()
}

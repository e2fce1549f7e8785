/*
 * Mutable pin and wish counters, both starting at zero by default.
 */
package com.evrerio.evrerio.dataclasses

import java.io.Serializable

data class PinStat(var pinCount: Long = 0, var wishCount: Long = 0) : Serializable

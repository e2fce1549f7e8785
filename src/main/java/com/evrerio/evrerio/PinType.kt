/*
 * Kinds of pin; each manager declares the one it holds.
 */
package com.evrerio.evrerio

enum class PinType {
    COUNTRY, PIN, HOME, PLACE, PLACEHOLDER
}

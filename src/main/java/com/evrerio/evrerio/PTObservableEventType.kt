/*
 * Kinds of change an observable reports to its registered listeners.
 */
package com.evrerio.evrerio

enum class PTObservableEventType {
    ADD,
    REMOVE,
    CHANGE
}

/*
 * Broadcasts add, remove and change events, each with before and after dictionaries, to named
 * listeners. Subclasses report changes through the open onInternal hooks, which by default forward
 * to onAdd, onRemove or onModify; those funnel into onEvent, which calls every listener under the
 * shared lock.
 */
package com.evrerio.evrerio

import java.util.concurrent.locks.ReentrantLock

abstract class PTObservable: PTSerializable {

    // Fields
    protected abstract val TAG: String

    // State Properties
    private var listeners: MutableMap<String, ((event: PTObservableEventType, before: Map< String, *>, after: Map< String, *>) -> Unit)> = mutableMapOf()
    protected val lock = ReentrantLock()
    protected var initialized = false

    /**
     * Listeners run synchronously on the calling thread while the lock is held.
     */
    protected fun onEvent(eventType: PTObservableEventType, before: Map<String, *>, after: Map<String, *>) {
        lock.lock()
        listeners.forEach { (key, value) ->
            value.invoke(eventType, before, after)
        }
        lock.unlock()
    }

    protected open fun onInternalAdd(after: Map<String, *>) {
        onAdd(after)
    }

    protected open fun onInternalRemove(before: Map<String, *>) {
        onRemove(before)
    }

    protected open fun onInternalModify(before: Map<String, *>, after: Map<String, *>) {
        onModify(before, after)
    }

    protected fun onAdd(after: Map<String, *>) {
        // ADD has an empty before map, and REMOVE has an empty after map.
        onEvent(PTObservableEventType.ADD, mapOf(), after)
    }

    protected fun onRemove(before: Map<String, *>) {
        onEvent(PTObservableEventType.REMOVE, before, mapOf())
    }

    protected fun onModify(before: Map<String, *>, after: Map<String, *>) {
        onEvent(PTObservableEventType.CHANGE, before, after)
    }

    open fun onRegister(listener: ((event: PTObservableEventType, before: Map< String, *>, after: Map< String, *>) -> Unit)) {
        if (initialized) {
            // Once initialized, a new listener first receives a CHANGE carrying the current
            // toDict() snapshot.
            listener.invoke(PTObservableEventType.CHANGE, mutableMapOf(), this.toDict())
        }
    }

    fun registerListener(name: String, listener: ((event: PTObservableEventType, before: Map<String, *>, after: Map<String, *>) -> Unit)) {
        lock.lock()
        onRegister(listener)
        // Registering again under an existing name replaces the earlier listener.
        listeners[name] = listener
        lock.unlock()
    }

    fun removeListener(name: String) {
        lock.lock()
        listeners.remove(name)
        lock.unlock()
    }

}

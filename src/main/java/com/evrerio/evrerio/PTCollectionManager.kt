package com.evrerio.evrerio

import android.util.Log
import java.io.Serializable

/**
 * elems stays sorted by T's compareTo, so a binary search finds both insertion points and existing
 * items. Events carry that index as PTInsertionIndex.
 */
abstract class PTCollectionManager<out T>(private val type: Class<T>): PTObservable(), Serializable
        where T: PTSerializable, T: Comparable<@UnsafeVariance T>, T: Serializable {

    /**
     * The elems array.
     * Use as sparingly as possible.
     */
    protected var elems: MutableList<@UnsafeVariance T> = mutableListOf()

    abstract fun initialized(): Boolean
    abstract fun removeAt(index: Int)

    // Class.newInstance needs a no-argument constructor on T, or it throws.
    protected fun newInstance(): T {
        return type.newInstance()
    }

    protected fun newInstance(dict: Map<String, Any>): T {
        val q = newInstance()
        q.fromDict(dict)
        return q
    }

    /**
     * A function to return the index an item should be at.
     * @param v The item to add to the list.
     * @return The index the item should be.
     */
    protected open fun insertionIndexOf(v: @UnsafeVariance T): Int {
        // Returns the index of an equal element, or else the first index holding a greater one.
        // Example: in [1, 3, 5], 4 gives 2 and 3 gives 1.
        var low = 0
        var high = elems.size
        while (low < high) {
            val mid = (low + high) / 2
            when {
                v.compareTo(elems[mid]) == 0 -> return mid
                v.compareTo(elems[mid]) > 0 -> low = mid + 1
                else -> high = mid
            }
        }
        return low
    }

    // Replays the current elements as ADD events, with an empty before map, so a new listener
    // starts with the full list.
    override fun onRegister(listener: (PTObservableEventType, Map<String, Any>, Map<String, Any>) -> Unit) {
        for (i in elems) {
            val after = i.toDict().toMutableMap()
            after["PTInsertionIndex"] = insertionIndexOf(i)
            listener(PTObservableEventType.ADD, mapOf(), after)
        }
    }

    val all: List<T>
        get() = elems

    /**
     * A function to get an item at a particular index in the internal data structure.
     * @param position The position of the item.
     */
    fun getElementAt(position: Int): @UnsafeVariance T {
        return elems[position]
    }

    val count: Int
        get() = elems.size

    /**
     * An internal on add to help facilitate safe caching.
     */
    override fun onInternalAdd(after: Map<String, Any>) {
        // An empty map carries no element, so nothing is added.
        if (after.isEmpty()) {
            return
        }
        try {
            val obj = this.newInstance(after)
            val index = this.insertionIndexOf(obj)
            // compareTo == 0 counts as the same element, so it is never inserted twice.
            if (index < elems.size && this.elems[index].compareTo(obj) == 0) {
                // Why are we even here? This isn't a change.
                Log.i(TAG, "Element already exists, ignoring.")
                return
            }
            elems.add(index, obj)
            val mutatedAfter = obj.toDict().toMutableMap()
            mutatedAfter["PTInsertionIndex"] = index
            onAdd(mutatedAfter)
        } catch (e: IllegalArgumentException) {
            // Only IllegalArgumentException is caught. The item is dropped and other exceptions
            // propagate.
            Log.e(TAG, e.localizedMessage)
        }
    }

    /**
     * An internal on remove to help facilitate safe caching.
     */
    override fun onInternalRemove(before: Map<String, Any>) {
        if (before.isEmpty()) return
        try {
            val pt = this.newInstance(before)
            val possibleIndex = this.insertionIndexOf(pt)
            // The element is removed only if it compares equal. onRemove still fires with the
            // index either way.
            if (possibleIndex < elems.size && this.elems[possibleIndex].compareTo(pt) == 0) {
                elems.removeAt(possibleIndex)
            }
            val q = pt.toDict().toMutableMap()
            q["PTInsertionIndex"] = possibleIndex
            onRemove(q)
        } catch (e: IllegalArgumentException) {
            print(e.localizedMessage)
        }
    }

    /**
     * An internal on modify to help facilitate safe caching.
     */
    override fun onInternalModify(before: Map<String, Any>, after: Map<String, Any>) {
        if (after.isEmpty()) return
        try {
            // new class.
            val newClass = newInstance(after)
            val newClassID = insertionIndexOf(newClass)
            // An index past the end means no equal element exists, so the change is handled as an
            // add.
            if (newClassID >= elems.size) {
                // You have to add it.
                onInternalAdd(after)
                return
            }
            val oldClass = elems[newClassID]
            // If the element at that index is not equal, the list is left unchanged and no event
            // is sent.
            if (oldClass.compareTo(newClass) == 0) {
                Log.i(TAG, "Really modified...")
                // It really does have to change.
                elems[newClassID] = newClass
                val prevMut = oldClass.toDict().toMutableMap()
                val afterMut = newClass.toDict().toMutableMap()
                prevMut["PTInsertionIndex"] = newClassID
                afterMut["PTInsertionIndex"] = newClassID
                onModify(prevMut, afterMut)
            }
        } catch (e: IllegalArgumentException) {
            print(e.localizedMessage)
        }
    }
}

package app.sync.firestore

import app.map.StateChangeHandler

/**
 * A live view of another list (a QueryList or another DataManager) holding the items that pass
 * filter, at most limit of them (0: no limit). It starts with the source's current items and
 * follows its adds, changes and removals through StateChangeHandler.
 */
class DataManager<T : Comparable<in T>> @JvmOverloads constructor(
    itemClass: Class<T>,
    val source: ObservableList<*>,
    tag: String,
    collectionFilter: (T) -> Any?,
    val limit: Int = 0,
) : ObservableList<T>(itemClass, tag) {
    var filter = collectionFilter

    init {
        source.addListener(tag, StateChangeHandler(this, 12))
    }

    fun indexOf(item: Comparable<*>): Int = findInsertionIndex(item)

    fun addItem(item: Comparable<*>) = internalAdd(item)

    fun removeItem(item: Comparable<*>) = internalRemove(item)

    fun replaceItem(item: Comparable<*>, newItem: Comparable<*>) = internalModify(item, newItem)

    fun notifyListeners(changes: List<CollectionChange>) = dispatchChanges(ArrayList(changes))

    /**
     * Replaces the filter and rebuilds the items from the source's current ones (at most limit),
     * telling the batch listeners what was removed and added.
     */
    @Suppress("UNCHECKED_CAST")
    fun refresh(filter: (T) -> Any?) {
        this.filter = filter
        val changes = ArrayList<CollectionChange>()
        for (item in ArrayList(items)) {
            removeItem(item)
            changes += CollectionChange(ChangeType.REMOVE, item, null)
        }
        for (item in ArrayList(source.items)) {
            if (filter(item as T) as Boolean && (limit == 0 || items.size < limit)) {
                addItem(item)
                changes += CollectionChange(ChangeType.ADD, null, item)
            }
        }
        if (changes.isNotEmpty()) dispatchChanges(changes)
    }
}

/*
 * Keeps a filtered view of another collection manager. It registers a listener on the source
 * manager, rebuilds the elements each ADD, REMOVE or CHANGE event describes from the before/after
 * value maps, and forwards only those accepted by filterFn to its own onInternalAdd,
 * onInternalRemove and onInternalModify. A nonzero limit caps how many elements the view accepts.
 * changeFilter re-checks current and source elements against a replacement predicate.
 */
package com.evrerio.evrerio

import android.util.Log

import java.io.Serializable

class PTFilterManager <T : PTSerializable> : PTCollectionManager<T> where T : Comparable<T>, T: Serializable {
    private val manager: PTCollectionManager<T>
    private var filterFn: (T) -> Boolean
    private val type: Class<T>
    private val ID: String
    private val extraElementFields: Map<String, Any>
    private val TAG: String
    override fun getTAG(): String {
        return TAG
    }

    constructor(type: Class<T>,
                manager: PTCollectionManager<T>,
                ID: String,
                limit: Int = 0,
                extraElementFields: Map<String, Any> = mapOf(),
                filterFn: (T) -> Boolean) : super(type) {
        this.type = type
        this.manager = manager
        this.ID = ID
        this.extraElementFields = extraElementFields
        this.filterFn = filterFn
        this.TAG = "PTFilterManager$ID"

        // The listener is registered in the constructor, so source events reach this view from the
        // moment it is built; its key is the fixed prefix joined with ID.
        manager.registerListener("PTFilterManager$ID") { observableEventType, prevValues, newValues ->
            Log.i(TAG, "SOMETHING")

            var dict = prevValues.toMutableMap()
            var newDict = newValues.toMutableMap()


            // Extra fields go into both the before and after maps, so the filter sees them on
            // either side, and they overwrite source keys of the same name.
            for( (key, value) in this.extraElementFields ){
                dict[key] = value
                newDict[key] = value
            }

            when(observableEventType){
                PTObservableEventType.ADD -> {

                    // A limit of 0 means no cap; with limit 5 and five elements already held, a
                    // passing element is ignored.
                    if( this.filterFn(newInstance(newDict)) && (limit == 0 || elems.size < limit) ){
                        onInternalAdd(newDict)
                    }
                }
                PTObservableEventType.REMOVE ->{
                    if( this.filterFn(newInstance(dict)) ){
                        // The removal is dropped when insertionIndexOf for the removed element is
                        // at or past limit.
                        if( limit != 0  && insertionIndexOf(newInstance(dict)) >= limit ) return@registerListener
                        onInternalRemove(dict)
                    }
                }
                PTObservableEventType.CHANGE ->{
                    if( limit != 0  && insertionIndexOf(newInstance(dict)) >= limit ) return@registerListener
                    val prevElement = newInstance(dict)
                    val newElement = newInstance(newDict)
                    // The before/after filter results choose the action: passing only before means
                    // remove, only after means add, both means modify, and neither ignores the
                    // event.
                    if ( this.filterFn(prevElement) && !this.filterFn(newElement) ){
                        onInternalRemove(dict)
                    } else if ( this.filterFn(newElement) && !this.filterFn(prevElement) ){
                        onInternalAdd(newDict)
                    } else if ( this.filterFn(newElement) && this.filterFn(prevElement) ){
                        onInternalModify(dict, newDict)
                    }
                }
                else -> {}
            }
        }
    }

    override fun toDict(): Map<String, Any> {
        return mapOf()
    }

    override fun fromDict(values: Map<String, Any>) {

    }

    override fun initialized(): Boolean {
        return true
    }

    override fun removeAt(index: Int) {
    }

    fun changeFilter(newFilterFn: (T) -> Boolean) {
        // Remove elements that don't meet the new filter
        elems.toList().forEach { element ->
            if (!newFilterFn(element)) {
                // Notify and remove elements that no longer meet the filter
                onInternalRemove(element.toDict())  // Notify removal
                elems.remove(element)  // Update internal state
            }
        }

        // Add elements that meet the new filter
        manager.all.forEach { element ->
            if (!filterFn(element) && newFilterFn(element)) {
                // Notify elements that now meet the filter
                onInternalAdd(element.toDict())  // Notify addition, which inserts it at insertionIndexOf
            }
        }
        // This is assigned only after both passes, because the add pass depends on the old
        // predicate.
        filterFn = newFilterFn
    }
}

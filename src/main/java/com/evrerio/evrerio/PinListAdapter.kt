/*
 * Shows a manager's PTPin items in a RecyclerView, drawing each pin with PinCardHolder and using
 * an empty layout for any other view type. When a pin is bound, its iso is compared with the pin
 * before it, so only the first pin in a run that shares an iso is told to show a section header.
 */
package com.evrerio.evrerio

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

class PinListAdapter(manager: PTCollectionManager<PTPin>, name: String = "PinListAdapter", maxCount: Int = 0, showEmptyCard: Boolean = false, emptyText: String? = null, emptyImage: Int? = null, onClick: ((PTPin, Int) -> Unit)? = null, emptyOnClick: (() -> Unit)? = null, displaySectionHeader: Boolean = false) : PTRecyclerViewAdapter<PTPin>(manager, name, maxCount, showEmptyCard,  emptyOnClick, emptyImage = emptyImage, emptyText = emptyText, onClick = onClick) {

    private val TAG = "PinListAdapter-$name"
    override fun getTAG() = TAG

    override fun bindVH(holder : PTViewHolder<PTPin>, position: Int, isFirst: Boolean, isLast: Boolean){
        // For isos A, A, B the header flags come out true, false, true. Position 0 has no pin
        // before it, so it always gets a header.
        var displaySectionHeader = true
        if(position != 0 && manager!![position-1].iso == manager!![position].iso){
            displaySectionHeader = false
        }

        // The click and long-click lambdas capture the position at bind time and pass it on with
        // the pin.
        holder.bind(manager!![position], null, { p -> onClick?.invoke(p, position) }, { p -> onLongClick?.invoke(p, position)}, isFirst, isLast, data = mapOf("displaySectionHeader" to displaySectionHeader))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PTViewHolder<PTPin> {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type other than TYPE_NORMAL, such as the empty card, is drawn with
        // empty_layout.
        return if(viewType == PTRecyclerViewAdapter.TYPE_NORMAL){
            PinCardHolder(inflater, parent)
        } else {
            PTViewHolder( inflater, parent, R.layout.empty_layout)
        }
    }

    fun removeAt(position: Int){
        Log.w(TAG, "Removing at $position")
        manager?.removeAt(position)
    }


}

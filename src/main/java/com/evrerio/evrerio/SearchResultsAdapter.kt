/*
 * Shows pins from a search in a RecyclerView and keeps the result list itself instead of reading
 * it from a pin manager. Callers push new data with setResults, set the empty row's text with
 * setExplanationText and mark whether more results exist with setMore. Each view holder gets the
 * user's manager that matches managerType, or the placeholder home manager.
 */
package com.evrerio.evrerio

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar

/**
 * Passes a null manager to the base adapter and turns on its empty, first and last cards; only
 * firstOnClick, lastOnClick and onClick are wired.
 */
class SearchResultsAdapter(private val progressBar: ProgressBar, private val managerType: PinType, firstOnClick: (() -> Unit)?=null, onClick: ((PTPin, Int) -> Unit)? = null, lastOnClick: (() -> Unit)?=null) : PTRecyclerViewAdapter<PTPin>(null, "SearchResultsAdapter", 0, true, null, null, null, null, true, false, firstOnClick, null, true, false, lastOnClick, null, onClick) {
    override val TAG: String = "SearchResultsAdapter"

    var searchResults: List<PTPin> = listOf()

    /**
     * Stores the text under "text" in emptyExtraVars and rebinds only row 0.
     */
    fun setExplanationText(text: String) {
        emptyExtraVars.put("text", text)
        notifyItemChanged(0)
    }

    /**
     * There is no notify here, so the new "more" value shows the next time the last card is bound.
     */
    fun setMore(isIt: Boolean) {
        lastExtraVars.set("more", isIt)
    }

    override var lastExtraVars: MutableMap<String, Any> = mutableMapOf("more" to true)

    override fun isEmpty(): Boolean {
        return searchResults.size == 0
    }

    override fun getManagerCount(): Int {
        return searchResults.size
    }

    /**
     * Swaps in the given list by reference and rebinds every row; later changes to that list are
     * not announced.
     */
    fun setResults(results: List<PTPin>) {
        searchResults = results
        notifyDataSetChanged()
    }

    /**
     * Indexes searchResults directly with the position it receives and passes that same position
     * to onClick along with the tapped pin.
     */
    override fun bindVH(holder: PTViewHolder<PTPin>, position: Int, isFirst: Boolean, isLast: Boolean) {
        holder.bind(searchResults[position], null, {elem -> onClick?.invoke(elem, position)}, null, false, false, emptyMap())
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PTViewHolder<PTPin> {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_NORMAL -> return when(managerType){
                PinType.HOME-> SearchResultHolder(inflater, parent, progressBar, PTGlobal.getUserManager(parent.context).homeManager as AbstractPinManager<PTPin, PTRecyclerViewAdapter<PTPin>>?, simple = true)
                PinType.PIN-> SearchResultHolder(inflater, parent,progressBar, PTGlobal.getUserManager(parent.context).pinManager as AbstractPinManager<PTPin, PTRecyclerViewAdapter<PTPin>>?, simple = false)
                PinType.PLACE-> SearchResultHolder(inflater, parent, progressBar, PTGlobal.getUserManager(parent.context).placeManager as AbstractPinManager<PTPin, PTRecyclerViewAdapter<PTPin>>?, simple = false)
                PinType.COUNTRY-> SearchResultHolder(inflater, parent, progressBar, PTGlobal.getUserManager(parent.context).pinManager as AbstractPinManager<PTPin, PTRecyclerViewAdapter<PTPin>>?, simple = false)
                PinType.PLACEHOLDER -> SearchResultHolder(inflater, parent, progressBar, PTGlobal.placeholderHomeManager as AbstractPinManager<PTPin, PTRecyclerViewAdapter<PTPin>>?, simple = true)
            }
            else -> {
                Log.i(TAG, "Creating Empty View Holder")
                return SearchResultHolder(inflater, parent, progressBar, null, false, R.layout.empty_search_result_item)
            }
        }
    }

    /**
     * Shifts by one for the leading row: with three results, i = 1 gives searchResults[0] and i =
     * 3 gives searchResults[2], while i = 0 or i = 4 gives null.
     */
    override fun getItemAt(i: Int): PTPin? {
        if (i <= 0) {
            return null
        } else if (i > getManagerCount()) {
            return null
        } else {
            return searchResults[i - 1]
        }
    }
}

/*
 * Installs a list of pins into the search fragment's list adapter, redraws the list, and logs the
 * list and the adapter's resulting size.
 */
package app.sydenia.view

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import adapters.FireBindingAdapter as FireBindingRecyclerViewAdapter
import com.evrerio.evrerio.dataclasses.Pin

/**
 * Pushes the search results into the list adapter and refreshes it.
 */
internal class SetResultsLambda(private val `receiver`: SearchListFragment, private val results: List<Pin>) {
	operator fun invoke() {
		val divider = `receiver`.binding!!.divider
		// Unchecked cast: the adapter must be a FireBindingAdapter of Pin. A null or other adapter
		// throws.
		val adapter = (divider as RecyclerView).adapter as FireBindingRecyclerViewAdapter<Pin>
		adapter.setItems(results)
		adapter.setItems(results)
		Log.i(`receiver`.tag, "SET RESULTS 2 $results")
		adapter.notifyDataSetChanged()
		Log.i(`receiver`.tag, "ADAPTER SIZE " + adapter.dataSize())
	}
}

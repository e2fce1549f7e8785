/*
 * Runs one of five callbacks for a SearchListFragment, picked by the kind fixed at construction.
 * Kind 0 refreshes the fragment's list adapter, kind 1 inflates an InfoRowBinding into the given
 * parent, and kinds 2, 3 and any other only log a bind message.
 */
package app.sydenia.view

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.InfoRowBinding
import androidx.viewbinding.ViewBinding
import kotlin.jvm.internal.Lambda

/**
 * Callbacks of the search result list: refresh on new data, item binding creation and bind logging.
 */
internal class AdapterLambda (
	private val `receiver`: SearchListFragment,
	private val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {
	override operator fun invoke(p1: Any?): Any {
		// Each branch casts p1 first, so a wrong argument type throws ClassCastException before
		// any work is done.
		when (kind) {
			0 -> {
				val pins = p1 as List<*>
				val adapter =
					(`receiver`.binding!!.divider as RecyclerView).adapter
				adapter?.notifyDataSetChanged()
				return Unit
			}
			1 -> {
				val parent = p1 as ViewGroup
				Log.i(`receiver`.tag, "CREATE BINDING")
				return InfoRowBinding.inflate(
					LayoutInflater.from(`receiver`.requireContext()),
					parent
				)
			}
			2 -> {
				val binding = p1 as ViewBinding
				Log.i(`receiver`.tag, "BIND FIRST")
				return Unit
			}
			3 -> {
				val binding = p1 as ViewBinding
				Log.i(`receiver`.tag, "BIND LAST")
				return Unit
			}
			else -> {
				val binding = p1 as ViewBinding
				Log.i(`receiver`.tag, "BIND EMPTY")
				return Unit
			}
		}
	}
}

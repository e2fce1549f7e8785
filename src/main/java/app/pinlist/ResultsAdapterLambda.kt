/*
 * Serves as a family of one-argument callbacks for PinListFragment's list adapter, with kind
 * choosing the role. invoke casts its argument according to kind: kinds 0–2 receive a ViewGroup
 * and inflate a row binding, kinds 3–4 receive a binding to fill, and every other kind treats the
 * value as a List and refreshes the owner's list. A caller that passes the wrong argument type for
 * a kind gets a ClassCastException. Rows get fixed placeholder content, not item data.
 */
package app.pinlist

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.map.DimensionUtils
import app.ui.binding.InfoRowBinding
import app.ui.binding.RelativeItemBinding
import com.evrerio.evrerio.R
import adapters.FireBindingAdapter as FireBindingRecyclerViewAdapter
import kotlin.jvm.internal.Lambda

/**
 * Extending Lambda with arity 1 and implementing (Any?) -> Any lets one instance be passed
 * wherever the adapter expects a one-argument function.
 */
class ResultsAdapterLambda(val owner: PinListFragment, val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> createBinding(value as ViewGroup)
            1 -> createBinding(value as ViewGroup)
            2 -> createBinding(value as ViewGroup)
            // bindBinding returns Unit, which satisfies invoke's Any result.
            3 -> bindBinding(value as ViewBinding)
            4 -> bindBinding(value as ViewBinding)
            else -> onContainerValue(value as List<*>)
        }
    }

    /**
     * Kind 0 logs and yields an InfoRowBinding; kind 1 and every other kind yield a
     * RelativeItemBinding.
     */
    fun createBinding(group: ViewGroup): ViewBinding {
        when (kind) {
            0 -> {
                Log.i(owner.logTag, "CREATE BINDING")
                return InfoRowBinding.inflate(LayoutInflater.from(owner.requireContext()), group)
            }
            1 -> {
                return RelativeItemBinding.inflate(LayoutInflater.from(owner.requireContext()), group)
            }
            else -> {
                return RelativeItemBinding.inflate(LayoutInflater.from(owner.requireContext()), group)
            }
        }
    }

    /**
     * Kind 3 only logs; every other kind fills a RelativeItemBinding with the same heart icon,
     * size and strings, whatever the row.
     */
    fun bindBinding(item: ViewBinding) {
        when (kind) {
            3 -> {
                Log.i(owner.logTag, "BIND LAST")
            }
            else -> {
                val itemBinding = item as RelativeItemBinding
                itemBinding.iconView.setImageResource(R.drawable.heart)
                val icon = itemBinding.iconView
                val layoutParams = icon.layoutParams
                layoutParams.height = DimensionUtils.dpToPx(128)
                layoutParams.width = DimensionUtils.dpToPx(128)
                // Assigning layoutParams back through the setter makes the view request a new
                // layout with the changed size.
                icon.layoutParams = layoutParams
                val subtitle = owner.getString(R.string.text_like_restaurants)
                itemBinding.subtitleText.text = subtitle
                val title = owner.getString(R.string.text_pin_your_favorite_restaurants)
                itemBinding.titleText.text = title
            }
        }
    }

    /**
     * Refreshes the whole adapter of the owner's viewB list and then the pin count; the list's
     * contents are not read. If binding is null, or the view has no
     * FireBindingRecyclerViewAdapter, nothing happens, and updatePinCount is skipped too.
     */
    private fun onContainerValue(items: List<*>) {
        val binding = owner.binding
        val recyclerView = binding?.viewB as RecyclerView?
        val adapter = recyclerView?.adapter
        val pinsAdapter = adapter as? FireBindingRecyclerViewAdapter<*>
        if (pinsAdapter != null) {
            pinsAdapter.notifyDataSetChanged()
            owner.updatePinCount()
        }
    }
}

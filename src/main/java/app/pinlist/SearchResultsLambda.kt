/*
 * Gives SearchMapFragment the callbacks for its results adapter, pin manager and place fetch, with
 * kind choosing the role. Kinds 0–2 inflate row bindings from a ViewGroup, and kinds 3–4 fill rows
 * with fixed placeholder content. Kind 5 reloads the whole results list. Every other kind treats
 * its value as a Pin and feeds it to the fragment through onPin. Arguments are cast by kind, so a
 * caller with the wrong type gets a ClassCastException.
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
import com.evrerio.evrerio.dataclasses.Pin
import kotlin.jvm.internal.Lambda

class SearchResultsLambda(val fragment: SearchMapFragment, val kind: Int) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> createViewHolder(value as ViewGroup)
            1 -> createViewHolder(value as ViewGroup)
            2 -> createViewHolder(value as ViewGroup)
            3 -> bindViewHolder(value as ViewBinding)
            4 -> bindViewHolder(value as ViewBinding)
            5 -> {
                // Kind 5 ignores its argument and needs the fragment's binding to be non-null.
                val adapter = (fragment.binding!!.groupRoot as RecyclerView).adapter
                adapter?.notifyDataSetChanged()
                // Unit is returned explicitly because invoke's result type is Any.
                Unit
            }
            else -> onPin(value as Pin?)
        }
    }

    /**
     * Kind 0 yields an InfoRowBinding; kind 1 and every other kind yield a RelativeItemBinding.
     */
    fun createViewHolder(group: ViewGroup): ViewBinding {
        when (kind) {
            0 -> {
                return InfoRowBinding.inflate(LayoutInflater.from(fragment.requireContext()), group)
            }
            1 -> {
                return RelativeItemBinding.inflate(LayoutInflater.from(fragment.requireContext()), group)
            }
            else -> {
                return RelativeItemBinding.inflate(LayoutInflater.from(fragment.requireContext()), group)
            }
        }
    }

    /**
     * Kind 3 only logs; every other kind gives each RelativeItemBinding the same recipe icon, size
     * and strings.
     */
    fun bindViewHolder(item: ViewBinding) {
        when (kind) {
            3 -> {
                Log.i(fragment.logTag, "BIND LAST")
            }
            else -> {
                val itemBinding = item as RelativeItemBinding
                itemBinding.iconView.setImageResource(R.drawable.recipe)
                val layoutParams = itemBinding.iconView.layoutParams
                layoutParams.height = DimensionUtils.dpToPx(100)
                layoutParams.width = DimensionUtils.dpToPx(100)
                val subtitle = fragment.getString(R.string.no_recipe_tap_to_add)
                itemBinding.subtitleText.text = subtitle
                val title = fragment.getString(R.string.text_add_full_recipes)
                itemBinding.titleText.text = title
            }
        }
    }

    /**
     * A null pin changes nothing. An invalid pin leads to kind 4, which shows the error toast and
     * hides the bar. A valid pin becomes the only entry in pins, and showPins then hides the bar,
     * reloads the list and draws it.
     */
    fun onPin(pin: Pin?) {
        if (pin != null) {
            if (!pin.isValid) {
                fragment.requireActivity().runOnUiThread(ProgressRunnable(fragment, 4))
            } else {
                fragment.pins = listOf(pin)
                fragment.showPins()
            }
        }
    }
}

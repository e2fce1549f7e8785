/*
 * Switches the search screen's progress bar on or off from the UI thread, where SearchMapFragment
 * and SearchResultsLambda post it with runOnUiThread. Kinds 0, 1 and 3 show the bar. Kind 2 hides
 * it and loads the fragment's current pins, sorted, into the results list. Any other kind shows an
 * error toast and hides the bar. Every branch dereferences fragment.binding with !!, so it must
 * run while the fragment's view exists.
 */
package app.pinlist

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import sorting.PinComparator as IndexedComparator
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Pin
import adapters.FireBindingAdapter as FireBindingRecyclerViewAdapter

/**
 * kind selects the branch. The fragment posts 0 on a place tap, 1 on a long-press pin drop and 2
 * from showPins, and SearchResultsLambda posts 4 when a fetched pin is invalid.
 */
class ProgressRunnable(val fragment: SearchMapFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (fragment.binding!!.thirdView as ProgressBar).visibility = View.VISIBLE
                (fragment.binding!!.thirdView as ProgressBar).isClickable = true
            }
            1 -> {
                (fragment.binding!!.thirdView as ProgressBar).visibility = View.VISIBLE
                (fragment.binding!!.thirdView as ProgressBar).isClickable = true
            }
            2 -> {
                (fragment.binding!!.thirdView as ProgressBar).visibility = View.GONE
                (fragment.binding!!.thirdView as ProgressBar).isClickable = false
                val pins = fragment.pins
                // sortedWith builds a new list, so fragment.pins keeps its own order and only the
                // adapter sees the sorted one.
                val sortedPins = pins.sortedWith(IndexedComparator(13))
                // groupRoot is the RecyclerView whose FireBindingRecyclerViewAdapter<Pin> is set
                // in onCreateView; any other adapter type makes the cast below throw
                // ClassCastException.
                val adapter = (fragment.binding!!.groupRoot as RecyclerView).adapter
                (adapter as FireBindingRecyclerViewAdapter<Pin>).setItems(sortedPins)
            }
            3 -> {
                (fragment.binding!!.thirdView as ProgressBar).visibility = View.VISIBLE
                (fragment.binding!!.thirdView as ProgressBar).isClickable = true
            }
            else -> {
                // For kind 4 this is the invalid-pin path; isClickable is left as the earlier show
                // step set it.
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.drop_pin_error), Toast.LENGTH_SHORT).show()
                (fragment.binding!!.thirdView as ProgressBar).visibility = View.GONE
            }
        }
    }
}

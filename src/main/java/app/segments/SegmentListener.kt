package app.segments

import androidx.recyclerview.widget.RecyclerView

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup

import app.photos.ListFragment

/**
 * Kind 28: the all / visited / wishlist segments of a ListFragment; the chosen position becomes
 * selectedIndex (read by the name filter, PinListCallbacks 1) and the list is redrawn.
 */
class SegmentListener(
    private val fragment: ListFragment,
    private val kind: Int,
) : SegmentedButtonGroup.OnPositionChangedListener {

    override fun onPositionChanged(position: Int) {
        fragment.selectedIndex = position
        (fragment.binding.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
    }
}

package app.segments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup

import app.photos.ListFragment
import app.photos.SearchEmptyTextUpdater

/**
 * Kind 28: the all / visited / wishlist segments of a ListFragment; the chosen position becomes
 * selectedIndex (read by the name filter, PinListCallbacks 1) and the lists are filtered again, as
 * a change of the search text does.
 */
class SegmentListener(
    private val fragment: ListFragment,
    private val kind: Int,
) : SegmentedButtonGroup.OnPositionChangedListener {

    override fun onPositionChanged(position: Int) {
        fragment.selectedIndex = position
        @Suppress("UNCHECKED_CAST")
        fragment.lifecycleScope.launch(block = SearchEmptyTextUpdater(fragment, null) as suspend CoroutineScope.() -> Unit)
    }
}

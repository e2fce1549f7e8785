package app.adapters

import com.stfalcon.imageviewer.common.pager.MultiTouchViewPager

/**
 * Receives pager scroll-state changes and records them back onto the same pager.
 */
class ViewerPageListener(
        private val pager: MultiTouchViewPager
) : Function1<Int, Unit> {
    // the pager counts as idle only while no scroll is in progress
    override fun invoke(state: Int): Unit {
        pager.o0 = state == 0
    }
}

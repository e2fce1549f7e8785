/*
 * Closes a row's swipe layout by calling close(true), and every kind, including any unlisted
 * value, runs that same call.
 */
package app.social.callbacks

import app.ui.binding.SwipeItemBinding

/**
 * Closes the swipe layout of a connection row.
 */
class ProgressShowAction(
    private val binding: SwipeItemBinding,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> binding.swipeLayout.close(true)
            1 -> binding.swipeLayout.close(true)
            else -> binding.swipeLayout.close(true)
        }
    }
}

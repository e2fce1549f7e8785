package app.ui.util

import android.view.View

import androidx.constraintlayout.motion.widget.MotionLayout

import app.photos.ListFragment

/**
 * Kind 2: the search field of a ListFragment; taking focus opens the motion layout to its end
 * state (SearchToggleClickListener returns it to the start).
 */
class FocusChangeListener(
    private val fragment: ListFragment,
    private val kind: Int,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            (fragment.binding.motionLayout as MotionLayout).progress = 1.0f
        }
    }
}

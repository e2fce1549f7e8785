package app.ui.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** A touch on the list hides the soft keyboard; the touch is left unconsumed so the list still scrolls. */
class TouchHandler(private val fragment: Fragment, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val activity = fragment.activity ?: return false
        val focus = activity.currentFocus ?: return false
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focus.windowToken, 0)
        return false
    }
}

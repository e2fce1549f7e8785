package pindetails

import android.view.View

/** A long press on a visit row is consumed, so it does not also count as a click. */
class VisitLongClickListener : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean = true
}

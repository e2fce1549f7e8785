package listeners

import android.content.Intent
import android.view.View
import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.activities.PinBottomSheet.PinTripsFragment
import com.evrerio.evrerio.dataclasses.Visit

/** A click on a visit row; kind 2 (the pin's trips list) opens that visit in AddVisitActivity to edit it. */
class VisitClickListener(private val kind: Int, private val fragment: PinTripsFragment, private val visit: Visit) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(fragment.requireActivity(), AddVisitActivity::class.java)
        intent.putExtra("placeID", visit.placeID)
        intent.putExtra("visitId", visit._id)
        fragment.startActivity(intent)
    }
}

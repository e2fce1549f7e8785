package app.pin.listeners

import android.view.View

/** Kind 0: "show more / show less" under a pin's description: flips expanded and redraws the text. */
class BottomSheetClickListener(
    private val sheet: PinDetailsBottomSheet,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        sheet.expanded = !sheet.expanded
        sheet.showAllDescription()
    }
}

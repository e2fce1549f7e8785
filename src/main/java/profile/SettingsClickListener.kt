/*
 * Handles clicks on the settings screen through one listener whose index picks the action. Most
 * indexes open an external page with IntentUtils.openUrl, some after logging an analytics event.
 * Others start StickerActivity, push SettingsFragment onto the back stack, prompt for a review,
 * share an invite text, or offer CSV export after a paywall check. The final branch catches every
 * index from 13 up.
 */
package profile

import analytics.AnalyticsHolder
import android.content.Intent
import android.util.Log
import android.view.View
import app.ui.mapsettings.BottomSheetElement
import app.ui.mapsettings.BottomSheetElementsDialog
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.SubscriptionReason
import com.evrerio.evrerio.sticker.StickerActivity
import utils.IntentUtils
import helpers.ScreenHelpers
import app.share.ShareUtils

class SettingsClickListener(private val fragment: SettingsFragment2, private val index: Int): View.OnClickListener
{
    override fun onClick(view: View)
    {
        // Only the index decides the action, and no branch reads the clicked view.
        when(index)
        {
            0 ->
            {
                val intent = Intent(fragment.requireContext(), StickerActivity::class.java)
                fragment.startActivity(intent)
            }
            1 ->
            {
                AnalyticsHolder.logEvent(fragment.requireContext(), 20)
                // Indexes 1 to 3 differ only in the event number logged and the page opened.
                IntentUtils.openUrl(fragment.requireContext(), "https://facebook.com/mapsjournalapp")
            }
            2 ->
            {
                AnalyticsHolder.logEvent(fragment.requireContext(), 21)
                IntentUtils.openUrl(fragment.requireContext(), "https://instagram.com/mapsjournalapp")
            }
            3 ->
            {
                AnalyticsHolder.logEvent(fragment.requireContext(), 22)
                IntentUtils.openUrl(fragment.requireContext(), "https://twitter.com/mapsjournalapp")
            }
            4 ->
            {
                // Replacing the content of R.id.wrapper inside a "Settings" back-stack entry lets
                // Back return to this screen.
                fragment.parentFragmentManager.beginTransaction().replace(R.id.wrapper, SettingsFragment(), "Settings2Fragment")
                    .addToBackStack("Settings").commit()
            }
            5 ->
            {
                AnalyticsHolder.logEvent(fragment.requireContext(), 10)
                ScreenHelpers.promptForReview(fragment.requireActivity())
            }
            6 ->
            {
                AnalyticsHolder.logEvent(fragment.requireContext(), 7)
                ShareUtils.shareText(fragment.requireActivity(), fragment.getString(R.string.share_tell_a_friend))
            }
            7 ->
            {
                IntentUtils.openUrl(fragment.requireContext(), "https://mapsjournal.example/tutorials/")
            }
            8 ->
            {
                IntentUtils.openUrl(fragment.requireContext(), "https://mapsjournal.example/blog/")
            }
            9 ->
            {
                Log.i(fragment.logTag, "Export Click")
                // A missing global instance or purchase handler counts as false. The export
                // options appear only when showPaywallIfNeeded returns true.
                val started = PTGlobal.instance?.getPurchaseHandler(fragment.requireContext())?.showPaywallIfNeeded(fragment.requireContext(), SubscriptionReason.export, true)?:false
                if(started)
                {
                    Log.i(fragment.logTag, "EXPORT")
                    // 2131035295 is a color resource shared by both options
                    val bottomSheetElements = arrayOf(BottomSheetElement(fragment.getString(R.string.export_pins_csv), ExportModeAction(fragment, 0), 2131035295),
                        BottomSheetElement(fragment.getString(R.string.export_trips_csv), ExportModeAction(fragment, 1), 2131035295))
                    // The two options run ExportModeAction with 0 or 1, which becomes exportType 1
                    // for pins or 2 for trips.
                    val dialog = BottomSheetElementsDialog(fragment.getString(R.string.export_pins), bottomSheetElements)
                    // The sheet is shown on the parent fragment manager under a fixed tag.
                    dialog.show(fragment.parentFragmentManager, "ExportOptionsBottomSheetDialog")
                }
            }
            10 ->
            {
                // Indexes 10 and 11 log an event before opening their page, while 7, 8 and 12 open
                // theirs without logging.
                AnalyticsHolder.logEvent(fragment.requireContext(), 9)
                IntentUtils.openUrl(fragment.requireContext(), "https://mapsjournal.example/feedback.html")
            }
            11 ->
            {
                AnalyticsHolder.logEvent(fragment.requireContext(), 11)
                IntentUtils.openUrl(fragment.requireContext(), "https://mapsjournal.example/bugreport.html")
            }
            12 ->
            {
                IntentUtils.openUrl(fragment.requireContext(), "https://mapsjournal.example/terms_of_use.pdf")
            }
            else ->
            {
                // Any index not matched above lands here, not only 13.
                IntentUtils.openUrl(fragment.requireContext(), "https://mapsjournal.example/privacy_policy.pdf")
            }
        }
    }
}

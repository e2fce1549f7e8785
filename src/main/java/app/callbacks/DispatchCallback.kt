/*
 * Runs one side effect on the captured target, chosen by kind from 2 to 9; the target is cast to
 * the type its kind expects, so a mismatched pair throws ClassCastException, and any other kind
 * does nothing.
 */
package app.callbacks

import android.content.Intent
import android.util.Log

import androidx.core.widget.NestedScrollView
import androidx.core.app.ActivityCompat

import app.customization.PinCustomizationBase
import app.ui.binding.SwipeCardBinding
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.AddVisitActivity
import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment
import com.evrerio.evrerio.activities.TabActivity
import com.evrerio.evrerio.activities.registration.LoginActivity
import com.evrerio.evrerio.activities.registration.OnboardingActivity
import com.evrerio.evrerio.activities.registration.SignupActivity
import com.evrerio.evrerio.dataclasses.UserRelation

// The kind selects which action runs on the captured target.
class DispatchCallback(
    private val target: Any?,
    private val kind: Int,
) : () -> Unit {

    // Every kind (2 to 9) runs only for its side effect.
    override fun invoke() = dispatch()

    fun dispatch() {
        when (kind) {
            2 -> {
                PTGlobal.instance?.session?.visitManager?.apply {
                    // This return leaves dispatch itself, so a null visitId also skips finish; a
                    // missing session or manager skips only the removal, and the activity still
                    // finishes.
                    val visitId = (target as AddVisitActivity).visitId ?: return
                    removeById(visitId, null)
                }
                (target as AddVisitActivity).finish()
            }
            // Stops the parents of the pin places list from intercepting its touch events.
            3 -> {
                (target as PinPlacesFragment)
                    .requireActivity()
                    .findViewById<NestedScrollView>(R.id.pin_places_list)
                    .requestDisallowInterceptTouchEvent(true)
            }
            4 -> {
                (target as PinCustomizationBase).apply {
                    // Reports the update before the screen closes.
                    onPinUpdated()
                    finish()
                }
            }
            5 -> {
                (target as LoginActivity).apply {
                    Log.i("LoginActivity", "Creating TabActivity")
                    val tab = Intent(this, TabActivity::class.java)
                    // With both flags TabActivity becomes the root of a fresh task, and
                    // finishAffinity closes the login screen and the activities below it that
                    // share its affinity.
                    tab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(tab)
                    ActivityCompat.finishAffinity(this)
                }
            }
            6 -> {
                (target as SignupActivity).apply {
                    startActivity(Intent(this, OnboardingActivity::class.java))
                    // Finishing takes signup off the back stack, so going back from onboarding
                    // does not return to it.
                    finish()
                }
            }
            7 -> {
                // The removal runs only when both the session and this manager exist; otherwise
                // nothing happens.
                PTGlobal.instance?.session?.followersManager?.apply {
                    removeById((target as UserRelation).get_id(), null)
                }
            }
            8 -> {
                PTGlobal.instance?.session?.followeesManager?.apply {
                    // Here the target is the followee id itself rather than a relation object.
                    removeById(target as String, null)
                }
            }
            9 -> {
                (target as SwipeCardBinding).swipeLayout.setEnabled(true)
            }
        }
    }
}

/*
 * Ends the sign-in activity by opening the next screen: kind 0 opens OnboardingActivity and any
 * other kind opens TabActivity, each after logging to the activity's tag. finish() follows
 * startActivity so the sign-in screen is closed once the next one is started.
 */
package app.signin

import android.content.Intent
import android.util.Log
import com.evrerio.evrerio.activities.TabActivity
import com.evrerio.evrerio.activities.registration.OnboardingActivity

class InitNavigator(private val activity: SignInActivityBase, private val kind: Int) : Function0<Unit> {
    override fun invoke(): Unit = when (kind) {
        0 -> activity.let {
            Log.i(activity.tag, "onInit done")
            activity.startActivity(Intent(activity, OnboardingActivity::class.java))
            activity.finish()
        }
        else -> activity.let {
            Log.i(activity.tag, "Other init")
            activity.startActivity(Intent(activity, TabActivity::class.java))
            activity.finish()
        }
    }
}

/*
 * Runs one of two deferred actions when a Timer fires. Indexes 0 and 1 post a Runnable to a
 * Handler, so the work runs on that Handler's thread instead of the timer thread. Any other index
 * removes the "MainActivity" profile listener, then replaces MainActivity with TabActivity.
 */
package profile

import app.photos.SocialPageAction
import android.content.Intent
import android.os.Handler
import android.util.Log
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.TabActivity
import com.evrerio.evrerio.activities.registration.MainActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class DelayedTask(private val index: Int, private val param1: Any, private val param2: Any): TimerTask()
{
    override fun run()
    {
        when(index)
        {
            0, 1 -> (param1 as Handler).post(param2 as Runnable)
            else ->
            {
                // The listener is dropped before leaving so a finishing activity stops receiving
                // profile updates.
                PTGlobal.instance?.session?.profileManager?.removeListener("MainActivity")
                val activity = param1 as MainActivity
                val intent = Intent(activity, TabActivity::class.java)
                // Reading the uid from a Ref.ObjectRef gets its value when the timer fires, not
                // when the task was built. A null uid opens the tabs with no first action.
                val socialUid = (param2 as Ref.ObjectRef<*>).element as String?
                if(socialUid != null)
                {
                    Log.i("MainActivity", "Putting activities")
                    intent.putExtra("first_action", SocialPageAction.OPEN_SOCIAL_PAGE)
                    intent.putExtra("uid", socialUid)
                }
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}

package app.tasks

import android.view.View
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.sydenia.SydeNia3

/** A task a screen posts to its UI thread; kind 3 hides the search progress bar once results arrive. */
class ActivityTask(private val activity: SydeNia3, private val kind: Int) : Runnable {
    override fun run() {
        activity.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
    }
}

package refresh

import profile.HomeFragment
import profile.HomePhotoLoader

/**
 * Posted every second by the home screen's timer: counts the fragment's refreshInterval down by a
 * second and reloads the header photo when it reaches zero (5 s after the screen opens, 3 s after
 * the country list changes).
 */
class RefreshListener(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        if (fragment.refreshInterval.addAndGet(-1000) == 0L && fragment.isAdded) {
            HomePhotoLoader(fragment).load()
        }
    }
}

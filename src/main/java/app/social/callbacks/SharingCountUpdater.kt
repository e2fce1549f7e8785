package app.social.callbacks

import app.sync.firestore.ChangeType
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.activities.social.SharingActivity
import com.evrerio.evrerio.dataclasses.Profile

/**
 * Updates sharing counts or public toggle state from manager callbacks.
 */
class SharingCountUpdater(
    private val activity: SharingActivity,
    private val kind: Int
) : (ChangeType, Any?, Any?) -> Unit {
    override fun invoke(changeType: ChangeType, o1: Any?, o2: Any?) {
        when (kind) {
            0 -> {
                val binding = activity.binding
                // The change arguments are ignored; the count is re-read from the session each
                // time, and "0" is shown when any part is missing.
                binding.shareText.text = PTGlobal.instance?.session?.followeesManager?.items?.size?.toString() ?: "0"
            }

            else -> {
                // o2, the new profile, is read as a nullable Profile; null or a non-public profile
                // leaves the toggle unchecked.
                activity.binding.toggle.isChecked = (o2 as Profile?)?.isPublic == true
            }
        }
    }
}

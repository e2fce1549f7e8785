/*
 * Runs as a suspend lambda over a CoroutineScope that copies Profile fields into the HomeFragment
 * binding's text views, doing nothing unless the profile, binding and attachment checks all pass.
 */
package profile

import android.widget.TextView
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Profile
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Fills the home header from the profile: greeting, @username and the pin, country, place and wishlist counts. */
class ProfileLoadCoroutine(
    private val profile: Profile?,
    private val fragment: HomeFragment,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Returning early avoids touching views of a detached fragment or one whose binding is
        // gone.
        if (profile == null || fragment.binding == null || !fragment.isAdded) return
        // Called only after binding was checked non-null above.
        val binding = fragment.getBinding()
        (binding.sectionF as TextView).text = fragment.getString(R.string.welcome_user, profile.screenName)
        (binding.sectionD as TextView).text = "@" + profile.username
        binding.labelView.text = profile.pinCount.toString()
        // Shows the combined country total, so 3 pin countries and 2 wishlist countries display as
        // 5.
        binding.subtitleView.text = (profile.pinCountriesCount + profile.wishCountriesCount).toString()
        (binding.dividerB as TextView).text = profile.subpinCount.toString()
        (binding.sectionG as TextView).text = profile.wishCount.toString()
    }
}

/*
 * Fills a RelativeItemBinding prompt card for the connections screen: kind 0 invites the user to
 * follow someone, and any other kind reports no sharing users and invites finding people. When
 * activity.searchQuery is not empty, the title switches to a result message that includes the
 * query. The card's click goes to ConnectionsClickListener with kind 1 or 2 respectively.
 */
package app.social.callbacks

import app.ui.binding.RelativeItemBinding
import viewbinding.ItemViewHolder
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.social.ConnectionsActivity

/**
 * Binds placeholder/search prompt cards in connections lists.
 */
class FollowPromptBinder(
    private val activity: ConnectionsActivity,
    private val kind: Int
) : (ItemViewHolder) -> Unit {
    override fun invoke(holder: ItemViewHolder) = bindCard(holder)

    fun bindCard(holder: ItemViewHolder) {
        when (kind) {
            0 -> {
                val binding = holder as RelativeItemBinding
                binding.iconView.setImageResource(R.drawable.profile_34)
                // With searchQuery "bob" the title is the sharing_follow_someone_result string
                // formatted with "bob"; with an empty query it is the plain string.
                binding.titleText.text = if (activity.searchQuery.isEmpty()) activity.getString(R.string.sharing_follow_someone) else
                    activity.getString(R.string.sharing_follow_someone_result, activity.searchQuery)
                binding.subtitleText.text = activity.getString(R.string.search_people)
                binding.rootView.setOnClickListener(ConnectionsClickListener(activity, 1))
            }

            else -> {
                val binding = holder as RelativeItemBinding
                binding.iconView.setImageResource(R.drawable.profile_34)
                binding.titleText.text = if (activity.searchQuery.isEmpty()) activity.getString(R.string.no_sharing_users) else
                    activity.getString(R.string.no_sharing_users_result, activity.searchQuery)
                binding.subtitleText.text = activity.getString(R.string.find_people_join)
                binding.rootView.setOnClickListener(ConnectionsClickListener(activity, 2))
            }
        }
    }
}

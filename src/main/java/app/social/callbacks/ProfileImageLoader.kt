/*
 * Receives a resolved avatar URI for a connection row. With a URI, it launches a coroutine on the
 * scope from b_2.F(activity) that runs ImageLoadTask for kind 0, or ThumbnailLoadTask for other
 * kinds, into the row's binding. A null URI puts the profile_34 placeholder in actionIcon at once.
 */
package app.social.callbacks

import android.net.Uri
import app.ui.binding.SwipeItemBinding
import com.facebook.imagepipeline.nativecode.b_2
import kotlinx.coroutines.launch
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.social.ConnectionsActivity

/**
 * Loads a connection card avatar for follower or followee rows.
 */
class ProfileImageLoader(
    private val activity: ConnectionsActivity,
    private val binding: SwipeItemBinding,
    private val kind: Int
) : (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        when (kind) {
            0 -> {
                if (uri != null) {
                    b_2.F(activity)
                        .launch { ImageLoadTask(uri, binding, null).invokeSuspend(Unit) }
                } else {
                    binding.actionIcon.setImageResource(R.drawable.profile_34)
                }
            }

            else -> {
                if (uri != null) {
                    b_2.F(activity)
                        .launch { ThumbnailLoadTask(uri, binding, null).invokeSuspend(Unit) }
                } else {
                    binding.actionIcon.setImageResource(R.drawable.profile_34)
                }
            }
        }
    }
}

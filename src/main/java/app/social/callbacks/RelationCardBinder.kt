/*
 * Binds one UserRelation into a SwipeItemBinding row of the connections list, in follower form for
 * kind 0 and in followee form otherwise. Listeners are set again on each bind from the current
 * relation. Both forms show or hide the left icon from activity.isActive and wire the panels and
 * icon to listeners carrying the same kind. Both also request the other user's profile.png
 * download URL, sending success to ProfileImageLoader and failure to ImageLoadFailureListener.
 * Only the follower form has a manage menu.
 */
package app.social.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchCallback
import app.evrerio.lambdas.TaskRunnable
import app.photos.ActionClickListener
import app.pin.listeners.PinPhotoLongClickListener
import app.map.SuccessDispatcher
import app.ui.binding.SwipeItemBinding
import app.ui.mapsettings.BottomSheetElement
import app.ui.mapsettings.BottomSheetElementsDialog
import com.facebook.imagepipeline.nativecode.b_2
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.social.ConnectionsActivity
import com.evrerio.evrerio.dataclasses.UserRelation
import app.listeners.UserManager
import viewbinding.ItemViewHolder

/**
 * Binds follower and followee rows.
 */
class RelationCardBinder(
    private val activity: ConnectionsActivity,
    private val recyclerView: RecyclerView,
    private val model: UserManager,
    private val kind: Int
) : (UserRelation, Int, ItemViewHolder) -> Unit {
    /**
     * position is not forwarded, so the result depends only on the relation and the holder.
     */
    override fun invoke(relation: UserRelation, position: Int, holder: ItemViewHolder) = bindRelation(relation, holder)

    fun bindRelation(relation: UserRelation, holder: ItemViewHolder) {
        when (kind) {
            0 -> {
                val binding = holder as SwipeItemBinding
                binding.leftIcon.visibility = if (activity.isActive) View.VISIBLE else View.GONE
                binding.titleText.text = relation.followerName
                binding.rightPanel.setOnClickListener(
                    RelationClickListener(activity, relation, 0)
                )
                binding.leftPanel.setOnClickListener(
                    FollowConfirmClickListener(
                        recyclerView,
                        activity,
                        binding,
                        model,
                        relation,
                        0
                    )
                )
                binding.leftIcon.setOnClickListener(ToggleClickListener(binding, 0))
                // A new menu holding this relation is built on every bind: view runs TaskRunnable
                // 8, remove uses DispatchCallback 7, and block uses DialogActions kind 0.
                // DialogActions casts its arguments as View, ConnectionsActivity, SwipeItemBinding
                // and UserRelation, so their order here has to stay as it is.
                val manageRelationsDialog = BottomSheetElementsDialog(
                    recyclerView.context.getString(R.string.connection_manage),
                    arrayOf(
                        BottomSheetElement(
                            activity.getString(R.string.connection_view),
                            TaskRunnable(8, activity, relation),
                            R.color.black
                        ),
                        BottomSheetElement(
                            activity.getString(R.string.connection_remove),
                            DispatchCallback(relation, 7),
                            R.color.red
                        ),
                        BottomSheetElement(
                            activity.getString(R.string.connection_block),
                            DialogActions(recyclerView, activity, binding, relation, 0),
                            R.color.red
                        )
                    )
                )
                // The right icon tap and the right panel long press open the same menu instance.
                binding.rightIcon.setOnClickListener(
                    ActionClickListener(
                        7,
                        manageRelationsDialog,
                        activity
                    )
                )
                binding.rightPanel.setOnLongClickListener(
                    PinPhotoLongClickListener(
                        manageRelationsDialog,
                        activity,
                        1
                    )
                )
                // The path is the followerID child, then profile.png; success goes through
                // SuccessDispatcher with 16, wrapping ProfileImageLoader kind 0.
                b_2.J().reference.child(relation.followerID).child("profile.png").downloadUrl
                    .addOnSuccessListener(
                        SuccessDispatcher(
                            ProfileImageLoader(activity, binding, 0),
                            16
                        )
                    )
                    .addOnFailureListener(ImageLoadFailureListener(binding, 0))
            }

            else -> {
                val binding = holder as SwipeItemBinding
                binding.leftIcon.visibility = if (activity.isActive) View.VISIBLE else View.GONE
                binding.titleText.text = relation.followeeName
                // The followee form hides the right icon and attaches no manage menu, so only the
                // panel taps and the left icon act on the row.
                binding.rightIcon.visibility = View.GONE
                binding.rightPanel.setOnClickListener(
                    RelationClickListener(activity, relation, 1)
                )
                binding.leftPanel.setOnClickListener(
                    FollowConfirmClickListener(
                        recyclerView,
                        activity,
                        binding,
                        model,
                        relation,
                        1
                    )
                )
                binding.leftIcon.setOnClickListener(ToggleClickListener(binding, 1))
                // This makes the same avatar request as the follower form, keyed by followeeID and
                // using SuccessDispatcher with 17 and loader kind 1.
                b_2.J().reference.child(relation.followeeID).child("profile.png").downloadUrl
                    .addOnSuccessListener(
                        SuccessDispatcher(
                            ProfileImageLoader(activity, binding, 1),
                            17
                        )
                    )
                    .addOnFailureListener(ImageLoadFailureListener(binding, 1))
            }
        }
    }
}

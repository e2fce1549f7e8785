package app.photos

import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import viewbinding.ItemViewHolder
import app.ui.binding.ConstraintImageBinding
import app.ui.binding.RelativeItemBinding
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.PhotoGridActivity

/**
 * REGION: MAIN FUNCTION
 * --------------------------------------------------------------------------------------------------
 * The main function for the grid adapter: depending on the mode it either accepts a view group and
 * returns a new view holder, or fills in the texts, icon and click listener of a header binding.
 * --------------------------------------------------------------------------------------------------
 */
class PhotoGridHandler(
    private val activity: PhotoGridActivity, private val viewType: Int

) : Function1<Any, Any> {

    /**
     * viewType 0 and 1 expect a ViewGroup and return a new holder. Any other type expects a
     * RelativeItemBinding, fills it in, and returns Unit. A mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        return when (viewType) {
            0 -> createViewHolder(p1 as ViewGroup)

            // Type 1 takes the else branch of createViewHolder and inflates a RelativeItemBinding.
            1 -> createViewHolder(p1 as ViewGroup)

            else -> {
                (p1 as RelativeItemBinding).apply {
                    iconView.setImageResource(2131165389)
                    // Subtitle and title both switch to the "_ext" strings when the activity
                    // reports isNotOwner().
                    subtitleText.text = activity.getString(
                        if (activity.isNotOwner()) R.string.grid_adapter_view_subtitle_ext
                        else R.string.grid_adapter_view_subtitle
                    )
                    titleText.text =
                        activity.getString(if (activity.isNotOwner()) R.string.grid_adapter_view_title_ext else R.string.grid_adapter_view_title)
                    rootView.setOnClickListener(PhotoGridClickListener(activity, 1))
                }
                Unit
            }
        }
    }

    /**
     * REGION: CREATION
     * ----------------------------------------------------------------------------------------------
     * Creates a new view holder based on the view group and type passed in.
     * ----------------------------------------------------------------------------------------------
     */
    private fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        return when (viewType) {
            0 -> {
                val view = activity.layoutInflater.inflate(2131493047, parent, false)
                // A missing image view fails at once with its resource name instead of producing a
                // binding with a null view.
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131296714)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296714)
                    )
                // The inflated root must be a ConstraintLayout, or this cast throws.
                ConstraintImageBinding(view as ConstraintLayout, imageView)
            }
            else -> RelativeItemBinding.inflate(activity.layoutInflater, parent)
        }
    }
}

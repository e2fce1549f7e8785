/*
 * Gives HomeFragment one-argument callbacks chosen by index. Index 0 hides dividerA for premium
 * users, index 1 switches between rowC and rowD by follow state, and index 2 loads an image from a
 * Uri in a coroutine. Indexes 3 and 4 inflate and return row bindings, and the last two fill rows
 * for contact and wishlist entries. Every other path returns Unit, and each argument is cast to
 * the type its index expects without checks.
 */
package profile

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.binding.IconRowBinding
import app.ui.binding.RelativeItemBinding
import com.facebook.imagepipeline.nativecode.b_2
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.UserRelation
import app.listeners.PurchaseManager
import kotlinx.coroutines.launch

class ProfileLambda(private val owner: HomeFragment, private val index: Int): Function1<Any?, Any?>
{
    override fun invoke(param1: Any?): Any?
    {
        when(index)
        {
            0 ->
            {
                val billingManager = param1 as PurchaseManager
                // Only the premium case changes anything, and no branch here makes dividerA
                // visible again.
                if(billingManager.isPremium)
                {
                    (owner.getBinding().dividerA as LinearLayout).visibility = View.GONE
                }
            }
            1 ->
            {
                // Searches the followees for a relation whose followeeID equals the place's
                // userId. A missing session, missing list or no match all give null, which shows
                // rowC.
                val relation = PTGlobal.instance?.session?.followeesManager?.items?.firstOrNull{
                    (it as UserRelation).followeeID == owner.place?.userId } as UserRelation?
                if(relation != null)
                {
                    // The two rows are always set to opposite states, so exactly one shows: rowD
                    // when a relation exists, rowC otherwise.
                    Log.i(owner.logTag, "Following Visible")
                    owner.getBinding().rowC.visibility = View.GONE
                    owner.getBinding().rowD.visibility = View.VISIBLE
                }
                else
                {
                    owner.getBinding().rowC.visibility = View.VISIBLE
                    owner.getBinding().rowD.visibility = View.GONE
                }
            }
            2 ->
            {
                // ImageLoader is built with the Uri and owner, and its invokeSuspend is run
                // directly inside the launched coroutine with Unit.
                b_2.F(owner).launch { ImageLoader(param1 as Uri, owner, null).invokeSuspend(Unit) }
            }
            3 ->
            {
                val root = param1 as ViewGroup
                // Passing false inflates against root's layout params without attaching the row,
                // which leaves adding it to the caller.
                val rootView = LayoutInflater.from(owner.requireContext()).inflate(R.layout.menu_row, root, false)
                val iconView = rootView.findViewById<ImageView>(R.id.icon)
                val titleText = rootView.findViewById<TextView>(R.id.title)
                val subtitleText = rootView.findViewById<TextView>(R.id.subtitle)
                val cardView = rootView.findViewById<CardView>(R.id.iconWrapper)
                val linkWrapper = rootView.findViewById<TextView>(R.id.linkWrapper)
                // The when yields the id of the first missing view in the order checked. For
                // example, if the icon exists but the title doesn't, the error names R.id.title.
                // The binding is returned only when all five exist, even though it keeps just the
                // root and icon.
                val missingId = when
                {
                    iconView == null -> R.id.icon
                    titleText == null -> R.id.title
                    subtitleText == null -> R.id.subtitle
                    cardView == null -> R.id.iconWrapper
                    linkWrapper == null -> R.id.linkWrapper
                    else ->
                    {
                        return IconRowBinding(rootView as LinearLayout, iconView)
                    }
                }
                // The message carries the full resource name of the missing id.
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
            }
            4 ->
            {
                val root = param1 as ViewGroup
                // Unlike index 3, inflation here is left to the binding's own inflate with root as
                // parent.
                return RelativeItemBinding.inflate(LayoutInflater.from(owner.requireContext()), root)
            }
            5 ->
            {
                val binding = param1 as RelativeItemBinding
                // View-only mode swaps both texts for their view-only strings. Clicks go to
                // RowClickListener index 8.
                binding.subtitleText.text = owner.getString(if(owner.isViewOnly()) R.string.make_contact_short_short_view_only else R.string.make_contact_short_short)
                binding.titleText.text = owner.getString(if(owner.isViewOnly()) R.string.make_contact_view_only else R.string.make_contact)
                binding.iconView.setImageResource(R.drawable.ic_people_24dp)
                binding.rootView.setOnClickListener(RowClickListener(owner, 8))
            }
            else ->
            {
                val binding = param1 as RelativeItemBinding
                binding.iconView.setImageResource(R.drawable.ic_bookmark_24dp)
                // The bookmark icon is set but hidden, so this row shows text only.
                binding.iconView.visibility = View.GONE
                binding.subtitleText.text = owner.getString(R.string.user_wishlist_short)
                binding.titleText.text = owner.getString(R.string.user_wishlist)
                binding.rootView.setOnClickListener(RowClickListener(owner, 9))
            }
        }
        // Every branch that doesn't return early ends here.
        return Unit
    }
}

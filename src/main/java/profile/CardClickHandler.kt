/*
 * Handles card callbacks from HomeFragment, with the action fixed by the index given at
 * construction, so one class serves as four different two-argument handlers. Indexes 0 to 2 cast
 * the first argument to a card type, log an analytics event, and then either open the card's blog
 * page or ask the owner to show a place sheet. Any other index treats both arguments as strings
 * and fills the owner's image and country name views.
 */
package profile

import analytics.AnalyticsHolder
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.BlogActivity
import com.evrerio.evrerio.dataclasses.BlogCard
import com.evrerio.evrerio.dataclasses.StatCard
import com.evrerio.evrerio.dataclasses.Visit
import com.squareup.picasso.Picasso

class CardClickHandler(private val owner: HomeFragment, private val index: Int): (Any?, Any?) -> Unit
{
    override fun invoke(param1: Any?, param2: Any?)
    {
        // The index never changes for an instance, and no branch checks its argument types, so
        // passing the wrong type for this handler's index throws ClassCastException.
        when(index)
        {
            0 ->
            {
                val card = param1 as BlogCard
                val context = owner.requireContext()
                AnalyticsHolder.logEvent(context, 26)
                val url = card.url
                // The shared analytics instance is created from this context on first use, so
                // later code reading AnalyticsHolder finds it set.
                if(AnalyticsHolder.analytics == null)
                {
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context)
                }
                FirebaseAnalytics.getInstance(context).logEvent("View_Blog_Card", Bundle())
                val intent = Intent(context, BlogActivity::class.java)
                // BlogActivity receives the card's URL under the "url" extra key.
                intent.putExtra("url", url)
                context.startActivity(intent)
            }
            1 ->
            {
                val statCard = param1 as StatCard
                AnalyticsHolder.logEvent(owner.requireContext(), 29)
                owner.showPlaceSheet(statCard.placeID)
            }
            2 ->
            {
                val visitStatCard = param1 as Visit
                AnalyticsHolder.logEvent(owner.requireContext(), 30)
                owner.showPlaceSheet(visitStatCard.placeID)
            }
            else ->
            {
                val url = param1 as String
                val countryName = param2 as String
                // An empty URL shows a placeholder drawable and clears the name, so an earlier
                // country's image and text don't linger.
                if(url.isNotEmpty())
                {
                    val request = Picasso.get().load(url)
                    // centerInside keeps the aspect ratio within 1280 by 1280, and onlyScaleDown
                    // leaves small images alone: 2560x1920 becomes 1280x960, while 640x480 stays
                    // 640x480.
                    request.resize(1280, 1280)
                    request.centerInside()
                    request.onlyScaleDown()
                    request.into(owner.getBinding().iconC)
                    (owner.getBinding().sectionA as TextView).text = countryName
                }
                else
                {
                    owner.getBinding().iconC.setImageDrawable(ContextCompat.getDrawable(owner.requireContext(), R.drawable.ic_image_24dp))
                    (owner.getBinding().sectionA as TextView).text = ""
                }
            }
        }
    }
}

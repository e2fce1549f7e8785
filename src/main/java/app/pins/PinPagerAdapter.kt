/*
 * Supplies ViewPager pages built from PagerItem entries, one page per item. instantiateItem
 * inflates pin_page, fills its title, subtitle and icon from the item at that position, adds it to
 * the pager and returns the view itself as the page key; destroyItem removes that view again and
 * isViewFromObject matches the two by identity.
 */
package app.pins

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrerio.evrerio.R
import id.g_2
import androidx.viewpager.widget.PagerAdapter

class PinPagerAdapter(@JvmField val context: Context, list: ArrayList<PagerItem>) : PagerAdapter() {
    @JvmField
    val items: List<PagerItem> = list

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.pin_page, null, false)

        // Look up the page's views; the first one missing is reported.
        var missingId = R.id.page_subtitle
        val subtitleView = g_2.h(view, R.id.page_subtitle) as TextView?
        if (subtitleView != null) {
            missingId = R.id.page_icon
            val iconView = g_2.h(view, R.id.page_icon) as ImageView?
            if (iconView != null) {
                missingId = R.id.page_title
                val titleView = g_2.h(view, R.id.page_title) as TextView?
                if (titleView != null) {
                    // The pin_page root must be a ConstraintLayout or this cast throws.
                    val root = view as ConstraintLayout
                    // A position outside items throws IndexOutOfBoundsException.
                    titleView.text = items[position].title
                    subtitleView.text = items[position].subtitle
                    iconView.setImageResource(items[position].iconRes)

                    parent.addView(root)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
        parent.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}

/*
 * Fills a reused list row with a PTPin: a color-specific pin icon dimmed for wishlisted pins, the
 * name, a wishlist label and a divider on all but the last row. When extraVars asks for it, a bold
 * country header is built in code and inserted at the top of the row. Since rows are recycled, any
 * header from an earlier bind is removed first.
 */
package com.evrerio.evrerio

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

class PinCardHolder(inflater: LayoutInflater, private val parent: ViewGroup) : PTViewHolder<PTPin>(inflater, parent, R.layout.pin_list_item) {
    /**
     * Converts dp to pixels for the header padding, for example 16 dp at density 2.0 gives 32 px.
     */
    private val scale = parent.context.resources.displayMetrics.density
    val Tag = "PinCardHolder"

    override fun bind(elem: PTPin, layoutParams: LinearLayout.LayoutParams?, onClick:((PTPin) -> Unit)?, onLongClick: ((PTPin) -> Unit)?, isFirst: Boolean, isLast: Boolean, extraVars:Map<String, Any>) {
        super.bind(elem,layoutParams,onClick,onLongClick,isFirst, isLast, extraVars)

        // Configure Listing Image (Pin Icon)
        val resID = parent.context.resources.getIdentifier("list_pin${elem.color}","drawable",parent.context.packageName);
        itemView.findViewById<ImageView>(R.id.listIV).setImageResource(resID)
        // Wishlisted pins show at 45% opacity.
        itemView.findViewById<ImageView>(R.id.listIV).alpha = (if(elem.wishlist) 0.45 else 1.0).toFloat()

        // Configure Name Label
        itemView.findViewById<TextView>(R.id.nameLabel).text = elem.name

        // Configure Wishlist Label
        itemView.findViewById<TextView>(R.id.listWishlistLabel).visibility = if (elem.wishlist) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.listWishlistLabel).text = if (elem.wishlist) parent.context.getString(R.string.wishlisted) else ""

        val dividerView = itemView.findViewById<View>(R.id.divider)
        // The last row gets no divider.
        dividerView.visibility = if (!isLast) View.VISIBLE else View.GONE

        // A recycled row may still hold a header added by an earlier bind, and without removing it
        // headers would pile up.
        if (itemView.findViewById<View>(R.id.listSectionHeader) != null) {
            val parentLinear = itemView.findViewById<LinearLayout>(R.id.parentLinear)
            parentLinear?.removeView(itemView.findViewById(R.id.listSectionHeader))
        }

        // extraVars must hold displaySectionHeader as a Boolean, or the cast throws.
        if (extraVars["displaySectionHeader"] as Boolean) {
            val header = TextView(parent.context)
            header.letterSpacing = .012F
            header.setTypeface(header.typeface, Typeface.BOLD)
            header.textSize = 15F
            // This id is what lets the removal step above find the header on the next bind.
            header.id = R.id.listSectionHeader
            header.text = elem.country
            header.setPadding((16 * scale).toInt(), (4 * scale).toInt(), (16 * scale).toInt(), (4 * scale).toInt())
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            header.layoutParams = layoutParams
            header.setBackgroundColor(parent.context.getColor(R.color.lightGray))
            // Index 0 puts the header above the row's own content.
            itemView.findViewById<LinearLayout>(R.id.parentLinear).addView(header, 0)
        }
    }
}

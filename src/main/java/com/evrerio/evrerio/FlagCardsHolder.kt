/*
 * Renders a country pin as a flag card: the flag image is a drawable looked up by the pin's ISO
 * code, and a hidden label holds the name with pin and wish counts. The click handler given to the
 * base bind is wrapped so each tap logs a view event and toggles that label before calling the
 * caller's handler.
 */
package com.evrerio.evrerio

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Locale

class FlagCardsHolder (inflater: LayoutInflater, private val parent: ViewGroup) :
PTViewHolder<PTPin>(inflater, parent, R.layout.flag_card_layout){

    override val TAG: String = "FlagCardsHolder"
    override fun bind(  elem: PTPin, layoutParams : LinearLayout.LayoutParams?,
                        onClick: ((element: PTPin) -> Unit)?,
                        onLongClick: ((element: PTPin) -> Unit)?,
                        isFirst: Boolean,
                        isLast: Boolean,
                        extraVars: Map<String, Any>){
        // A click toggles the name label before passing the click on
        super.bind(elem,layoutParams,onClick = {
            AnalyticsManager.view(parent.context,"Flag_Card")
            if (itemView.findViewById<TextView>(R.id.nameTV).visibility == View.VISIBLE)
            itemView.findViewById<TextView>(R.id.nameTV).visibility = View.GONE
            else itemView.findViewById<TextView>(R.id.nameTV).visibility = View.VISIBLE
            onClick?.invoke(it)},onLongClick, isFirst, isLast,extraVars)

        // Each bind resets the label to hidden, whatever state an earlier tap left.
        itemView.findViewById<TextView>(R.id.nameTV).visibility = View.GONE
        val content = "<b>${elem.name}</b><br>${parent.context.getString(R.string.pins)}: ${elem.pinCount}<br>${parent.context.getString(R.string.wish)}: ${elem.wishCount}"
        itemView.findViewById<TextView>(R.id.nameTV)?.text = Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY)

        val resources = parent.context.resources
        // For an ISO code of "FR" this looks up flag_fr; Locale.US keeps lowercasing stable under
        // locales such as Turkish, and getIdentifier gives 0 when no such drawable exists.
        val resourceId = resources.getIdentifier("flag_${elem.iso.lowercase(Locale.US)}", "drawable",
            parent.context.packageName)
        itemView.findViewById<ImageView>(R.id.imageView)?.setImageResource(resourceId)
        // Wishlist pins show a half-transparent flag.
        if (elem.wishlist) itemView.findViewById<ImageView>(R.id.imageView)?.alpha = 0.5f
        else itemView.findViewById<ImageView>(R.id.imageView)?.alpha = 1f

    }

}

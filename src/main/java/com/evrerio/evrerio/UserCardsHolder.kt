/*
 * Binds a PTCardable to the user card layout: its title, a title-cased subtitle, its value, and an
 * image fetched through the item's getImage callback and loaded with Picasso. Each bind decides
 * from extraVars whether that image is blurred and tinted. The last card instead shows a plus
 * image centered in the full frame.
 */
package com.evrerio.evrerio

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import layout.PTCardable

class UserCardsHolder<T: PTCardable>(inflater: LayoutInflater, private val parent: ViewGroup)
    : PTViewHolder<T>(inflater, parent, R.layout.user_card_layout) {
    override val TAG = "UserCardsHolder"

    override fun bind(elem: T, layoutParams: LinearLayout.LayoutParams?, onClick: ((T) -> Unit)?, onLongClick: ((T) -> Unit)?, isFirst: Boolean, isLast: Boolean, extraVars: Map<String, Any>) {
        super.bind(elem, layoutParams, onClick, onLongClick, isFirst, isLast, extraVars)
        itemView.findViewById<TextView>(R.id.nameLabel).setText(elem.title)
        // Upper-cases the first letter of each space-separated word and drops the trailing space,
        // so "new york city" becomes "New York City"; other letters keep their case.
        var subtitle = ""
        for (word in elem.subtitle.split(" ").toMutableList()){
            subtitle += word.capitalize() + " "
        }
        subtitle = subtitle.trim().toString()
        itemView.findViewById<TextView>(R.id.subtitleLabel).setText(subtitle)
        itemView.findViewById<TextView>(R.id.valueLabel).setText(elem.value)
        // The image URL arrives through a callback. The pending Picasso request, the color filter
        // and the drawable are cleared first so a recycled card does not keep the previous item's
        // image or tint.
        elem.getImage { url ->
            itemView.findViewById<SquareImage>(R.id.pinImageView)?.let {
                Picasso.get().cancelRequest(it)
                it.clearColorFilter()
                it.setImageDrawable(null)
            }
            // Blurs and tints only when "blur" is present and true; an empty URL loads nothing and
            // leaves the image cleared.
            if (url != "" && extraVars.containsKey("blur") && extraVars["blur"] as Boolean) {
                itemView.findViewById<SquareImage>(R.id.pinImageView)?.setColorFilter(Color.parseColor("#44000000"))
                Picasso.get().load(url)
                        .placeholder(R.drawable.placeholder).transform(BlurTransformation(itemView.findViewById<SquareImage>(R.id.pinImageView)?.context, 10, 3))
                        .into(itemView.findViewById<SquareImage>(R.id.pinImageView))
            } else if (url != ""){
                Picasso.get().load(url)
                        .placeholder(R.drawable.placeholder)
                        .into(itemView.findViewById<SquareImage>(R.id.pinImageView))
            }
        }

    }

    /**
     * Of the two layout params set here, the later MATCH_PARENT one is what remains, and
     * CENTER_INSIDE fits the plus drawable inside it without enlarging it.
     */
    override fun bindLastCard(layoutParams: LinearLayout.LayoutParams?, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, extraVars: Map<String, Any>) {
        super.bindLastCard(layoutParams, onClick, onLongClick, extraVars)
        itemView.findViewById<SquareImage>(R.id.pinImageView).setImageDrawable(parent.context.getDrawable(R.drawable.blue_plus))
        itemView.findViewById<SquareImage>(R.id.pinImageView).layoutParams = FrameLayout.LayoutParams(getDp(400),getDp(400))
        itemView.findViewById<SquareImage>(R.id.pinImageView).layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT)
        itemView.findViewById<SquareImage>(R.id.pinImageView).scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

}

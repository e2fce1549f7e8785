/*
 * Renders one pin in a search-result list and turns its two buttons into toggles that save,
 * wishlist, remove or open that pin through an AbstractPinManager. bind looks up the user's own
 * copy of the shown pin by DBID and keeps it in userPin. updateStateForPin maps that copy to one
 * of three button layouts through updateToState. Each button click shows the progress bar and
 * calls the manager; the completion callback hides the bar, re-reads userPin, redraws the buttons
 * and only then calls the caller's onClick. bindFirstCard and bindLastCard reuse the same layout
 * as header and footer cards by hiding or relabelling the buttons, so bind has to restore them.
 */
package com.evrerio.evrerio

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.evrerio.evrerio.Activities.PinDetailsActivity
import java.util.Locale

/**
 * The progress bar is shared across calls and toggled around every manager operation. When simple
 * is true, the second button is collapsed rather than wired.
 */
class SearchResultHolder(inflater: LayoutInflater, parent: ViewGroup, private val progressBar: ProgressBar,
                         private val manager: AbstractPinManager?, private val simple: Boolean,
                         id: Int = R.layout.search_result_item): PTViewHolder<PTPin>(inflater, parent, id) {
    /**
     * PINNED means the user has the pin as a real pin, WISHLISTED means it is only on the
     * wishlist, and NONE means the user has no copy of it.
     */
    enum class SRState {
        PINNED, WISHLISTED, NONE
    }

    override val TAG = "SRHolder"
    private val parent = parent
    /**
     * The user's copy of the bound pin, or null when it is not saved. It is refreshed in bind and
     * in every manager callback, and click listeners read it at click time to choose their action.
     */
    private var userPin: PTPin? = null
    /**
     * Making the bar clickable lets it consume touches while a manager call is running.
     */
    fun startAction() {
        progressBar.visibility = View.VISIBLE
        progressBar.isClickable = true
    }

    fun stopAction() {
        progressBar.visibility = View.GONE
        progressBar.isClickable = false
    }

    /**
     * Button 1 is the primary pin toggle and button 2 is the wishlist or view action. Safe calls
     * skip any view the inflated layout lacks. The PINNED label for button 2 embeds userPin's
     * name, so userPin must be set before calling.
     */
    fun updateToState(state: SRState) {
        when (state) {
            SRState.PINNED -> {
                itemView.findViewById<ImageView>(R.id.buttonImage1)?.setImageResource(R.drawable.remove)
                itemView.findViewById<TextView>(R.id.buttonText1)?.setText(parent.context.getString(R.string.remove_pin))
                itemView.findViewById<TextView>(R.id.buttonText1)?.setTextColor(parent.context.getColor(R.color.textRed))
                itemView.findViewById<ImageView>(R.id.buttonImage2)?.setImageResource(R.drawable.right_arrow)
                itemView.findViewById<TextView>(R.id.buttonText2)?.setText(parent.context.getString(R.string.view_pin, userPin?.name))
                itemView.findViewById<TextView>(R.id.buttonText2)?.setTextColor(parent.context.getColor(R.color.textDark))
            }
            SRState.WISHLISTED -> {
                itemView.findViewById<ImageView>(R.id.buttonImage1)?.setImageResource(R.drawable.blue_plus)
                itemView.findViewById<TextView>(R.id.buttonText1)?.setText(parent.context.getString(R.string.add_to_pins))
                itemView.findViewById<TextView>(R.id.buttonText1)?.setTextColor(parent.context.getColor(R.color.textBlue))
                itemView.findViewById<ImageView>(R.id.buttonImage2)?.setImageResource(R.drawable.remove)
                itemView.findViewById<TextView>(R.id.buttonText2)?.setText(parent.context.getString(R.string.remove_wish))
                itemView.findViewById<TextView>(R.id.buttonText2)?.setTextColor(parent.context.getColor(R.color.textRed))
            }
            SRState.NONE -> {
                itemView.findViewById<ImageView>(R.id.buttonImage1)?.setImageResource(R.drawable.blue_plus)
                itemView.findViewById<TextView>(R.id.buttonText1)?.setText(parent.context.getString(R.string.add_to_pins))
                itemView.findViewById<TextView>(R.id.buttonText1)?.setTextColor(parent.context.getColor(R.color.textBlue))
                itemView.findViewById<ImageView>(R.id.buttonImage2)?.setImageResource(R.drawable.blue_plus)
                itemView.findViewById<TextView>(R.id.buttonText2)?.setText(parent.context.getString(R.string.add_to_wish))
                itemView.findViewById<TextView>(R.id.buttonText2)?.setTextColor(parent.context.getColor(R.color.textBlue))
            }
        }
    }

    /**
     * userPin is checked for null first, so the wishlist flag is only read on an existing copy.
     */
    fun updateStateForPin() {
        if (userPin == null) {
            updateToState(SRState.NONE)
        } else if (userPin!!.wishlist) {
            updateToState(SRState.WISHLISTED)
        } else {
            updateToState(SRState.PINNED)
        }
    }

    /**
     * The optional "text" entry overrides the second country label. Its value must be a String, or
     * the cast throws.
     */
    override fun bindEmptyCard(image: Int, text: String, layoutParams: LinearLayout.LayoutParams?, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, extraVars: Map<String, Any>) {
        super.bindEmptyCard(image, text, layoutParams, onClick, onLongClick, extraVars)
        if (extraVars.contains("text")) {
            itemView.findViewById<TextView>(R.id.countryLabel2).setText(extraVars["text"] as String)
        }
    }

    /**
     * Turns the card into a search hint header with both buttons hidden. A recycled holder gets
     * them back in bind.
     */
    override fun bindFirstCard(layoutParams: LinearLayout.LayoutParams?, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, extraVars: Map<String, Any>) {
        super.bindFirstCard(layoutParams, onClick, onLongClick, extraVars)
        itemView.findViewById<TextView>(R.id.nameLabel).setText(parent.context.getString(R.string.scroll_results))
        itemView.findViewById<TextView>(R.id.countryLabel).setText(parent.context.getString(R.string.search_hint))
        itemView.findViewById<ImageView>(R.id.flagImage).setImageResource(R.drawable.search_pin)
        itemView.findViewById<LinearLayout>(R.id.buttonView2).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.buttonView1).visibility = View.GONE
    }

    /**
     * extraVars must hold "more" as a Boolean. A missing key casts null and throws. Either way,
     * button 1 becomes a non-clickable text label with no icon, and button 2 is hidden.
     */
    override fun bindLastCard(layoutParams: LinearLayout.LayoutParams?, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, extraVars: Map<String, Any>) {
        super.bindLastCard(layoutParams, onClick, onLongClick, extraVars)
        if (extraVars["more"] as Boolean) {
            itemView.findViewById<TextView>(R.id.nameLabel).setText(parent.context.getString(R.string.see_more))
            itemView.findViewById<TextView>(R.id.countryLabel).setText(parent.context.getString(R.string.see_more_explanation))
            itemView.findViewById<TextView>(R.id.buttonText1).setTextColor(parent.context.getColor(R.color.textBlack))
        } else {
            itemView.findViewById<TextView>(R.id.nameLabel).setText(parent.context.getString(R.string.showing_all))
            itemView.findViewById<TextView>(R.id.countryLabel).setText(parent.context.getString(R.string.no_more_results))
            itemView.findViewById<TextView>(R.id.buttonText1).setTextColor(parent.context.getColor(R.color.textBlack))
        }
        itemView.findViewById<TextView>(R.id.buttonText1).setText(parent.context.getString(R.string.more_details))
        itemView.findViewById<ImageView>(R.id.flagImage).setImageResource(R.drawable.search_pin)
        itemView.findViewById<LinearLayout>(R.id.buttonView1).isClickable = false
        itemView.findViewById<ImageView>(R.id.buttonImage1).visibility = View.GONE
        itemView.findViewById<LinearLayout>(R.id.buttonView2).visibility = View.GONE
    }

    override fun bind(elem: PTPin, layoutParams: LinearLayout.LayoutParams?, onClick: ((PTPin) -> Unit)?, onLongClick: ((PTPin) -> Unit)?, isFirst: Boolean, isLast: Boolean, extraVars: Map<String, Any>) {
        // Passes null instead of onClick, so the caller's callback runs only after a manager
        // operation completes.
        super.bind(elem, layoutParams, null, onLongClick, isFirst, isLast, extraVars)
        // Resets what bindFirstCard or bindLastCard may have hidden or disabled when this holder
        // was last bound.
        itemView.findViewById<LinearLayout>(R.id.buttonView1).isClickable = true
        itemView.findViewById<ImageView>(R.id.buttonImage1).visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.buttonView2).visibility = View.VISIBLE
        itemView.findViewById<LinearLayout>(R.id.buttonView1).visibility = View.VISIBLE

        itemView.findViewById<TextView>(R.id.nameLabel)?.setText(elem.name)
        itemView.findViewById<TextView>(R.id.countryLabel)?.setText(elem.country)
        // Builds a drawable name from the lowercased ISO code, for example "FR" becomes "flag_fr".
        // A null iso fails the cast. An unknown name yields 0 from getIdentifier.
        val resID = parent.context.resources.getIdentifier("flag_" + (elem.iso as String).lowercase(Locale.getDefault()), "drawable", parent.context.packageName);
        itemView.findViewById<ImageView>(R.id.flagImage)?.setImageResource(resID)

        // With no manager, userPin stays null and the card shows the NONE layout.
        userPin = manager?.getByDBID(elem.DBID)
        updateStateForPin()

        // Button 1 adds the pin when there is no copy. It calls addPin with false for a wishlisted
        // copy, which turns it into a real pin. It removes an existing real pin.
        itemView.findViewById<LinearLayout>(R.id.buttonView1).setOnClickListener {
            startAction()
            if (userPin == null) {
                if (onClick == null) {
                    Log.i(TAG, "NULL ON CLICK")
                }
                manager?.addPin(elem, false) {
                    stopAction()
                    userPin = manager.getByDBID(elem.DBID)
                    updateStateForPin()
                    // The paywall opens only when the count lands exactly on 25 or 40 after an
                    // add, for example on saving the 25th pin, not the 26th.
                    if (manager.count == 40 || manager.count == 25) {
                        PTGlobal.getPurchaseManager(parent.context).presentPaywall(parent.context)
                    }
                    // Onboarding analytics fire only when the manager's pin type is PLACEHOLDER.
                    if (manager.getPinType() == PinType.PLACEHOLDER) {
                        AnalyticsManager.onboarding(parent.context, "Home_Selected")
                    }
                    onClick?.invoke(elem)
                }
                // This log runs as soon as the add is requested, before the callback.
                Log.i(TAG, "Added ${elem.name}")
            } else if (userPin!!.wishlist) {
                manager?.addPin(elem, false) {
                    stopAction()
                    Log.i(TAG, "HERE")
                    userPin = manager.getByDBID(elem.DBID)
                    updateStateForPin()
                    if (manager.count == 40 || manager.count == 25) {
                        PTGlobal.getPurchaseManager(parent.context).presentPaywall(parent.context)
                    }
                    onClick?.invoke(elem)
                }
            } else {
                manager?.removeByDBID(elem.DBID) {
                    stopAction()
                    userPin = manager.getByDBID(elem.DBID)
                    updateStateForPin()
                    onClick?.invoke(elem)
                }
            }
        }
        // In simple mode, button 2 is shrunk to 0×0 dp instead of being given a listener. It keeps
        // whatever state updateToState set.
        if (simple) {
            itemView.findViewById<LinearLayout>(R.id.buttonView2)?.layoutParams = LinearLayout.LayoutParams(getDp(0), getDp(0))
        } else {
            // Button 2 adds the pin to the wishlist when there is no copy and removes a wishlisted
            // copy. For a real pin, it opens the details screen.
            itemView.findViewById<LinearLayout>(R.id.buttonView2)?.setOnClickListener {
                startAction()
                if (userPin == null) {
                    manager?.addPin(elem, true) {
                        stopAction()
                        userPin = manager.getByDBID(elem.DBID)
                        updateStateForPin()
                        onClick?.invoke(elem)
                    }
                } else if (userPin!!.wishlist) {
                    manager?.removeByDBID(elem.DBID) {
                        stopAction()
                        userPin = manager.getByDBID(elem.DBID)
                        updateStateForPin()
                        onClick?.invoke(elem)
                    }
                } else {
                    val intent = Intent(parent.context, PinDetailsActivity::class.java)
                    // The details activity receives the user's copy's placeID under the "placeID"
                    // key, not the search result's id.
                    intent.putExtra("placeID", userPin!!.placeID)
                    parent.context.startActivity(intent)
                }
            }
        }
    }
}

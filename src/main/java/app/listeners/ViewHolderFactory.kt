/*
 * Serves two roles chosen by kind. Kind 0 handles a purchase login failure by showing a long toast
 * and returning Unit, while every other kind treats its argument as a parent ViewGroup and returns
 * a view holder binding. Kinds 1 and 3 inflate a layout and check each required child by id in a
 * fixed order, building DrawerBinding or SwipeCardBinding only when all are present and otherwise
 * throwing NullPointerException that names the first missing resource. Kind 4 inflates
 * RelativeBinding and the remaining kinds inflate RelativeItemBinding.
 */
package app.listeners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.revenuecat.purchases.PurchasesError

import com.evrerio.evrerio.R

import viewbinding.ItemViewHolder
import id.ViewLookup
import app.ui.binding.SwipeCardBinding
import app.ui.binding.DrawerBinding
import app.ui.binding.RelativeBinding
import app.ui.binding.RelativeItemBinding

class ViewHolderFactory(
    private val context: Context,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        // The caller must pass what the kind expects: an error for kind 0 and a ViewGroup
        // otherwise, or the cast throws ClassCastException.
        return when (kind) {
            0 -> {
                val error = result as PurchasesError
                // The error is embedded through its string form, so the toast shows whatever
                // PurchasesError prints.
                Toast.makeText(context, "Login Error $error", Toast.LENGTH_LONG).show()
                Unit
            }
            else -> createViewHolder(result as ViewGroup)
        }
    }

    /**
     * Called directly with kind 0, this falls to the else branch and inflates RelativeItemBinding.
     */
    fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        return when (kind) {
            1 -> {
                // Passing false for attachToRoot means parent only supplies layout params and the
                // view is not added to it here.
                val view = LayoutInflater.from(context).inflate(R.layout.drawercard, parent, false)
                // Each required child is looked up in turn; the id of the first missing one is reported
                var missingId = 2131296479
                // A null result ends the chain; for example, if the TextView is absent, missingId
                // already holds its id when the chain stops, so the exception names that resource.
                val linearLayout = ViewLookup.findChild(view, 2131296479) as LinearLayout?
                if (linearLayout != null) {
                    missingId = 2131296504
                    val imageView = ViewLookup.findChild(view, 2131296504) as ImageView?
                    if (imageView != null) {
                        missingId = 2131296506
                        val textView = ViewLookup.findChild(view, 2131296506) as TextView?
                        if (textView != null) {
                            missingId = 2131296508
                            val constraintLayout = ViewLookup.findChild(view, 2131296508) as ConstraintLayout?
                            if (constraintLayout != null) {
                                missingId = 2131296631
                                val secondImageView = ViewLookup.findChild(view, 2131296631) as ImageView?
                                if (secondImageView != null) {
                                    missingId = 2131297074
                                    val recyclerView = ViewLookup.findChild(view, 2131297074) as RecyclerView?
                                    if (recyclerView != null) {
                                        // The root is cast to FrameLayout, so a layout whose root
                                        // has another type throws ClassCastException even when
                                        // every child exists.
                                        return DrawerBinding(
                                            view as FrameLayout, linearLayout, imageView, textView,
                                            constraintLayout, secondImageView, recyclerView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; missingId names that child's
                // resource.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Inflation and child checks are delegated to the binding's own inflate method, with
            // the same inflater source as the other kinds.
            2 -> RelativeItemBinding.inflate(LayoutInflater.from(context), parent)
            3 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.swipecard, parent, false)
                // Each required child is looked up in turn; the id of the first missing one is reported
                var missingId = 2131296405
                val imageButton = ViewLookup.findChild(view, 2131296405) as ImageButton?
                if (imageButton != null) {
                    missingId = 2131296553
                    // This child stays a plain View, so only its presence is checked and no cast
                    // can fail.
                    val plainView = ViewLookup.findChild(view, 2131296553)
                    if (plainView != null) {
                        missingId = 2131296779
                        val imageView = ViewLookup.findChild(view, 2131296779) as ImageView?
                        if (imageView != null) {
                            missingId = 2131296792
                            val linearLayout = ViewLookup.findChild(view, 2131296792) as LinearLayout?
                            if (linearLayout != null) {
                                missingId = 2131296813
                                // Each step overwrites missingId before its lookup, so the id
                                // reported is always the one that was just checked.
                                val secondImageView = ViewLookup.findChild(view, 2131296813) as ImageView?
                                if (secondImageView != null) {
                                    missingId = 2131296816
                                    val textView = ViewLookup.findChild(view, 2131296816) as TextView?
                                    if (textView != null) {
                                        missingId = 2131296906
                                        val secondTextView = ViewLookup.findChild(view, 2131296906) as TextView?
                                        if (secondTextView != null) {
                                            missingId = 2131296967
                                            val constraintLayout = ViewLookup.findChild(view, 2131296967) as ConstraintLayout?
                                            if (constraintLayout != null) {
                                                // The same SwipeRevealLayout instance fills both the
                                                // first and last constructor arguments of
                                                // SwipeCardBinding.
                                                val swipeLayout = view as SwipeRevealLayout
                                                return SwipeCardBinding(
                                                    swipeLayout, imageButton, plainView, imageView, linearLayout,
                                                    secondImageView, textView, secondTextView, constraintLayout,
                                                    swipeLayout
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any of the eight lookups fails; a root that is not a
                // SwipeRevealLayout instead throws ClassCastException once all children are found.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Only kind 4 uses RelativeBinding; kind 2 and every unlisted kind share
            // RelativeItemBinding.
            4 -> RelativeBinding.inflate(LayoutInflater.from(context), parent)
            else -> RelativeItemBinding.inflate(LayoutInflater.from(context), parent)
        }
    }
}

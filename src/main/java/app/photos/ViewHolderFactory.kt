/*
 * Creates item view bindings for a RecyclerView, inflating one of three layouts chosen by kind
 * with the recycler's context. Inflation passes the parent with attachToRoot false, so the
 * parent's layout params apply but the view is not attached. Kinds 0 and 1 look up each required
 * child by id in a fixed order. They throw NullPointerException naming the first missing one. Any
 * other kind hands binding to LinearTextBinding.bind.
 */
package app.photos

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.binding.CardItemBinding
import app.ui.binding.LinearTextBinding
import app.ui.binding.SydeNiaCallback

class ViewHolderFactory(
    private val recyclerView: RecyclerView,
    private val kind: Int
) : (ViewGroup) -> ViewBinding {

    override operator fun invoke(parent: ViewGroup): ViewBinding {
        return when (kind) {
            0 -> {
                val itemView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(2131493061, parent, false)
                // Id of the first required child view that is missing
                val missingId = run {
                    // The run block yields the first missing id; when every lookup succeeds, the
                    // return inside it exits invoke with the binding, since run is inline.
                    val deleteButton = ViewBindings.findChildViewById<ImageView>(itemView, 2131296411)
                        ?: return@run 2131296411
                    val thumbnail = ViewBindings.findChildViewById<ImageView>(itemView, 2131296412)
                        ?: return@run 2131296412
                    val labelTextView = ViewBindings.findChildViewById<TextView>(itemView, 2131296414)
                        ?: return@run 2131296414
                    val descriptionTextView = ViewBindings.findChildViewById<TextView>(itemView, 2131296415)
                        ?: return@run 2131296415
                    val descriptionContainer = ViewBindings.findChildViewById<LinearLayout>(itemView, 2131296416)
                        ?: return@run 2131296416
                    val linearLayout1 = ViewBindings.findChildViewById<LinearLayout>(itemView, 2131296417)
                        ?: return@run 2131296417
                    // The root must be a LinearLayout; another root type throws ClassCastException
                    // here, after the first six lookups have passed.
                    val itemView2 = itemView as LinearLayout
                    ViewBindings.findChildViewById<CardView>(itemView, 2131296423)
                        ?: return@run 2131296423
                    val breadTextView = ViewBindings.findChildViewById<TextView>(itemView, 2131296506)
                        ?: return@run 2131296506
                    ViewBindings.findChildViewById<View>(itemView, 2131296564)
                        ?: return@run 2131296564
                    ViewBindings.findChildViewById<View>(itemView, 2131296579)
                        ?: return@run 2131296579
                    val header = ViewBindings.findChildViewById<ImageView>(itemView, 2131296653)
                        ?: return@run 2131296653
                    val iconLabel = ViewBindings.findChildViewById<TextView>(itemView, 2131296906)
                        ?: return@run 2131296906
                    // Arguments follow the lookup order, with the root first.
                    return SydeNiaCallback(
                        itemView2,
                        deleteButton,
                        thumbnail,
                        labelTextView,
                        descriptionTextView,
                        descriptionContainer,
                        linearLayout1,
                        breadTextView,
                        header,
                        iconLabel
                    )
                }
                // Reached only when a lookup failed; getResourceName turns the id into its
                // resource name for the message.
                throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
            }

            1 -> {
                val itemView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(2131492947, parent, false)
                // The CardView cast runs before any child lookup, so a wrong root type fails with
                // ClassCastException even if children are missing.
                val itemView2 = itemView as CardView
                // Id of the first required child view that is missing
                val missingId = run {
                    val label = ViewBindings.findChildViewById<TextView>(itemView, 2131296507)
                        ?: return@run 2131296507
                    ViewBindings.findChildViewById<ImageView>(itemView, 2131296653)
                        ?: return@run 2131296653
                    ViewBindings.findChildViewById<TextView>(itemView, 2131296906)
                        ?: return@run 2131296906
                    // All three lookups must succeed before CardItemBinding is built from the root
                    // and label.
                    return CardItemBinding(itemView2, label)
                }
                throw NullPointerException("Missing required view with ID: " + itemView.getResources().getResourceName(missingId))
            }

            else -> {
                val inflate = LayoutInflater.from(recyclerView.getContext())
                    .inflate(2131493049, parent, false)
                // Binding is left to LinearTextBinding.bind.
                LinearTextBinding.bind(inflate)
            }
        }
    }
}

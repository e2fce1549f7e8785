/*
 * Binds a Pin row in a drawer list. It removes the left spacer view and shows the container. It
 * then sets the flag icon from pin.iso and the title, and derives the nested list's visibility and
 * arrow rotation from NestedPinAdapter.expandedPins. Each bind then builds a fresh
 * FireBindingAdapter for the nested list, binding its items with a PinSheetHandler.
 */
package app.ui.bind

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.FireBindingAdapter
import app.photos.ActionClickListener
import app.pin.listeners.PinDetailsBottomSheet_PinSheetHandler as PinSheetHandler
import app.sync.firestore.DataManager
import app.sync.firestore.Document
import app.sync.firestore.ObservableList
import app.ui.binding.DrawerBinding
import app.listeners.ViewHolderFactory
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Pin
import flags.FlagResolver
import androidx.viewbinding.ViewBinding as a_2

class PinItemBinder(
    private val context: Context,
    private val dataSource: ObservableList<*>,
    private val parentKey: String,
    private val onSelect: ((Pin, Document) -> Any?)?,
    private val mediaStore: ObservableList<*>,
    private val showImages: Boolean,
    private val onAction: Function1<*, *>
) : (Pin, Int, a_2) -> Unit {
    override fun invoke(pin: Pin, position: Int, itemBinding: a_2) {
        val holder = itemBinding as DrawerBinding;
        val placeholder = holder.rootView.findViewById<View>(R.id.left_space)
        holder.rootView.removeView(placeholder)
        holder.container.visibility = View.VISIBLE
        val id = FlagResolver.resolve(context, pin.iso)
        holder.iconView.setImageResource(id)
        holder.titleView.text = pin.title
        // Labels in the collapsed set keep their nested list hidden
        holder.nestedList.visibility = if (NestedPinAdapter.expandedPins.contains(pin.title)) View.GONE else View.VISIBLE
        // Reading the visibility set on the line above keeps the arrow in step with it: 90 degrees
        // when the nested list is visible, 0 when it is gone.
        holder.arrowView.rotation = if(holder.nestedList.visibility == View.VISIBLE) 90f else 0f
        holder.expandView.setOnClickListener(ActionClickListener(pin, holder))
        holder.nestedList.layoutManager = LinearLayoutManager(context)
        val handler = PinSheetHandler(context, mediaStore, showImages, onAction)
        // The keys are parentKey plus a fixed infix plus the title. For example, parentKey "home"
        // and title "A" give "homeNestedA" for the manager and "homeNestsubA" for both key and
        // tag. Two pins with the same title under one parent therefore share these keys. Selecting
        // a nested document calls onSelect with this pin, so onSelect must be non-null by then.
        holder.nestedList.adapter = FireBindingAdapter<Pin>(
            itemFactory = ViewHolderFactory(context, 3),
            manager = DataManager(
                Pin::class.java, dataSource, parentKey + "Nested" + pin.title, { doc: Document -> onSelect!!.invoke(pin, doc) }
            ),
            key = parentKey + "Nestsub" + pin.title,
            itemBinder = handler,
            tag = parentKey + "Nestsub" + pin.title
        )
        holder.nestedList.setRecycledViewPool(holder.nestedList.recycledViewPool)
    }
}

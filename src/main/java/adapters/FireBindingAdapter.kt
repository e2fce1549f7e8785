package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.callbacks.CallbackAdapter
import app.sync.firestore.ObservableList

/**
 * A RecyclerView adapter over view bindings, fed either by an ObservableList (followed under key
 * through CallbackAdapter kind 15) or by a plain list (setItems). Rows, top to bottom: with data,
 * the header (showHeader), the items (at most maxItems when positive) and the last card
 * (showLast); without data, the first card (headerWhenEmpty), the empty card (showEmpty) and the
 * last card (lastWhenEmpty). The header is made by itemFactory, the empty card by emptyFactory and
 * the last card by lastFactory; each kind of row has its binder, items get (item, index, binding).
 */
open class FireBindingAdapter<T> @JvmOverloads constructor(
    val itemFactory: Function1<*, *>? = null,
    val emptyFactory: Function1<*, *>? = null,
    val lastFactory: Function1<*, *>? = null,
    @JvmField val manager: ObservableList<*>? = null,
    val key: String? = null,
    items: List<T>? = null,
    @JvmField val maxItems: Int = 0,
    showEmpty: Boolean = false,
    showHeader: Boolean = false,
    headerWhenEmpty: Boolean = false,
    showLast: Boolean = false,
    val headerBinder: Function1<*, *>? = null,
    val lastBinder: Function1<*, *>? = null,
    val emptyBinder: Function1<*, *>? = null,
    val itemBinder: Function3<*, *, *, *>? = null,
    tag: String? = null,
) : RecyclerView.Adapter<FireBindingAdapter.BindingHolder>() {

    /** The 16 arguments in order, then the mask of those left at their default (all given here). */
    constructor(
        itemFactory: Function1<*, *>?, emptyFactory: Function1<*, *>?, lastFactory: Function1<*, *>?,
        manager: ObservableList<*>?, key: String?, items: List<T>?, maxItems: Int,
        showEmpty: Boolean, showHeader: Boolean, headerWhenEmpty: Boolean, showLast: Boolean,
        headerBinder: Function1<*, *>?, lastBinder: Function1<*, *>?, emptyBinder: Function1<*, *>?,
        itemBinder: Function3<*, *, *, *>?, tag: String?, mask: Int,
    ) : this(itemFactory, emptyFactory, lastFactory, manager, key, items, maxItems, showEmpty, showHeader,
        headerWhenEmpty, showLast, headerBinder, lastBinder, emptyBinder, itemBinder, tag)

    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    @JvmField val tag: String = tag ?: key ?: "FireBindingAdapter"
    @JvmField var showHeader = showHeader
    /** first card shown while there is no data */
    @JvmField var oldViewState = headerWhenEmpty
    /** empty card shown while there is no data */
    @JvmField var newViewState = showEmpty
    /** last card shown while there is data */
    @JvmField var pendingViewState = showLast
    /** last card shown while there is no data */
    @JvmField var viewState = false
    /** false: a change batch refreshes the whole list */
    @JvmField var enabled = false

    private var staticItems: List<T> = items ?: emptyList()

    val observableList: ObservableList<*>
        get() = manager!!

    init {
        if (manager != null) {
            // The first batch (the current items) refreshes the whole list; later ones go row by row.
            manager.addListener(key ?: this.tag, CallbackAdapter(this, 15))
        }
        enabled = true
    }

    fun positionOf(item: Comparable<*>): Int = manager!!.findInsertionIndex(item)

    private fun data(): List<*> = manager?.items ?: staticItems

    fun dataSize(): Int {
        val size = data().size
        return if (maxItems > 0 && size > maxItems) maxItems else size
    }

    fun setItems(list: List<T>) {
        staticItems = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data()[position - (if (showHeader) 1 else 0)] as T

    override fun getItemCount(): Int {
        val size = dataSize()
        if (size == 0) return (if (oldViewState) 1 else 0) + (if (newViewState) 1 else 0) + (if (viewState) 1 else 0)
        return (if (showHeader) 1 else 0) + size + (if (pendingViewState) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        val size = dataSize()
        if (size == 0) {
            var row = position
            if (oldViewState) { if (row == 0) return TYPE_HEADER; row-- }
            if (newViewState) { if (row == 0) return TYPE_EMPTY; row-- }
            return TYPE_LAST
        }
        if (showHeader && position == 0) return TYPE_HEADER
        if (position >= size + (if (showHeader) 1 else 0)) return TYPE_LAST
        return TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val factory = when (viewType) {
            TYPE_EMPTY -> emptyFactory
            TYPE_LAST -> lastFactory ?: itemFactory
            else -> itemFactory
        } as (ViewGroup) -> Any?
        return BindingHolder(factory.invoke(parent) as ViewBinding)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_HEADER -> (headerBinder as ((ViewBinding) -> Any?)?)?.invoke(holder.binding)
            TYPE_EMPTY -> (emptyBinder as ((ViewBinding) -> Any?)?)?.invoke(holder.binding)
            TYPE_LAST -> (lastBinder as ((ViewBinding) -> Any?)?)?.invoke(holder.binding)
            else -> (itemBinder as ((Any?, Int, ViewBinding) -> Any?)?)
                ?.invoke(getItem(position), position - (if (showHeader) 1 else 0), holder.binding)
        }
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_HEADER = 1
        const val TYPE_EMPTY = 2
        const val TYPE_LAST = 3
    }
}

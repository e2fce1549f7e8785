/*
 * Binds PTVisit rows into the visit_list_item layout and supplies the adapter that creates these
 * holders. The adapter asks the base class for a first and a last card. Those cards get the start
 * and end icons with blank date and nights text. Each visit row gets the point icon, with its
 * subtitle as the date and its value as the nights text. Base-class binding runs first, so the
 * overrides only adjust the icon and the texts.
 */
package com.evrerio.evrerio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class VisitHolder(inflater: LayoutInflater, private val parent: ViewGroup)
    : PTViewHolder<PTVisit>(
        inflater, parent, R.layout.visit_list_item) {

    private val TAG = "VisitHolder"
    override fun getTAG(): String {
        return TAG;
    }

    override fun bindFirstCard(layoutParams: LinearLayout.LayoutParams?, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, extraVars: Map<String, Any>) {
        super.bindFirstCard(layoutParams, onClick, onLongClick, extraVars)
        itemView.findViewById<ImageView>(R.id.visitIconIV).setImageResource(R.drawable.date_add)
        // The text is cleared here because a holder reused from a visit row would otherwise keep
        // that row's date and nights text.
        itemView.findViewById<TextView>(R.id.dateTV).text = ""
        itemView.findViewById<TextView>(R.id.nightsTV).text = ""
    }

    override fun bindLastCard(layoutParams: LinearLayout.LayoutParams?, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, extraVars: Map<String, Any>) {
        super.bindLastCard(layoutParams, onClick, onLongClick, extraVars)
        itemView.findViewById<ImageView>(R.id.visitIconIV).setImageResource(R.drawable.date_end)
        itemView.findViewById<TextView>(R.id.dateTV).text = ""
        itemView.findViewById<TextView>(R.id.nightsTV).text = ""
    }

    override fun bind(elem: PTVisit, layoutParams: LinearLayout.LayoutParams?, onClick: ((PTVisit) -> Unit)?, onLongClick: ((PTVisit) -> Unit)?, isFirst: Boolean, isLast: Boolean, extraVars: Map<String, Any>) {
        super.bind(elem, layoutParams, onClick, onLongClick, isFirst, isLast, extraVars)
        itemView.findViewById<ImageView>(R.id.visitIconIV).setImageResource(R.drawable.date_point)
        itemView.findViewById<TextView>(R.id.dateTV).text = elem.subtitle
        itemView.findViewById<TextView>(R.id.nightsTV).text = elem.value
    }

    class VisitAdapter(manager: PTFilterManager<PTVisit>,
                       private val ID: String,
                       showAddButton: Boolean,
                       addOnClick: (() -> Unit)?,
                       onClick: ((PTVisit, Int) -> Unit)?, onLongClick: ((PTVisit, Int) -> Unit)?)
        : PTRecyclerViewAdapter<PTVisit>(manager, "visitsAdapter$ID",
                allowSwipeToDelete = showAddButton,
                allowSwipeToDownload = showAddButton,
                addButtonCallback = addOnClick,
                showFirstCard = true,
                showLastCard = true,
                onClick = onClick,
                onLongClick = onLongClick) {

        private val TAG = "VisitsAdapter"
        override fun getTAG(): String {
            return TAG;
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitHolder {
            // Every view type gets the same holder; first and last cards differ only through the
            // bind calls.
            val inflater = LayoutInflater.from(parent.context)
            return VisitHolder(inflater, parent)
        }
    }
}

/*
 * Shows the signed-in user's pins as a vertical list, backed by the pin collection held by the
 * user manager from PTGlobal. onCreateView reads the user ID and inflates the layout.
 * onViewCreated then builds the adapter and attaches swipe-to-delete, so the list only works once
 * both have run. Tapping a pin opens its details, and tapping the empty-state item opens a screen
 * for adding a pin. A swipe removes a pin only after the user confirms an alert.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evrerio.evrerio.PTCollectionManager
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PTPin
import com.evrerio.evrerio.PTRecyclerViewAdapter
import com.evrerio.evrerio.PTSwipeToDeleteCallback
import com.evrerio.evrerio.PinListAdapter
import com.evrerio.evrerio.PinType
import com.evrerio.evrerio.R
import com.evrerio.evrerio.createPTAlert

/**
 * Fragment that holds the user's pins in a recycler view as a list
 */
class ListFragment : Fragment() {

    private lateinit var listRC: RecyclerView
    private var manager: PTCollectionManager<PTPin>? = null
    /**
     * Captured in onCreateView, before the view exists; context!! throws if the fragment is not
     * attached.
     */
    private var userID: String? = null
    private val TAG = "ListFragment"


    /**
     * Creates a ListFragment to display the user list of pins.
     *
     * @see com.evrerio.evrerio.PTCollectionManager
     */
    companion object {
        /**
         * Creates an instance of a [ListFragment]
         *
         * @return A new instance of fragment ListFragment
         */
        @JvmStatic
        fun newInstance() = ListFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        userID = PTGlobal.getUserManager(context!!).userID
        return inflater.inflate(R.layout.fragment_list, container, false)
    }

    /**
     * The pin manager is cast to a generic collection type, and only the erased type is checked at
     * runtime, so the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        manager = PTGlobal.getUserManager(context!!).pinManager as PTCollectionManager<PTPin>

        // The layout must contain a view with id pinListView, or findViewById returns null and the
        // lateinit assignment fails.
        this.listRC = view.findViewById(R.id.pinListView)
        this.listRC.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The adapter gets its own pin manager lookup from the list's context. With displayEmpty
        // set, an empty collection shows one placeholder row with the given text and image, and
        // the emptyListener handles taps on it. A pin tap passes only its placeID to
        // PinDetailsActivity.
        this.listRC.adapter = PinListAdapter(
                PTGlobal.getUserManager(listRC.context).pinManager as PTCollectionManager<PTPin>,
                TAG,
                displayEmpty = true,
                emptyText = getString(R.string.empty_pin_text),
                emptyImage = R.drawable.add_place,

                //Listens to pin details click
                listener = { pin, _ ->
                    val intent = Intent(listRC.context, PinDetailsActivity::class.java)
                    intent.putExtra("placeID", pin.placeID)
                    listRC.context.startActivity(intent)
                },
                emptyListener = {
                    //Starts an activity to add a new pin
                    val intent = Intent(listRC.context, SydeNiaActivity::class.java)
                    intent.putExtra("managerType", PinType.PIN)
                    startActivity(intent)
                })

        //Swipe to delete listener for deleting pins
        val itemTouchHelper = ItemTouchHelper(
                object : PTSwipeToDeleteCallback(view.context) {
                    // The placeholder row has its own view type and is skipped, so it can never be
                    // deleted.
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        //If it is the empty item, return
                        if (viewHolder.itemViewType == PTRecyclerViewAdapter.TYPE_EMPTY) return
                        val adapter = listRC.adapter as PinListAdapter
                        createPTAlert(this@ListFragment.context!!, getString(R.string.remove_pin_prompt),
                                {
                                    // The position is read when the user confirms, not at swipe
                                    // time. Cancelling calls notifyItemChanged, which redraws the
                                    // swiped row back in place instead of leaving it slid out.
                                    adapter.removeAt(viewHolder.adapterPosition)
                                },
                                {
                                    //Reset the views
                                    adapter.notifyItemChanged(viewHolder.adapterPosition)
                                }
                        )
                    }
                }
        )
        // Swipe gestures on the list only start working once the helper is attached here.
        itemTouchHelper.attachToRecyclerView(listRC)
    }
}

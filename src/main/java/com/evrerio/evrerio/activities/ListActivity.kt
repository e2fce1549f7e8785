/*
 * Shows a swipeable list of the signed-in user's places, either all of them or only those under
 * one parent place. onCreate reads the "placeID" extra. An empty value binds an adapter directly
 * to the place manager. A non-empty value first checks that the pin exists locally, then fetches
 * the parent pin from Firestore and, in that callback, builds a filter manager and adapter. In
 * both cases the empty-state click opens SydeNiaActivity, and a swipe-to-delete helper asks for
 * confirmation before removing the swiped item's dbid from the place manager.
 */
package com.evrerio.evrerio.Activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrerio.evrerio.PTCollectionManager
import com.evrerio.evrerio.PTFilterManager
import com.evrerio.evrerio.PTFirestore
import com.evrerio.evrerio.PTFirestoreCollectionManager
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PTPin
import com.evrerio.evrerio.PTSwipeToDeleteCallback
import com.evrerio.evrerio.PinListAdapter
import com.evrerio.evrerio.PinType
import com.evrerio.evrerio.R
import com.evrerio.evrerio.createPTAlert

class ListActivity : AppCompatActivity() {

    val TAG = "ListActivity"
    private var pin: PTPin? = null
    lateinit var placeID: String
    lateinit var listRC: RecyclerView
    lateinit var allPin: PTPin
    lateinit var manager: PTCollectionManager<PTPin>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)

        // The !! makes a missing "placeID" extra throw here, so callers must always pass it, using
        // an empty string for the unfiltered list.
        placeID = intent.getStringExtra("placeID")!!
        Log.i(TAG, "Place ID is $placeID")

        listRC = findViewById<RecyclerView>(R.id.pinListView)

        // An empty place ID lists everything from the place manager
        if (placeID == "") {

            // In this branch manager is assigned before the method returns, so the adapter exists
            // before any swipe can reach the callback below.
            manager = PTGlobal.getUserManager(this).placeManager
            listRC.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = PinListAdapter(manager, "ListActivity",
                    emptyView = true,
                    emptyTitle = resources.getString(R.string.empty_pin_text),
                    emptyLeadingResource = R.drawable.add_place,
                    onEmptyClick = {
                        startActivity(
                            Intent(this@ListActivity, SydeNiaActivity::class.java).apply {
                                // PinType.PIN tells SydeNiaActivity which kind of item to create
                                // from the empty state.
                                putExtra("managerType", PinType.PIN)
                            }
                        )
                    }
                )
            }


        }
        else {

            // The pinManager lookup only checks that the ID is known; the rows themselves come
            // from placeManager further down.
            val pinNullable = PTGlobal.getUserManager(this).pinManager.getByDBID(placeID)

            if(pinNullable == null) {
                // finish() does not return from onCreate, so execution continues and the swipe
                // helper below is still attached.
                finish()
            }

            else {

                pin = pinNullable

                // The callback runs after onCreate has finished, so listRC has no adapter until it
                // fires; a null result closes the activity.
                PTFirestore.getAllLocationsPin(placeID) {
                    if (it == null) {
                        finish()
                    } else {

                        allPin = it

                        listRC.apply {

                            // Keeps placeManager items whose pinType field equals PinType.PLACE
                            // and whose parentPlaceID equals placeID; for example, with placeID
                            // "abc" only places whose parent is "abc" are listed.
                            manager = PTFilterManager(
                                PTPin::class.java,
                                PTGlobal.getUserManager(this@ListActivity).placeManager,
                                "listFilter",
                                fieldsFilters = mapOf(
                                    "pinType" to PinType.PLACE
                                ),
                                specialFilter = {
                                    it.parentPlaceID == placeID
                                }
                            )

                                    var emptyText =
                                            resources.getString(
                                                R.string.empty_place_text
                                            )
                                    // allPin was assigned earlier in this same callback, so the
                                    // empty text that includes the parent's name is the one used.
                                    if (this@ListActivity::allPin.isInitialized) {
                                        emptyText = resources.getString(
                                            R.string.empty_place_text_for_name,
                                            allPin.name
                                        )
                                    }

                                    layoutManager = LinearLayoutManager(context)
                                    adapter = PinListAdapter(manager, "ListActivity",
                                        emptyView = true,
                                        emptyTitle = emptyText,
                                        emptyLeadingResource = R.drawable.add_place,
                                        onEmptyClick = {
                                            startActivity(
                                                Intent(
                                                    this@ListActivity,
                                                    SydeNiaActivity::class.java
                                                ).apply {
                                                    putExtra("managerType", PinType.PLACE)
                                                    // Passes the fetched parent pin so that a place
                                                    // created from the empty state can be attached to
                                                    // it.
                                                    putExtra("parentPin", allPin)
                                                }
                                            )
                                        }
                                    )
                                }

                    }
                }
            }
            }

        // Declared after both branches so it is installed no matter which list was built.
        val swipeToDeleteCallback = object : PTSwipeToDeleteCallback(applicationContext) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                (listRC.adapter as PinListAdapter).let { adapter ->

                    createPTAlert(
                        this@ListActivity,
                        resources.getString(R.string.remove_pin_prompt),
                        {
                            // adapterPosition is read only when the user confirms, so it reflects
                            // the row's position at that moment.
                            Log.w(TAG, "removing! ${viewHolder.adapterPosition}")

                            // Either way, the dbid is taken from the adapter item at the swiped
                            // position and removed from placeManager; the cast throws
                            // ClassCastException if placeManager is not a
                            // PTFirestoreCollectionManager.
                            if (placeID == "") {
                                (PTGlobal.getUserManager(this@ListActivity).placeManager as PTFirestoreCollectionManager<PTPin>).removeByDBID(
                                    adapter.getItemAt(viewHolder.adapterPosition)!!.dbid
                                )
                            } else {
                                (PTGlobal.getUserManager(this@ListActivity).placeManager as PTFirestoreCollectionManager<PTPin>).removeByDBID(
                                    adapter.getItemAt(viewHolder.adapterPosition)!!.dbid
                                )
                            }

                            // Rebinds the swiped row, which ItemTouchHelper had moved off screen.
                            adapter.notifyItemChanged(viewHolder.adapterPosition)
                        },
                        {
                            // On cancel, rebinding puts the swiped row back into view without
                            // deleting anything.
                            adapter.notifyItemChanged(viewHolder.adapterPosition)
                        }
                    )
                }
            }
        }
        // Attaching connects the callback to listRC's touch handling, so swipes on rows reach
        // onSwiped.
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(listRC)

    }
}

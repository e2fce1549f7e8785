/*
 * Shows the home screen: four count labels plus horizontal card lists for stats, blog posts,
 * visits and flags. The counts live in this fragment's fields and start at zero. Each time the
 * user manager's profile manager reports a change, onPinStatsUpdate copies the new values in and
 * refreshes the labels through updateViewFromParameters. onViewCreated wires everything: it
 * registers that listener, builds Firestore-backed card managers for the user's stats and the
 * shared blog collection, and attaches an adapter to each list. Card taps go through openPinPage
 * or openBlogPage, which start a detail activity with the chosen place ID or URL as an extra.
 */
package com.evrerio.evrerio.Activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.evrerio.evrerio.AnalyticsManager
import com.evrerio.evrerio.FlagsCardAdapter
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.PTObservableEventType
import com.evrerio.evrerio.PinType
import com.evrerio.evrerio.PTVisit
import com.evrerio.evrerio.R
import com.evrerio.evrerio.UserCardsAdapter
import layout.PTUserCard
import layout.UserCardsManager

/**
 * A simple [Fragment] subclass.
 * Use the [HomeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class HomeFragment : Fragment() {
    /**
     * Log tag used by openBlogPage.
     */
    private val TAG = "HomeFragment"

    /**
     * One Firestore instance shared by the stats and blog card managers built in onViewCreated.
     */
    private val db = Firebase.firestore
    /**
     * Shown in pinLabel and stays 0 until the first profile update arrives.
     */
    private var pinCount: Long = 0 // Default no of pins and wishes
    private var wishCount: Long = 0 // Default no of pins and wishes
    /**
     * Filled from the "subpinCount" key of the profile update.
     */
    private var placeCount: Long = 0 // Default no of pins and wishes
    /**
     * Filled from "pinCountriesCount" and also drives the flags ratio label.
     */
    private var countryCount: Long = 0 // Default no of pins and wishes

    /**
     * Assigned in onViewCreated; being lateinit, reading it before then throws.
     */
    private lateinit var statsCardManager: UserCardsManager
    /**
     * Copied from the user manager in onViewCreated and used to build the per-user stats path.
     */
    private lateinit var userID: String

    /**
     * Every lookup goes through view?, so before onCreateView has produced a view, or after it is
     * gone, each assignment is skipped instead of failing.
     */
    fun updateViewFromParameters() {
        val pinLabel: TextView? = view?.findViewById(R.id.pinLabel)
        pinLabel?.text = pinCount.toString()

        val wishlistLabel: TextView? = view?.findViewById(R.id.wishlistLabel)
        wishlistLabel?.text = wishCount.toString()

        val placesLabel: TextView? = view?.findViewById(R.id.placesLabel)
        placesLabel?.text = placeCount.toString()

        val countriesLabel: TextView? = view?.findViewById<TextView>(R.id.countriesLabel)
        countriesLabel?.text = countryCount.toString()

        val flagsLabel: TextView? = view?.findViewById(R.id.flagsLabel)
        // Shown as a ratio against the fixed 247, so a countryCount of 12 reads "12/247".
        flagsLabel?.text = "$countryCount/247"
    }


    /**
     * All four keys must be present with Long values; a missing key, or an Int in place of a Long,
     * makes its cast throw, and the labels are not refreshed.
     */
    fun onPinStatsUpdate(vals: Map<String, Any>){

        pinCount = vals["pinCount"] as Long
        wishCount = vals["wishCount"] as Long
        countryCount = vals["pinCountriesCount"] as Long
        placeCount = vals["subpinCount"] as Long

        updateViewFromParameters()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered under the key "homeFragment". Only the after-state map is used; the event
        // type and the before-state are ignored. context!! needs the fragment to be attached.
        PTGlobal.getUserManager(context!!).profileManager.registerListener("homeFragment", {
            _: PTObservableEventType,
            _: Map<String, Any>,
            after: Map<String, Any>
        ->
            onPinStatsUpdate(after)
        })

        // Must be set before the stats Firestore path below is built from it.
        userID = PTGlobal.getUserManager(context!!).userID;

        /* Stats */
        val statsCollectionReference = db.collection("userCards").document(userID).collection("stats")
        // The manager gets both the raw collection and a query ordered by "ordering" ascending, so
        // the card with the lowest ordering comes first.
        statsCardManager = UserCardsManager(statsCollectionReference, statsCollectionReference.orderBy("ordering", Query.Direction.ASCENDING))

        /* Blog */
        var blogCardManager = UserCardsManager(db.collection("medium"))

        /* Stats  Recyler View*/
        val statsRecyclerView = requireView().findViewById<RecyclerView>(R.id.statsRecyclerView)
        // Horizontal and not reversed, the same as every list on this screen.
        statsRecyclerView.setLayoutManager(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        )

        // The empty card opens SydeNiaActivity in PIN mode. A filled card opens the pin page of its
        // placeID.
        statsRecyclerView.adapter = UserCardsAdapter(statsCardManager, "StatsRC", showEmptyCard = true, emptyMessageIcon = R.drawable.add_place, emptyMessage ="Add More Pins to See Your Stats!", onEmptyClicked= {
            AnalyticsManager.view(statsRecyclerView.context, "Stats_Card_Empty")
            val addPlaceIntent = Intent(statsRecyclerView.context, SydeNiaActivity::class.java)
            addPlaceIntent.putExtra("managerType", PinType.PIN)
            statsRecyclerView.context.startActivity(addPlaceIntent)


        }, onClick={ placeCard: PTUserCard, int: Int ->
            AnalyticsManager.view(statsRecyclerView.context, "Stat_Card")
            openPinPage(placeCard.placeID)
        }
        );


        /* Blog  Recyler View*/
        val blogRecyclerView = requireView().findViewById<RecyclerView>(R.id.blogRecyclerView)
        blogRecyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // With showEmptyCard false, an empty blog collection shows an empty list with no prompt.
        blogRecyclerView.adapter = UserCardsAdapter(blogCardManager, "blogRC", showEmptyCard = false, onClick = { placeCard: PTUserCard, int: Int -> 
            AnalyticsManager.view(blogRecyclerView.context, "Blog_Card")
            openBlogPage(placeCard.URL)
            
        });


        /* Visit Recyler View*/
        val visitRecyclerView = requireView().findViewById<RecyclerView>(R.id.visitsRecyclerView)
        visitRecyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))

        // Visits come from the user manager instead of a collection built here, so this list
        // shares its data with any other user of that visitManager.
        var visitCardManager = PTGlobal.getUserManager(visitRecyclerView.context!!).visitManager;
        // The empty card selects tab index 3 of the activity's TabLayout with id tabs. It needs a
        // host activity because of activity!!. If that tab does not exist, getTabAt returns null
        // and nothing is selected.
        visitRecyclerView.adapter = UserCardsAdapter(visitCardManager, "VisitsRC", showEmptyCard = true, emptyMessageIcon = R.drawable.add_visit , emptyMessage ="Tap on One of Your Pins to Add Visits", onEmptyClicked =  {

            AnalyticsManager.view(visitRecyclerView.context, "Visit_Card_Empty")
            // Switch to the tab at index 3
            val tabLayout = activity!!.findViewById<TabLayout>(R.id.tabs)
            val firstTab = tabLayout.getTabAt(3)
            firstTab?.select()

        }, onClick= { visit: PTVisit, int: Int ->
            AnalyticsManager.view(visitRecyclerView.context, "Visit_Card")
            openPinPage(visit.placeID)
        });

        /* Flags Recyler View*/
        val flagsRecyclerView = requireView().findViewById<RecyclerView>(R.id.flagsRecyclerView)
        flagsRecyclerView.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // The flags adapter takes only a context, with no card manager.
        flagsRecyclerView.adapter = FlagsCardAdapter(flagsRecyclerView.context!!);


        // Fills the labels from the current fields, which show 0 on first creation until the
        // listener delivers stats.
        updateViewFromParameters()

    }

    /**
     * context!! makes this throw if the fragment is no longer attached.
     */
    fun openBlogPage(url: String) {
        val intent = Intent(context, BlogActivity::class.java)
        Log.i(TAG, "UR $url")
        intent.putExtra("url", url)
        context!!.startActivity(intent);
    }

    /**
     * Used by both stats and visit cards; the placeID extra picks the pin to show.
     */
    fun openPinPage(placeID: String) {
        val intent = Intent(context, PinDetailsActivity::class.java)
        intent.putExtra("placeID", placeID)
        context!!.startActivity(intent);
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The null-safe lookups let this run before any view exists; the labels only change once a
        // view is present.
        updateViewFromParameters()
    }

    /**
     * newInstance takes no arguments, so it is equivalent to calling the constructor.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment HomeFragment.
         */
        @JvmStatic
        fun newInstance() =
            HomeFragment()
    }
}

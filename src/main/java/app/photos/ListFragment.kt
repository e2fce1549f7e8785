/*
 * Shows a user's pins as a searchable nested list for trip, place or destination selection, with
 * the mode and place coming from the fragment arguments. onCreateView inflates the layout and
 * builds the binding by hand. onViewCreated then picks a session, layers two DataManager pin
 * sources over that session's managers, sets texts by whether the shown user is the signed-in one,
 * wires the search, segment, focus and click listeners, and attaches a NestedPinAdapter. The
 * public fields are the state that the listener objects built here receive together with this
 * fragment.
 */
package app.photos

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.FunctionObserver as y0_2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.callbacks.MultiActionCallback
import app.callbacks.SearchFunctions
import base.BaseFragment
import app.evrerio.lambdas.PinSearchFunction
import app.listeners.UserManager
import app.segments.SegmentListener
import app.sync.firestore.DataManager
import app.ui.bind.NestedPinAdapter
import app.ui.binding.MapStyleSheetBinding
import app.ui.util.FocusChangeListener
import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.activities.TabActivity
import com.evrerio.evrerio.activities.social.SocialActivity
import com.evrerio.evrerio.dataclasses.Pin

class ListFragment : BaseFragment() {

    /**
     * Also prefixes the key of the listener registered on subPinManager, for example
     * "ListFragmentDT".
     */
    val TAG = "ListFragment"


    /**
     * Assigned only in onCreateView; onViewCreated and onResume use it afterwards.
     */
    lateinit var binding: MapStyleSheetBinding
    /**
     * Read from the "placeID" argument. When it is non-null, the place branch is chosen: mode code
     * "PL", data managers keyed with the id, and the place strings for header and hint.
     */
    var placeId: String? = null
    /**
     * The session whose pins are listed. isViewingOtherUser compares its user id with the main
     * session's.
     */
    var userManager: UserManager? = null

    /**
     * Non-null only in TripSelect mode; it is passed to the adapter.
     */
    var selectionListener: PinListCallbacks? = null
    /**
     * Set in onViewCreated only after a session is found; the adapter reads both managers.
     */
    lateinit var pinManager: DataManager<Pin>
    lateinit var subPinManager: DataManager<Pin>
    /**
     * ACCEPT_ALL in place mode, SAME_ISO otherwise.
     */
    lateinit var associationFunction: SearchFunctions
    @JvmField var selectedIndex = 0
    var listType: SelectionMode? = null
    /**
     * Holds a mode code rather than a country once onViewCreated runs: "TS", "PL" or "DT", used to
     * build the data manager keys.
     */
    var countryCode = "US"
    /**
     * Forced back to false in onResume and onViewCreated; it is observed only when the list is the
     * signed-in user's own.
     */
    @JvmField val isLoading = MutableLiveData(false)
    /**
     * Rewritten on every query change, with a null query stored as "".
     */
    @JvmField var searchQuery = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root must be a ConstraintLayout for the cast below.
        val view = inflater.inflate(2131492950, null, false)
        // Binds every required view; the first missing one fails with its resource name
        var missingId = 2131296424
        // Each ?: return@run leaves only this block, and control falls through to the throw. The
        // binding is built only if all twelve views are found.
        run {
            val cardView = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = 2131296510
            val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
            missingId = 2131296876
            val motionLayout = ViewBindings.findChildViewById<MotionLayout>(view, missingId) ?: return@run
            missingId = 2131296995
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = 2131297096
            val searchView = ViewBindings.findChildViewById<SearchView>(view, missingId) ?: return@run
            missingId = 2131297108
            val segmentedGroup =
                ViewBindings.findChildViewById<SegmentedButtonGroup>(view, missingId) ?: return@run
            missingId = 2131297109
            val firstButton = ViewBindings.findChildViewById<SegmentedButton>(view, missingId) ?: return@run
            missingId = 2131297110
            val secondButton = ViewBindings.findChildViewById<SegmentedButton>(view, missingId) ?: return@run
            missingId = 2131297111
            val thirdButton = ViewBindings.findChildViewById<SegmentedButton>(view, missingId) ?: return@run
            missingId = 2131297301
            val firstText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131297311
            val secondText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            missingId = 2131297314
            val thirdText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
            binding = MapStyleSheetBinding(
                view as ConstraintLayout, cardView, linearLayout, motionLayout, recyclerView, searchView,
                segmentedGroup, firstButton, secondButton, thirdButton, firstText, secondText, thirdText
            )
            Log.i(TAG, "LIFECYCLE -- On Create View")
            // A non-local return from the inline block, so it exits onCreateView itself and skips
            // the throw.
            return binding.root
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.i(TAG, "LIFECYCLE - On Attach")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "LIFECYCLE - On Destroy")
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "LIFECYCLE - On Pause")
    }

    override fun onResume() {
        Log.i(TAG, "LIFECYCLE -- On Resume")
        super.onResume()
        // Clears a loading flag that was left set while the fragment was not resumed.
        if (isLoading.value == true) isLoading.value = false

        // When another user's list is shown, progress 0 puts the motion layout back at its start
        // state and both texts are hidden.
        if (isViewingOtherUser()) {
            Log.i(TAG, "MOTION?")
            binding.motionLayout.progress = 0.0f
            binding.emptyText.visibility = View.GONE
            binding.headerText.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.i(TAG, "LIFECYCLE -- On View Created")
        // The cast is to a non-null type, so a missing "lfType" throws here.
        listType = arguments?.getSerializable("lfType") as SelectionMode
        placeId = arguments?.getString("placeID")
        // View-only screens use the secondary session. If PTGlobal or the chosen session is null,
        // the method returns before anything is wired.
        userManager =
            (if (arguments?.getBoolean("viewOnly") == true) PTGlobal.instance?.secondarySession
            else PTGlobal.instance?.session) ?: return

        if (listType == null) return
        Log.i(TAG, "Load")
        // TripSelect gives "TS" even when a place id is present. Otherwise a place id gives "PL",
        // and no place id gives "DT".
        countryCode =
            if (listType == SelectionMode.TripSelect) "TS" else {
                if (placeId != null) "PL"
                else "DT"
            }
        Log.i(TAG, "Loaded with ${countryCode} ${placeId}")
        userManager?.let {
            Log.i(TAG, "LIFECYCLE -- Set User Manager")
            val subRef = it.pinManager
            // Place mode wraps the session's pinCountManager for the sub list and its pinManager
            // for the main list, each through a temporary manager. With place "abc" this gives the
            // keys "PLabcsub" and "PLabcmain". The other branch pairs the session's subPinManager
            // with the main list and its pinManager with the sub list.
            associationFunction = if (placeId != null) {
                val pinRef = it.pinCountManager
                val tempPinManager = DataManager(
                    Pin::class.java, pinRef,
                    "${countryCode}+temp",
                    PinListCallbacks(this, 8)
                )
                subPinManager = DataManager(
                    Pin::class.java, tempPinManager,
                    "$countryCode${placeId}sub",
                    PinSearchFunction.imageFilterFifteen
                )
                pinManager = DataManager(
                    Pin::class.java, DataManager(Pin::class.java, subRef,
                        "${countryCode}+maintemp", PinListCallbacks(this, 9)
                    ), "$countryCode${placeId}main",
                    PinSearchFunction.trueFilterSixteen
                )
                // The value of the if is what gets assigned to associationFunction.
                SearchFunctions.ACCEPT_ALL
            } else {
                pinManager = DataManager(
                    Pin::class.java, it.subPinManager,
                    countryCode, PinSearchFunction.trueFilterSeventeen
                )
                subPinManager = DataManager(
                    Pin::class.java, subRef,
                    "${countryCode}sub", PinSearchFunction.trueFilterEighteen
                )
                SearchFunctions.SAME_ISO
            }
        }
        if (userManager == null) {
            userManager = PTGlobal.instance?.let { it.secondarySession ?: it.session }
        }

        isLoading.value = false
        // Header and hint text depend on two things: place or country, and own list or another
        // user's.
        if (isViewingOtherUser()) {
            binding.headerText.text =
                getString(if (placeId == null) R.string.photos_list_country_text2_not_user else R.string.photos_list_place_text2_not_user)
            binding.searchView.queryHint =
                getString(if (placeId == null) R.string.photos_list_country_search_not_user else R.string.photos_list_place_search_not_user)
            binding.emptyText.visibility = View.GONE
            binding.headerText.visibility = View.GONE
        } else {
            binding.headerText.text =
                getString(if (placeId == null) R.string.photos_list_country_text2 else R.string.photos_list_place_text2)
            binding.searchView.queryHint =
                getString(if (placeId == null) R.string.photos_list_country_search else R.string.photos_list_place_search)
        }

        // Only trip selection gets a selection listener (the "Tap the pins" header). Every other
        // mode passes null to the adapter.
        selectionListener =
            if (listType == SelectionMode.TripSelect) PinListCallbacks(this, 7) else null
        binding.segmentedGroup.setOnPositionChangedListener(SegmentListener(this, 28))

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves a submit to the SearchView's default handling; only text
            // changes are acted on.
            override fun onQueryTextSubmit(query: String?) = false

            // The query filters both lists (PinListCallbacks 1) and picks the empty-list text.
            override fun onQueryTextChange(newText: String?): Boolean {
                searchQuery = newText ?: ""
                @Suppress("UNCHECKED_CAST")
                this@ListFragment.lifecycleScope.launch(block = SearchEmptyTextUpdater(this@ListFragment, null) as suspend CoroutineScope.() -> Unit)
                // true marks the text change as handled.
                return true
            }
        })
        binding.searchView.setOnQueryTextFocusChangeListener(FocusChangeListener(this, 2))
        binding.cardView.setOnClickListener(SearchToggleClickListener(this, 1))

        // Another user's list gets no empty text, no loading observer and no empty-text click
        // listener.
        if (isViewingOtherUser()) {
            binding.emptyText.visibility = View.GONE
        } else {
            // isViewingOtherUser is already false in this branch, so only TripSelect hides the
            // empty text.
            if (isViewingOtherUser() || listType == SelectionMode.TripSelect)
                binding.emptyText.visibility = View.GONE
            else
                binding.emptyText.visibility = View.VISIBLE
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            isLoading.observe(
                viewLifecycleOwner,
                y0_2(
                    PinListCallbacks(this, 2), 3
                )
            )
            binding.emptyText.setOnClickListener(SearchToggleClickListener(this, 0))
        }
        val localManager = userManager ?: return
        val pageName = if (listType == SelectionMode.TripSelect) "TS"
        else if (placeId != null) "PL"
        else "DT"

        // Chosen by the same own-or-other check; only the DestSelect callback uses it.
        val handler =
            if (isViewingOtherUser()) SocialActivity.bottomSheetHelper
            else TabActivity.bottomSheetHolder

        // A null listType falls through to pinIdChecker.
        val callback = when (listType) {
            SelectionMode.PlaceSelect -> PinListCallbacks(this, 6)
            SelectionMode.TripSelect -> PinListCallbacks(this, 5)
            SelectionMode.DestSelect -> MultiActionCallback(this, handler, localManager, 3)
            else -> PinSearchFunction.pinIdChecker
        }
        // The boolean is true only for the user's own list outside TripSelect.
        binding.recyclerView.adapter = NestedPinAdapter(
            requireContext(), pinManager, subPinManager, associationFunction,
            selectionListener, callback,
            !isViewingOtherUser() && listType != SelectionMode.TripSelect, pageName
        ).apply {
            // Stable ids, together with the change animations turned off just below, keep rows
            // from flashing when the managers refresh.
            setHasStableIds(true)
            // titleText belongs to the adapter class, so the value is shared by every
            // NestedPinAdapter.
            NestedPinAdapter.titleText = getString(R.string.empty_their_pin_no_search_text)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The key is TAG plus the page code, so a re-created view registers under the same key,
        // for example "ListFragmentPL".
        subPinManager.addListener(TAG + pageName, PinListCallbacks(this, 4))
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * A null userManager with a signed-in session gives true. Both ids null gives false.
     */
    fun isViewingOtherUser(): Boolean {
        return userManager?.userId != PTGlobal.instance?.session?.userId
    }

    /**
     * Always throws, so nothing may ask this fragment for its title.
     */
    override fun getTitle(): String {
        throw NullPointerException()
    }

    override fun toString(): String {
        return "ListFragment"
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}

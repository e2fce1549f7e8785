/*
 * Shows a map beside a horizontally snapping list of pins and a search box, so the user can add
 * pins or, when started for a parent place, sub-places under it. onCreate builds the view binding
 * by hand, reads the manager type from the intent (and the parent pin for PLACE), picks the
 * matching PinManager and installs the list adapter. onMapReady then wires the map listeners and,
 * for PLACE, loads the parent's existing sub-pins from Firestore. Marker taps, long presses and
 * POI clicks either move the list or start geocoding lookups whose results come back through
 * PinResultListener. The companion helpers bind list rows and change a pin's wishlist state
 * through the manager, while checkPaywall gates pin drops and sub-pin loading on the session's
 * limits.
 */
package com.evrerio.evrerio.activities

import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import adapters.FireBindingAdapter
import com.facebook.imagepipeline.nativecode.b_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.analytics.FirebaseAnalytics
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.Pin
import com.evrerio.evrerio.dataclasses.PinType
import com.evrerio.evrerio.dataclasses.SubscriptionReason
import analytics.AnalyticsHolder
import base.BaseActivity
import app.map.SearchManager
import app.photos.ActionClickListener
import app.photos.MultiClickListener
import app.photos.SydeNiaClickListener
import app.photos.ActionClickListener as PinEditClickListener
import app.photos.PinFailureListener
import app.photos.PinResultListener
import app.photos.PinSearchQueryListener
import app.photos.ViewHolderFactory
import app.dispatch.RunnableDispatcher
import androidx.viewbinding.ViewBindings
import app.search.GeocodeClient
import app.search.SearchMode
import app.ui.binding.PagerBinding
import app.ui.binding.SydeNiaCallback
import app.listeners.PinManager
import app.listeners.UserManager
import app.evrerio.lambdas.PinSearchFunction
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.GoogleMap.OnPoiClickListener
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PointOfInterest
import y.CambridgeListener
import app.ui.bind.ContextHolder as ResultsFragment
import app.search.SearchMode.PLACEID

/**
 * managerType and parent are set in onCreate before any map callback reads them. parent is only
 * assigned for PLACE, so each use of it here sits behind a PLACE check.
 */
class SydeNiaActivity : BaseActivity(), OnMapReadyCallback, OnPoiClickListener,
    OnMapLongClickListener, OnMarkerClickListener {

    val tag = "SydeNiaActivity"
    /**
     * Built in onCreate from the inflated layout. tabContainer is cast to the pin RecyclerView,
     * pagerView to the ProgressBar and titleView to the SearchView.
     */
    lateinit var binding: PagerBinding
    /**
     * Comes from the "managerType" intent extra. It picks the manager behind the list and decides
     * which gestures act: long press for PIN, PLACEHOLDER and HOME, POI taps for PLACE.
     */
    lateinit var managerType: PinType
    /**
     * Assigned first thing in onMapReady, before the marker listener that reads it is registered.
     */
    lateinit var map: GoogleMap

    /**
     * Zooms to the marker at level 5 and opens its info window. It then scrolls the list to the
     * row whose placeID matches the Pin stored in the marker's tag. Returning true consumes the
     * click, so the map's default marker handling does not also run.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, 5.0f))
        try {
            marker.showInfoWindow()
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }

        // The scan does not stop at the first match. If two rows share a placeID, the list ends on
        // the later one.
        val adapter= (binding.tabContainer as RecyclerView).adapter as FireBindingAdapter<Pin>
        // Scroll the list to the entry that belongs to the tapped marker
        for (x in 0 until adapter.dataSize()) {
            val pin=adapter.getItem(x) as Pin?
            if (pin?.placeID==(marker.tag as Pin).placeID) {
                (binding.tabContainer as RecyclerView).scrollToPosition(x)
            }
            // Leaves once the last index has been checked. An empty list skips the loop and falls
            // through to the return below.
            if (x==adapter.dataSize() - 1) {
                return true
            }
        }

        return true
    }

    /**
     * Only acts in PLACE mode, and only for a POI inside the parent's viewport. A parent without a
     * viewport, or a POI outside its bounds, is logged and ignored.
     */
    override fun onPoiClick(poi: PointOfInterest) {
        Log.i(tag,"POI $poi")
        if (managerType== PinType.PLACE) {
            val bounds = parent.viewport?.toLatLngBounds()
            if (bounds == null || !bounds.contains(poi.latLng)) {
                Log.w(tag,"Out Of Bounds")
                return
            } else {
                // The POI's place ID is geocoded in PLACEID mode and passed through
                // PinSearchFunction(7). The outcome goes to two PinResultListener instances,
                // flagged 2 and 3.
                val placeId = poi.placeId
                Log.i("SearchManager", "Running placeID Query $placeId")
                // The last argument is the lookup's session token, which the geocoding request
                // does not use; the place joins the parent when it is saved.
                GeocodeClient.geocodeFlow(placeId, PLACEID, PinType.PLACE, null).then(
                PinSearchFunction(7)).addListeners(
           PinResultListener(
                this,
                2
            ),PinResultListener(
               this,
               3
           ))
            }
        }
    }

    /**
     * checkPaywall is evaluated before the type test, so its paywall prompt can appear even for a
     * type that may not drop pins.
     */
    override fun onMapLongClick(latLng: LatLng) {
        Log.i(tag,"Map Long Click")
        if (!checkPaywall() && (managerType== PinType.PIN||managerType== PinType.PLACEHOLDER||managerType== PinType.HOME)) {
            // Fills the shared analytics holder on first use.
            if (AnalyticsHolder.analytics == null) {
                AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(this)
            }
            val analytics = FirebaseAnalytics.getInstance(this)
            analytics.logEvent("Search_" + "Pin_Drop", Bundle())
            // The point is sent as "lat,lng" text in COORDS mode. For example, a press at 48.85,
            // 2.35 becomes "48.85,2.35", and the result reaches PinResultListener flagged 1.
            GeocodeClient.geocode("${latLng.latitude},${latLng.longitude}", SearchMode.COORDS, PinType.PIN,null, PinResultListener(this,
                1), 0)
        } else {
            Log.i(tag,"Can't Long Click PIn")
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Shows the progress bar, then saves the user's own copy of the pin or, if there is none,
         * the listed pin. The saved pin is cleaned for the user database and its wishlist is set
         * to add. function is handed to the PinFailureListener given to addPin.
         */
        @JvmStatic
        fun updateWishlist(
            activity: SydeNiaActivity,
            manager: PinManager,
            pin: Pin,
            currentUserPin: Pin?,
            add: Boolean,
            function: () -> Unit
        ) {
            val progressBar=activity.binding.pagerView as ProgressBar
            progressBar.visibility= View.VISIBLE
            val target = currentUserPin ?: pin
            target.cleanForUserDB()
            target.wishlist=add
            Log.i(activity.tag,"pin wishlist ${target.wishlist}")
            manager.addPin(target, target.placeID, PinFailureListener(function,activity,0))
        }

        /**
         * Shows the progress bar and asks the manager to refresh the item keyed by the pin's
         * placeID. function goes to the PinFailureListener.
         */
        @JvmStatic
        fun loadPlaceDetails(
            activity: SydeNiaActivity,
            manager: PinManager,
            pin: Pin,
            function: () -> Unit
        ) {
            activity.binding.pagerView.visibility=View.VISIBLE
            manager.updateItem(pin.placeID, PinFailureListener(function,activity,1))
        }

       /**
        * Sets the row's icons, texts, colours and click listeners for one of three states. These
        * are: no currentUserPin (not added yet), a wishlisted user pin, or a user pin that is not
        * wishlisted (already added, with a subtitle offering to edit it by name).
        */
       @JvmStatic
       fun bindRow(
            activity: SydeNiaActivity,
            holder:SydeNiaCallback,
            pin: Pin,
            currentUserPin: Pin?,
            manager: PinManager
        ) {
           if (currentUserPin == null) {
                holder.icon.setImageResource(R.drawable.star_empty)
               holder.title.text = activity.getString(R.string.to_add)
               holder.title.setTextColor(activity.getColor(R.color.ptgrey2))
               holder.subIcon.setImageResource(R.drawable.star_empty)
               holder.subtitle.text = activity.getString(R.string.to_do)
               holder.subtitle.setTextColor(activity.getColor(R.color.ptgrey2))
               // Both buttons use SydeNiaClickListener, told apart only by flag DEFAULT_FLAG or 1.
               holder.primaryAction.setOnClickListener(SydeNiaClickListener(pin,currentUserPin,holder,manager,activity,DEFAULT_FLAG))
               holder.secondaryAction.setOnClickListener(SydeNiaClickListener(pin,currentUserPin,holder,manager,activity,1))
            } else if (currentUserPin.wishlist) {
                holder.icon.setImageResource(R.drawable.star_empty)
                holder.title.text = activity.getString(R.string.to_add)
                holder.title.setTextColor(activity.getColor(R.color.ptgrey2))
                holder.subIcon.setImageResource(R.drawable.plus)
                holder.subtitle.text = activity.getString(R.string.add_checkin)
                holder.subtitle.setTextColor(activity.getColor(R.color.comment_gray))
                // The primary button uses the SydeNiaClickListener overload that takes the
                // existing user pin. The secondary button uses MultiClickListener with
                // DEFAULT_FLAG.
                holder.primaryAction.setOnClickListener(SydeNiaClickListener(activity,holder,pin,currentUserPin,manager))
                holder.secondaryAction.setOnClickListener(MultiClickListener(pin,holder,manager,activity,DEFAULT_FLAG))
            } else {
                holder.icon.setImageResource(R.drawable.plus)
                holder.title.text = activity.getString(R.string.added)
                holder.title.setTextColor(activity.getColor(R.color.comment_gray))
                holder.subIcon.setImageResource(R.drawable.edit)
                holder.subtitle.text = activity.getString(R.string.edit_pin,currentUserPin.name)
                holder.subtitle.setTextColor(activity.getColor(R.color.header_gray))
                // MultiClickListener gets flag 1 here, against DEFAULT_FLAG in the wishlisted
                // branch. PinEditClickListener is an import alias of ActionClickListener.
                holder.primaryAction.setOnClickListener(MultiClickListener(pin,holder,manager,activity,1))
                holder.secondaryAction.setOnClickListener(PinEditClickListener(DEFAULT_FLAG,activity,pin))
            }
        }
    }

    /**
     * Set in onCreate only when managerType is PLACE. Being lateinit, reading it in any other mode
     * throws.
     */
    lateinit var parent:  Pin
    var lookupMap:MutableMap<String,Marker> = mutableMapOf()
    @JvmField var results : List<Any?> = emptyList()
    @JvmField var headerText: String = ""

    /**
     * Wraps the list in a RunnableDispatcher run on the UI thread, so background callbacks can
     * call this directly.
     */
    fun showResults(listResults:List<Any?>) {
        runOnUiThread(RunnableDispatcher(17, this, listResults))
    }

    /**
     * Installs this activity's info window adapter plus the POI, long-press and marker listeners,
     * then a load callback. The RemoteException from setting that callback is rethrown unchecked.
     */
    override fun onMapReady(newMap: GoogleMap) {
        map = newMap
        newMap.setInfoWindowAdapter(ResultsFragment(this))
        map.setOnPoiClickListener(this) //POIS
        map.setOnMapLongClickListener(this) //UI EVENTS
        map.setOnMarkerClickListener(this) //MARKER INTERACT
        Log.i(tag,"Map Ready...")
        val callback = CambridgeListener(this, 29)
        try {
            map.setOnMapLoadedCallback(callback)
        } catch (e: RemoteException) {
            throw RuntimeException(e)
        }
        // Places are added to a pin starting from the pin's known places, listed and on the map,
        // once the paywall has let the user add places to it.
        if (managerType == PinType.PLACE && !checkPaywall()) {
            // Reads allLocations/{parent placeID}/subpins sorted by numUsers, most used first.
            // Each pin is marked PLACE with the parent's placeID before going to PinResultListener
            // flagged 2, the same flag that POI results use.
            SearchManager.db.collection("allLocations").document(parent.placeID).collection("subpins")
                .orderBy("numUsers", com.google.firebase.firestore.Query.Direction.DESCENDING).get()
                .addOnSuccessListener { snap -> PinResultListener(this, 2)(SearchManager.pinsFromSnapshot(snap, null)
                    .onEach { it.pinType = PinType.PLACE; it.parentPlaceID = parent.placeID }) }
        }
        (binding.tabContainer as RecyclerView).addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
        (binding.titleView as SearchView).setOnQueryTextListener(
            PinSearchQueryListener(
                this
            )
        )
    }

    /**
     * Returns false when there is no session, or for HOME and PLACEHOLDER, which are never limited
     * here. It returns true, after asking the purchase handler to show the paywall, when a PIN
     * session cannot pin or a PLACE session cannot add a sub-pin to parent.
     */
    fun checkPaywall(): Boolean {
        Log.i(tag,"PAYWALL CHECK $managerType")
        val user: UserManager?=PTGlobal.instance?.session
        if (user==null) {
            return false
        }
        if ((managerType==PinType.PIN&&!user.canPin())||managerType==PinType.PLACE&&!user.canSubPin(parent)) {
            Log.i(tag,"PAYWALL NECESSARY")
            // The paywall reason is subpin in PLACE mode and pin otherwise.
            PTGlobal.instance?.getPurchaseHandler(this)?.showPaywallIfNeeded(this,
                if (
                    managerType== PinType.PLACE)
                    SubscriptionReason.subpin
            else
                SubscriptionReason.pin, true)
            return true
        } else {
            Log.i(tag, "PAYWALL NOT NECESSARY")
        }
        return false
    }

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(tag,"Create")
        // Inflated without a parent. Its root must be a CoordinatorLayout, because it is cast to
        // one below.
        val view = layoutInflater.inflate(R.layout.activity_pin_add, null, false)
        // Each required child view must exist in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val infoLayout = ViewBindings.findChildViewById(view, R.id.info_layout) as CardView?
            ?: missingView(R.id.info_layout)
        val fragmentView = ViewBindings.findChildViewById(view, R.id.fragment_view) as FragmentContainerView?
            ?: missingView(R.id.fragment_view)
        val pagerView = ViewBindings.findChildViewById(view, R.id.pager_view) as ProgressBar?
            ?: missingView(R.id.pager_view)
        val tabContainer = ViewBindings.findChildViewById(view, R.id.tab_container) as RecyclerView?
            ?: missingView(R.id.tab_container)
        val scrollView = ViewBindings.findChildViewById(view, R.id.scroll_view) as SearchView?
            ?: missingView(R.id.scroll_view)
        val titleText = ViewBindings.findChildViewById(view, R.id.text_title) as TextView?
            ?: missingView(R.id.text_title)
        val subtitleText = ViewBindings.findChildViewById(view, R.id.text_subtitle) as TextView?
            ?: missingView(R.id.text_subtitle)
        // The binding is assembled from the checked views, then the root becomes the content view.
        val root = view as CoordinatorLayout
        binding = PagerBinding(root, infoLayout, fragmentView, pagerView, tabContainer, scrollView, titleText, subtitleText)
        setContentView(root)
        // The map fragment is looked up in the layout already on screen, so this must follow
        // setContentView. onMapReady runs once the map is available.
        val fragment
         = supportFragmentManager.findFragmentById(binding.fragmentView.id) as SupportMapFragment
        fragment.getMapAsync(this)
        managerType=intent.getSerializableExtra("managerType") as PinType
        if (managerType==PinType.PLACE) {
            parent = intent.getSerializableExtra("parentPin") as Pin
            Log.i(tag, "Place Adder! $parent")
        }
        Log.i(tag,"Getting Manager $managerType")
        // Each type has its own manager. If there is no global instance, or the chosen manager is
        // null, onCreate returns here with no list adapter installed.
        val manager: PinManager = PTGlobal.instance?.let { global -> when (managerType) {
            PinType.PLACE -> global.session?.pinCountManager
            PinType.HOME -> global.session?.profileSettingsManager
            PinType.PLACEHOLDER -> global.appState
            else -> global.session?.pinManager } }
            ?: return
        val substituteMessage =
            if (managerType== PinType.PLACE) getString(R.string.no_search_results,parent.name) else ""
        Log.i(tag,"Creating Adapter")
        // Makes the list horizontal, shows an empty row when there are no pins, and gives the
        // chosen manager to the item binder.
        val pinAdapter = (binding.tabContainer as RecyclerView).run{
            layoutManager=LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            FireBindingAdapter<Pin>(ViewHolderFactory(this,0),PinSearchFunction.viewHolderFactoryTwenty,
                showEmpty = true,
                emptyBinder = androidx.lifecycle.CallbackDispatcher(6,this,this@SydeNiaActivity),
                itemBinder = app.map.ActionDispatcher(1, manager, this@SydeNiaActivity))
        }
        (binding.tabContainer as RecyclerView).adapter = pinAdapter

        // A LinearSnapHelper makes each fling settle with one row centred.
        val linearSnapHelper: SnapHelper = LinearSnapHelper()
        linearSnapHelper.attachToRecyclerView(binding.tabContainer as RecyclerView)
    }
}

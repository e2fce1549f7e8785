/*
 * Sets up a screen from one inflated layout. onCreate builds a ContentBinding from nine child
 * views, wires four click targets to CustomizeHomeClickListener, and gives three RecyclerViews an
 * EmptyStateAdapter each. Two adapters draw on the session's pin and sub-pin managers and the
 * third on PTGlobal's helper. The observer on selectedSource and the profile listener are
 * registered last, and only when a profile manager exists.
 */
package com.evrerio.evrerio.activities

import app.ui.bind.EmptyStateAdapter
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.switchmaterial.SwitchMaterial
import com.evrerio.evrerio.PTGlobal
import com.evrerio.evrerio.R
import com.evrerio.evrerio.dataclasses.HomePagePhotoSource
import com.evrerio.evrerio.dataclasses.Pin
import app.sync.firestore.QueryList
import app.ui.binding.ContentBinding
import app.map.StateChangeHandler
import androidx.viewbinding.ViewBindings.findChildViewById
import app.evrerio.lambdas.PinSearchFunction
import app.photos.CustomizeHomeClickListener
import observers.ActivityCallback
import app.sync.firestore.DataManager
import app.sync.firestore.SyncedDocument

class CustomizeHomeActivity : BaseActivity() {
    /**
     * Key under which onCreate registers StateChangeHandler on profileManager.
     */
    private val tag = "CustomizeHomeActivity"
    lateinit var binding: ContentBinding
    lateinit var profileManager: SyncedDocument
    /**
     * Holds a HomePagePhotoSource ordinal, starting at myCountries. It is observed for this
     * activity's lifecycle through ActivityCallback with code 1.
     */
    @JvmField val selectedSource: MutableLiveData<Int> = MutableLiveData(HomePagePhotoSource.myCountries.ordinal)
    companion object{
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492896, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131296432
        // Each lookup first stores its id in missingId. When a lookup returns null, the run block
        // yields null, and the thrown message names the id that failed; for example, a failed
        // fourth lookup reports the fourth id.
        binding = run {
            val firstBox = findChildViewById<MaterialCheckBox>(view, missingId) ?: return@run null
            missingId = 2131296433
            val secondBox = findChildViewById<MaterialCheckBox>(view, missingId) ?: return@run null
            missingId = 2131296434
            val thirdBox = findChildViewById<MaterialCheckBox>(view, missingId) ?: return@run null
            missingId = 2131296838
            val toolbar = findChildViewById<MaterialToolbar>(view, missingId) ?: return@run null
            missingId = 2131297071
            val firstList = findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = 2131297072
            val secondList = findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = 2131297073
            val thirdList = findChildViewById<RecyclerView>(view, missingId) ?: return@run null
            missingId = 2131297189
            val switchView = findChildViewById<SwitchMaterial>(view, missingId) ?: return@run null
            missingId = 2131297325
            val textView = findChildViewById<TextView>(view, missingId) ?: return@run null
            // A root that is not a LinearLayout throws ClassCastException here instead of the
            // missing-view error.
            val rootLayout = view as LinearLayout
            ContentBinding(rootLayout, firstBox, secondBox, thirdBox, toolbar, firstList, secondList, thirdList,
                switchView, textView)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        setContentView(binding.bottomView)

        (binding.firstImage as MaterialToolbar).setNavigationOnClickListener(CustomizeHomeClickListener(this, 0))

        // Each click target passes this activity with its own code: 0 for the toolbar navigation,
        // then 1, 2 and 3.
        binding.subtitleView.setOnClickListener(
            CustomizeHomeClickListener(this, 1)
        )

        // The adapter is set only when PTGlobal.instance, its session and the pin manager are all
        // non-null; otherwise this list keeps no adapter. The DataManager wraps the pin manager
        // with myCoverFilter as collectionFilter.
        PTGlobal.instance?.session?.pinManager?.let { pinManager ->
            (binding.contentView as RecyclerView).adapter = EmptyStateAdapter(
                this,
                DataManager(Pin::class.java, pinManager, "FilterMyCoverPhotos", collectionFilter = PinSearchFunction.myCoverFilter),
                "MyCovers",
                null,
                2131165389,
                getString(R.string.empty_cover_photos_title),
                getString(R.string.empty_cover_photos_subtitle),
                null, PinSearchFunction.myCoverSearch, 0
            )
        }

        binding.fragmentView.setOnClickListener(
            CustomizeHomeClickListener(this, 2)
        )

        // The same null rule as above applies, but the sub-pin manager goes to the adapter
        // directly, without a DataManager.
        PTGlobal.instance?.session?.subPinManager?.let { subPinManager ->
            (binding.secondImage as RecyclerView).adapter = EmptyStateAdapter(
                this,
                subPinManager,
                "MyVisitedCountries",
                null,
                2131165390,
                getString(R.string.empty_cover_flags_title),
                getString(R.string.empty_cover_flags_subtitle),
                null, PinSearchFunction.visitedSearch, 0
            )
        }

        binding.constraintRoot.setOnClickListener(
            CustomizeHomeClickListener(this, 3)
        )

        // Unlike the other two lists, this adapter is always attempted. The cast to a non-null
        // QueryList<Pin> throws if PTGlobal.instance is null. The flags combine to 224 (32 + 64 +
        // 128).
        @Suppress("UNCHECKED_CAST")
        (binding.frameRoot as RecyclerView).adapter = EmptyStateAdapter(
            this,
            PTGlobal.instance?.getOrCreateHelper() as QueryList<Pin>,
            "AllCountries",
            null, 0, null, null, null, PinSearchFunction.allSearch, 32 or 64 or 128
        )

        // With no instance, session or profile manager, onCreate returns here. profileManager
        // stays uninitialized, so a later read throws UninitializedPropertyAccessException, and
        // neither the observer nor the listener is registered.
        profileManager = PTGlobal.instance?.session?.profileManager ?: return
        selectedSource.observe(this, Observer(ActivityCallback(this, 1)))

        profileManager.addListener(tag, StateChangeHandler(this, 1))
    }
}

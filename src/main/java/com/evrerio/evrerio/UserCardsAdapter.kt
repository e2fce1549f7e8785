/*
 * Turns a PTCardableManager's items into user cards by forwarding every option to
 * PTRecyclerViewAdapter and changing only how view holders are made. Normal rows get a
 * UserCardsHolder, and every other view type gets a bare holder on the empty layout. Its extraVars
 * turn image blurring on by default.
 */
package com.evrerio.evrerio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import layout.PTCardable
import layout.PTCardableManager
import java.io.Serializable

/**
 * All card flags default to off, and extraVars starts with "blur" set to true, which
 * UserCardsHolder reads to decide whether to blur and tint each image. The two false values passed
 * to the base constructor are fixed, so callers cannot set them.
 */
class UserCardsAdapter<T> constructor(manager: PTCardableManager<T>,
                                      name: String,
                                      maxCount: Int = 0,
                                      showEmptyCard: Boolean =false,
                                      emptyImage: Int? = null,
                                      emptyText: String? = null,
                                      emptyClick: (() -> Unit)?=null,
                                      emptyLongClick: (() -> Unit)?=null,
                                      showFirstCard: Boolean = false,
                                      firstOnClick: (() -> Unit)?=null,
                                      firstOnLongClick: (() -> Unit)?=null,
                                      showLastCard: Boolean = false,
                                      lastOnClick: (() -> Unit)?=null,
                                      lastOnLongClick: (() -> Unit)?=null,
                                      onClick: ((T, Int)->Unit)? = null,
                                      onLongClick: ((T, Int)->Unit)? = null,
                                      layoutParams: LinearLayout.LayoutParams?=null,
                                      override var extraVars: MutableMap<String, Any> = mutableMapOf("blur" to true)
) : PTRecyclerViewAdapter<T>(manager, name, maxCount, showEmptyCard, emptyClick, emptyLongClick, emptyImage, emptyText, showFirstCard, false, firstOnClick, firstOnLongClick, showLastCard, false, lastOnClick, lastOnLongClick, onClick, onLongClick, layoutParams) where T: PTCardable, T: Comparable<T>, T: PTSerializable, T: Serializable {
    // Appending name gives each adapter instance its own log tag.
    override val TAG = "UserCardsAdapter-"+name

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PTViewHolder<T> {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            TYPE_NORMAL -> return UserCardsHolder<T>(inflater, parent) as PTViewHolder<T>
            else -> return PTViewHolder<T>(inflater, parent, R.layout.empty_layout)
        }
    }
}

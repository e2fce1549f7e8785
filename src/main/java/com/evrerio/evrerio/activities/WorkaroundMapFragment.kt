/*
 * Lays a transparent, full-size frame over the map fragment's view so that each press and release
 * on the map calls a listener. The touch still passes through to the map. onCreateView adds the
 * TouchableWrapper as the last child of the map's root view. The wrapper's dispatchTouchEvent then
 * calls the listener stored by setListener.
 */
package com.evrerio.evrerio.Activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.maps.SupportMapFragment

/*
    This class wraps the Maps fragment in our view so that touch down and touch up events
    on the google maps fragment are reported to the listener as map view touch events.
*/

class WorkaroundMapFragment : SupportMapFragment() {
    /**
     * The inner wrapper reads this with a non-null assertion, so setListener must be called before
     * the map is first touched.
     */
    private var mListener: (() -> Unit)? = null

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstance: Bundle?
    ): View? {
        val layout = super.onCreateView(layoutInflater, viewGroup, savedInstance)
        // Without a context no wrapper can be built, so the plain map view is returned and no
        // touches are reported.
        if (getContext() == null) {
            return layout
        }

        val frameLayout = TouchableWrapper(getContext()!!)

        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent, null))
        (layout as ViewGroup).addView(
            frameLayout,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        return layout
    }

    fun setListener(listener: (() -> Unit)) {
        mListener = listener
    }

    inner class TouchableWrapper(context: Context) : FrameLayout(context) {

        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mListener!!.invoke()
                }

                MotionEvent.ACTION_UP -> {
                    mListener!!.invoke()
                }
            }

            // Only down and up call the listener, so a single tap calls it twice, and moves pass
            // through silently. Returning the superclass result keeps normal dispatch, so the map
            // still handles the gesture.
            return super.dispatchTouchEvent(event)
        }

    }

}

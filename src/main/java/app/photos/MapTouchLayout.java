/*
 * FrameLayout that calls its WorkaroundMapFragment's touchListener when a touch goes down or comes
 * up, then passes the event on through the normal dispatch.
 */
package app.photos;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

import com.evrerio.evrerio.activities.WorkaroundMapFragment;

import app.maps.k_2;

public final class MapTouchLayout extends FrameLayout {
    public final WorkaroundMapFragment fragment;

    public MapTouchLayout(WorkaroundMapFragment workaroundMapFragment, Context context) {
        super(context);
        this.fragment = workaroundMapFragment;
    }

    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        k_2.j(motionEvent, "event");
        int action = motionEvent.getAction();
        WorkaroundMapFragment workaroundMapFragment = this.fragment;
        Function0 listener;
        // Action 0 is MotionEvent.ACTION_DOWN and action 1 is ACTION_UP, so moves and cancels do
        // not trigger the listener. The listener is read from the fragment on every event, so it
        // can be set or cleared after construction, and a null listener is skipped.
        if (action != 0) {
            if (action == 1) {
                listener = workaroundMapFragment.touchListener;
                if (listener != null) {
                    listener.invoke();
                }
            }
        } else {
            listener = workaroundMapFragment.touchListener;
            if (listener != null) {
                listener.invoke();
            }
        }
        // The event always continues to the children, and their result is returned, so the
        // listener never consumes a touch.
        return super.dispatchTouchEvent(motionEvent);
    }
}

/*
 * Sends every touch on the view to a GestureDetector. Its onFling decides whether the gesture was
 * a horizontal swipe and, if so, calls one of two empty hooks that a subclass overrides. onTouch
 * returns the detector's answer, so the view reports a touch as consumed only when the detector
 * handled it.
 */
package com.eltavia.qoutes2016;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Turns a horizontal fling into onSwipeLeft() or onSwipeRight(); other touches pass on. */
public class OnSwipeTouchListener implements View.OnTouchListener {
    /**
     * The distance is in pixels and the velocity in pixels per second, and both are compared
     * against absolute values, so one threshold serves either direction.
     */
    private static final int SWIPE_DISTANCE = 100, SWIPE_VELOCITY = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null when the detector did not see the down event of the
                // gesture, and the fling is then ignored.
                if (e1 == null)
                    return false;
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // For example, a drag of 300 pixels across and 0 down passes. A drag of 80 across
                // fails the distance test, and a drag of 150 across and 200 down is mostly
                // vertical, so it is rejected.
                if (Math.abs(diffX) <= Math.abs(diffY) || Math.abs(diffX) < SWIPE_DISTANCE
                        || Math.abs(velocityX) < SWIPE_VELOCITY)
                    return false;
                // A positive diffX means the finger moved to the right.
                if (diffX > 0)
                    onSwipeRight();
                else
                    onSwipeLeft();
                // Returning true tells the detector, and through onTouch the view, that the fling
                // was consumed.
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}

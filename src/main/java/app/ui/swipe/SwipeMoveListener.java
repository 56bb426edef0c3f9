/*
 * Forwards every touch event on the RecyclerView to the owner's handleTouchRelease, together with
 * the swipe values captured at construction. It never consumes the event.
 */
package app.ui.swipe;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SwipeMoveListener implements View.OnTouchListener {
    public final SwipeActionCallback owner;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    /**
     * The horizontal offset captured when the listener chain was set up, passed unchanged on each
     * event.
     */
    public final float dX;
    public final int actionState;
    public final boolean isActive;

    public SwipeMoveListener(SwipeActionCallback swipeActionCallback, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, int actionState, boolean isActive) {
        this.owner = swipeActionCallback;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
        this.isActive = isActive;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // Called for every action, not just release, so handleTouchRelease must filter the events
        // itself.
        this.owner.handleTouchRelease(this.canvas, this.recyclerView, this.viewHolder, this.dX, this.actionState, this.isActive, event);
        return false;
    }
}

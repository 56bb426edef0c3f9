/*
 * A touch listener placed on the RecyclerView after a swipe is released. On the next ACTION_DOWN
 * it installs a SwipeMoveListener carrying the same canvas, holder, offset, state and flag. Every
 * event passes through unconsumed.
 */
package app.ui.swipe;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeDownListener implements View.OnTouchListener {
    /**
     * This owner receives the later touch events through the SwipeMoveListener installed below.
     */
    public final SwipeActionCallback owner;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dX;
    public final int actionState;
    public final boolean isActive;

    public SwipeDownListener(float startX, float dX, int actionState, Canvas canvas, RecyclerView.ViewHolder viewHolder, RecyclerView recyclerView, SwipeActionCallback swipeActionCallback, boolean isActive) {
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
        SwipeActionCallback swipeActionCallback = this.owner;
        Canvas canvas = this.canvas;
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        float dX = this.dX;
        int actionState = this.actionState;
        boolean isActive = this.isActive;
        Intrinsics.checkNotNullParameter(swipeActionCallback, "this$0");
        Intrinsics.checkNotNullParameter(canvas, "$canvas");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        // Action 0 is MotionEvent.ACTION_DOWN, so only the start of a new gesture swaps in the
        // move listener.
        if (event.getAction() == 0) {
            recyclerView.setOnTouchListener(new SwipeMoveListener(swipeActionCallback, canvas, recyclerView, viewHolder, dX, actionState, isActive));
        }
        // Returning false leaves the event for the RecyclerView's normal handling.
        return false;
    }
}

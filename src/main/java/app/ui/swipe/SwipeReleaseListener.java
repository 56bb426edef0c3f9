/*
 * Runs when a swipe gesture ends. It decides whether the swiped row's action fires or the owner's
 * swipe state changes. Unless the state is 1, it also replaces itself with a SwipeDownListener and
 * disables clicks on the visible rows. It shares the fields swipeInProgress, swipeState and
 * onActionClickListener with its owner.
 */
package app.ui.swipe;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeReleaseListener implements View.OnTouchListener {
    public final SwipeActionCallback owner;
    /**
     * The swipe offset checked against the thresholds below; negative values mean a swipe toward
     * the left.
     */
    public final float startX;
    public final RecyclerView.ViewHolder viewHolder;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final float dX;
    public final int direction;
    public final boolean isActive;

    public SwipeReleaseListener(float startX, float dX, int direction, Canvas canvas, RecyclerView.ViewHolder viewHolder, RecyclerView recyclerView, SwipeActionCallback swipeActionCallback, boolean isActive) {
        this.owner = swipeActionCallback;
        this.startX = startX;
        this.viewHolder = viewHolder;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.dX = dX;
        this.direction = direction;
        this.isActive = isActive;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        SwipeActionCallback swipeActionCallback = this.owner;
        float startX = this.startX;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        Canvas canvas = this.canvas;
        RecyclerView recyclerView = this.recyclerView;
        float dX = this.dX;
        int direction = this.direction;
        boolean isActive = this.isActive;
        Intrinsics.checkNotNullParameter(swipeActionCallback, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
        Intrinsics.checkNotNullParameter(canvas, "$canvas");
        Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL. Only those set the owner's flag to true,
        // and any other action resets it to false.
        swipeActionCallback.swipeInProgress = event.getAction() == 3 || event.getAction() == 1;
        if (swipeActionCallback.swipeInProgress) {
            // With an item width of 900, the first threshold is -(1800)/3 = -600. A startX of -650
            // invokes the action with the adapter position. A startX of -400 sets swipeState to 2.
            // A startX of -200 changes nothing.
            if (startX < -(viewHolder.itemView.getWidth() * 2) / 3) {
                swipeActionCallback.onActionClickListener.invoke(Integer.valueOf(viewHolder.getAdapterPosition()));
            } else if (startX < -300.0f) {
                swipeActionCallback.swipeState = 2;
            }
            // State 1 keeps this listener installed. Any other state hands the next touches to a
            // SwipeDownListener.
            if (swipeActionCallback.swipeState != 1) {
                recyclerView.setOnTouchListener(new SwipeDownListener(startX, dX, direction, canvas, viewHolder, recyclerView, swipeActionCallback, isActive));
                // getChildCount counts only the attached child views, so only the rows currently
                // on screen become unclickable.
                int childCount = recyclerView.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    recyclerView.getChildAt(index).setClickable(false);
                }
            }
        }
        return false;
    }
}

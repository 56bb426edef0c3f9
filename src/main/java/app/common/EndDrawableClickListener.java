package app.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import np.l_2;

import op.j_2;

public final class EndDrawableClickListener implements View.OnTouchListener {
    public final l_2 onClicked;
    public final EditText editText;

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        l_2 $onClicked = this.onClicked;
        EditText $this$onEndDrawableClicked = this.editText;
        j_2.g($onClicked, "$onClicked");
        j_2.g($this$onEndDrawableClicked, "$this_onEndDrawableClicked");

        if (v instanceof EditText) {
            EditText touched = (EditText) v;
            // Direction 1 is right-to-left, where the end drawable sits at the left edge.
            // Direction 0 is left-to-right, where it sits within getTotalPaddingEnd of the right
            // edge.
            if ((touched.getLayoutDirection() == 1 && motionEvent.getX() <= ((float) touched.getTotalPaddingEnd())) || (touched.getLayoutDirection() == 0 && motionEvent.getX() >= ((float) (touched.getWidth() - touched.getTotalPaddingEnd())))) {
                // Action 1 is ACTION_UP, so the callback fires once per tap, on release, and
                // receives the stored editText rather than v.
                if (motionEvent.getAction() == 1) {
                    $onClicked.invoke($this$onEndDrawableClicked);
                }
                // Every action inside the drawable zone is consumed, so these touches do not reach
                // the EditText's own handling.
                return true;
            }
        }
        return false;
    }

    public EndDrawableClickListener(TextInputEditText editText, l_2 function1) {
        this.onClicked = function1;
        this.editText = editText;
    }
}

/*
 * Turns touches on the end-side padding zone of an EditText, which includes any end compound
 * drawable, into a callback that fires when the finger lifts.
 */
package app.common;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EndDrawableClickListener implements View.OnTouchListener {
    public final Function1<? super EditText, Unit> onClicked;
    public final EditText editText;

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        Function1<? super EditText, Unit> $onClicked = this.onClicked;
        EditText $this$onEndDrawableClicked = this.editText;
        Intrinsics.checkNotNullParameter($onClicked, "$onClicked");
        Intrinsics.checkNotNullParameter($this$onEndDrawableClicked, "$this_onEndDrawableClicked");

        if (v instanceof EditText) {
            EditText touched = (EditText) v;
            // Direction 1 is RTL and 0 is LTR. Example: width 400 and total end padding 48 mean
            // LTR hits need x >= 352 and RTL hits need x <= 48.
            if ((touched.getLayoutDirection() == 1 && motionEvent.getX() <= ((float) touched.getTotalPaddingEnd())) || (touched.getLayoutDirection() == 0 && motionEvent.getX() >= ((float) (touched.getWidth() - touched.getTotalPaddingEnd())))) {
                // Down and move events inside the zone are consumed too, so only action 1, the
                // lift, fires the callback.
                if (motionEvent.getAction() == 1) {
                    $onClicked.invoke($this$onEndDrawableClicked);
                }
                return true;
            }
        }
        // Touches outside the zone or on views that are not EditText fall through to normal
        // handling.
        return false;
    }

    public EndDrawableClickListener(TextInputEditText editText, Function1<? super EditText, Unit> function1) {
        this.onClicked = function1;
        this.editText = editText;
    }
}

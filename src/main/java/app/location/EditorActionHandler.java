/*
 * Turns soft-keyboard editor actions into one of two behaviours, chosen by the type given at
 * construction, with target holding either the location fragment binding or a no-argument action.
 * The return value tells the text view whether the action was consumed. Unmatched action codes
 * return false and fall through to default handling.
 */
package app.location;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.synolin.consumer.address.databinding.FragmentLocationBinding;
import app.common.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// type 0 handles the search action of the place search box; any other type runs the given action on "done".
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int type;
    /**
     * Cast in onEditorAction according to type, so a target of the wrong kind throws
     * ClassCastException on the first editor action.
     */
    public final Object target;

    public EditorActionHandler(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.type;
        // Starts as consumed and is cleared only on a code mismatch. For type 0, action 3 returns
        // true and action 6 returns false.
        boolean z = true;
        if (i2 == 0) {
            FragmentLocationBinding listWithFabBinding = (FragmentLocationBinding) this.target;
            // 3 is EditorInfo.IME_ACTION_SEARCH
            if (i == 3) {
                RecyclerView recyclerView = listWithFabBinding.placePredictionsRecyclerView;
                ViewExtensionsKt.setVisibleIf(recyclerView, true);
            } else {
                z = false;
            }
            return z;
        }
        Function0<Unit> action = (Function0<Unit>) this.target;
        // 6 is EditorInfo.IME_ACTION_DONE
        if (i == 6) {
            action.invoke();
        } else {
            z = false;
        }
        return z;
    }
}

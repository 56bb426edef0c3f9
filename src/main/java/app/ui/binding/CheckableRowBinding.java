/*
 * Gives typed access to one row of the cleaning-tool list: a LinearLayout root holding a check box
 * and a label. inflate builds the row from its layout and hands it to bind, which casts the root
 * and finds both children by ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_cleaning_tool.xml: a cleaning tool to add, with its price. */
public final class CheckableRowBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatCheckBox checkBox;
    @NonNull public final AppCompatTextView labelTextView;
    public CheckableRowBinding(@NonNull LinearLayout root, @NonNull AppCompatCheckBox check,
            @NonNull AppCompatTextView label) {
        this.rootView = root; this.checkBox = check; this.labelTextView = label; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static CheckableRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout params. Attaching, when
        // asked, is done by the addView below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.list_item_cleaning_tool, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableRowBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. Both findViewById
        // results are passed on without a null check.
        return new CheckableRowBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.checkBox), rootView.findViewById(R.id.labelTextView));
    }
}

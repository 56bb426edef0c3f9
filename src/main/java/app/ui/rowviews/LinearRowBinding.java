/*
 * Holds typed references to a calendar day cell: a column group, a day text view and a frame
 * around the day. inflate creates the cell and passes its root to bind, which looks up the three
 * children by id and hands them to the constructor. Adapters can inflate one binding per row and
 * keep it for reuse.
 */
package app.ui.rowviews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/**
 * Binds res/layout/list_item_calendar_day.xml, a calendar day cell whose root is a LinearLayout;
 * getRoot returns rootLayout.
 */
public final class LinearRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout itemColumnViewGroup;

    @NonNull
    public final AppCompatTextView itemDayTextView;

    @NonNull
    public final FrameLayout itemDayViewGroup;

    /**
     * Arguments are stored by position: the second becomes itemColumnViewGroup, the third
     * itemDayTextView and the fourth itemDayViewGroup, whatever their parameter names.
     */
    public LinearRowBinding(@NonNull final LinearLayout binding_view, @NonNull final LinearLayout binding_detailChangeButton, @NonNull final AppCompatTextView binding_detailLabel, @NonNull final FrameLayout binding_detailRecyclerView)
    {
        this.rootLayout = binding_view;
        this.itemColumnViewGroup = binding_detailChangeButton;
        this.itemDayTextView = binding_detailLabel;
        this.itemDayViewGroup = binding_detailRecyclerView;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached; it is added to parent below only on request, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.list_item_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearRowBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a LinearLayout. The three lookups run in the
        // constructor's parameter order, so each view lands in the field of the same name.
        return new LinearRowBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.itemColumnViewGroup), rootView.findViewById(R.id.itemDayTextView),
                rootView.findViewById(R.id.itemDayViewGroup));
    }
}

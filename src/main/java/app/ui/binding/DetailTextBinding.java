/*
 * Gives typed access to a package row: seven text views under a ConstraintLayout root. inflate
 * builds the row from its layout and delegates to bind, which looks up each text view by ID and
 * passes them to the constructor by position.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_package.xml: a package in the home list. */
public final class DetailTextBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * The field names say nothing about content. Only bind's argument order fixes which layout
     * view each field holds.
     */
    @NonNull
    public final AppCompatTextView firstTextView, secondTextView, thirdTextView;
    @NonNull
    public final AppCompatTextView fourthTextView, fifthTextView, sixthTextView, seventhTextView;
    public DetailTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView first,
            @NonNull AppCompatTextView second, @NonNull AppCompatTextView third,
            @NonNull AppCompatTextView fourth, @NonNull AppCompatTextView fifth,
            @NonNull AppCompatTextView sixth, @NonNull AppCompatTextView seventh) {
        this.rootView = rootView; this.firstTextView = first; this.secondTextView = second;
        this.thirdTextView = third; this.fourthTextView = fourth; this.fifthTextView = fifth;
        this.sixthTextView = sixth; this.seventhTextView = seventh; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static DetailTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent supplies layout params only. When attachToParent is true,
        // parent must not be null.
        View root = inflater.inflate(R.layout.list_item_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailTextBinding bind(@NonNull View rootView) {
        // Position decides the field: flexiPackageLabelTextView becomes firstTextView,
        // packageCleanersTextView becomes secondTextView, and so on until
        // packageVisitsOccurrenceTextView becomes seventhTextView. None of the lookups is
        // null-checked.
        return new DetailTextBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.flexiPackageLabelTextView), rootView.findViewById(R.id.packageCleanersTextView),
                rootView.findViewById(R.id.packageDiscountTextView), rootView.findViewById(R.id.packageNumberOfVisitsTextView),
                rootView.findViewById(R.id.packagePriceTextView), rootView.findViewById(R.id.packageTitleTextView),
                rootView.findViewById(R.id.packageVisitsOccurrenceTextView));
    }
}

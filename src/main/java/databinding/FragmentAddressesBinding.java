/*
 * Binds the addresses screen: a ConstraintLayout root with an add button, an EmptyStateView, a
 * RecyclerView and a SwipeRefreshLayout. inflate creates fragment_addresses, adds it to parent
 * only on request and calls bind. bind looks up the four children in a fixed order. It throws a
 * NullPointerException naming the first one missing; otherwise it passes all four, with the cast
 * root, to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.core.emptyState.EmptyStateView;
import com.synolin.consumer.R;

/** Binds res/layout/fragment_addresses.xml: the saved addresses, pull to refresh, the empty state and the add button. */
public final class FragmentAddressesBinding implements ViewBinding {

    /**
     * Public, so callers can reach the root either as this field or through getRoot; both give the
     * same view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton addAddressButton;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final RecyclerView addressesRecyclerView;

    @NonNull
    public final SwipeRefreshLayout addressesSwipeRefreshLayout;

    /**
     * Views are stored in the order given, with no lookup or null check. The caller must pass them
     * matched to their fields.
     */
    public FragmentAddressesBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton addAddressButton,
            @NonNull EmptyStateView emptyStateView,
            @NonNull RecyclerView addressesRecyclerView,
            @NonNull SwipeRefreshLayout addressesSwipeRefreshLayout) {
        this.rootView = rootView;
        this.addAddressButton = addAddressButton;
        this.emptyStateView = emptyStateView;
        this.addressesRecyclerView = addressesRecyclerView;
        this.addressesSwipeRefreshLayout = addressesSwipeRefreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The binding rootView is the ConstraintLayout, not the SwipeRefreshLayout.
        return rootView;
    }

    @NonNull
    public static FragmentAddressesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_addresses, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddressesBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is set before each search, so after a break
        // it names the view that was missing.
        int id;
        missingId: {
            // This order decides which id is reported when several are absent. With both the
            // button and the list missing, only addAddressButton is named, because the search
            // stops there.
            id = R.id.addAddressButton;
            AppCompatButton addAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (addAddressButton == null) {
                break missingId;
            }

            id = R.id.emptyStateView;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.addressesRecyclerView;
            RecyclerView addressesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (addressesRecyclerView == null) {
                break missingId;
            }

            id = R.id.addressesSwipeRefreshLayout;
            // ViewBindings.findChildViewById searches under rootView rather than matching rootView
            // itself, so the SwipeRefreshLayout must be a descendant of the ConstraintLayout root.
            SwipeRefreshLayout addressesSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressesSwipeRefreshLayout == null) {
                break missingId;
            }

            // Argument order matches the constructor, which stores each view as given. The cast
            // throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentAddressesBinding((ConstraintLayout) rootView, addAddressButton, emptyStateView, addressesRecyclerView, addressesSwipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

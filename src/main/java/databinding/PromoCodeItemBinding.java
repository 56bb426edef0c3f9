/*
 * Wraps one inflated promo-code row and keeps its three text views, each found by id once, so
 * callers read them without repeated lookups. Get one from inflate, or from bind for a view that
 * is already inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_promo_code.xml: a promo code, its expiry date and its amount. */
public final class PromoCodeItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView promoCodeTextView;

    @NonNull
    public final AppCompatTextView expiresDateTextView;

    @NonNull
    public final AppCompatTextView promoCodeAmountTextView;

    /**
     * findViewById searches only the root's own subtree, so each id must be declared inside this
     * layout.
     */
    private PromoCodeItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        promoCodeTextView = rootView.findViewById(R.id.promoCodeTextView);
        expiresDateTextView = rootView.findViewById(R.id.expiresDateTextView);
        promoCodeAmountTextView = rootView.findViewById(R.id.promoCodeAmountTextView);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromoCodeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the real parent with attach set to false lets the parent's layout params apply
        // to the root without adding the root yet.
        View root = inflater.inflate(R.layout.list_item_promo_code, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromoCodeItemBinding bind(@NonNull View rootView) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException.
        return new PromoCodeItemBinding((ConstraintLayout) rootView);
    }
}

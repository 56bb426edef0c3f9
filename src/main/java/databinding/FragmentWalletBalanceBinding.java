/*
 * Binds the wallet top-up form: a RelativeLayout root with an amount field, a currency label and a
 * continue button. inflate creates fragment_wallet_balance, optionally adds it to parent and calls
 * bind. bind casts the root once and passes it twice, as rootView and as parentLayout, together
 * with the three children found by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_wallet_balance.xml: the top-up amount, its currency and Continue.
 * WalletBalanceFragmentInflater builds it through the public constructor.
 */
public final class FragmentWalletBalanceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextInputEditText amountEditText;
    @NonNull
    public final AppCompatButton continueButton;
    @NonNull
    public final AppCompatTextView currencyTextView;
    @NonNull
    public final RelativeLayout parentLayout;

    /**
     * Views are stored in the order given, without checks. rootView and parentLayout share a type,
     * and bind passes the same view for both, so the two fields refer to one layout.
     */
    public FragmentWalletBalanceBinding(@NonNull RelativeLayout rootView, @NonNull TextInputEditText amountEditText,
            @NonNull AppCompatButton continueButton, @NonNull AppCompatTextView currencyTextView,
            @NonNull RelativeLayout parentLayout) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.continueButton = continueButton;
        this.currencyTextView = currencyTextView;
        this.parentLayout = parentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallet_balance, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletBalanceBinding bind(@NonNull View rootView) {
        // A root that is not a RelativeLayout throws ClassCastException here, before any lookup
        // runs.
        RelativeLayout parentLayout = (RelativeLayout) rootView;
        // The three lookups search under rootView and are not null-checked, so a missing id
        // reaches the constructor as null.
        return new FragmentWalletBalanceBinding(parentLayout, rootView.findViewById(R.id.amountEditText),
                rootView.findViewById(R.id.continueButton), rootView.findViewById(R.id.currencyTextView), parentLayout);
    }
}

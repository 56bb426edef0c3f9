/*
 * Exposes the views of a search form through typed final fields: a query, a location and two price
 * inputs, each paired with its layout, plus a title, a submit button and a nested filters layout.
 * The constructor stores every view as given, and getRoot returns the outer RelativeLayout.
 */
package ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the search form layout.
 */
public final class SearchFormBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextInputEditText queryInput;

    @NonNull
    public final TextInputLayout queryLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final TextInputEditText locationInput;

    @NonNull
    public final TextInputLayout locationLayout;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * Shares the RelativeLayout type with root, so only argument position distinguishes them.
     */
    @NonNull
    public final RelativeLayout filtersRoot;

    /**
     * minPriceInput and maxPriceInput are separate fields; nothing here checks how their values
     * relate.
     */
    @NonNull
    public final TextInputEditText minPriceInput;

    @NonNull
    public final TextInputLayout minPriceLayout;

    @NonNull
    public final TextInputEditText maxPriceInput;

    @NonNull
    public final TextInputLayout maxPriceLayout;

    /**
     * Four TextInputEditText/TextInputLayout pairs and two RelativeLayouts share types, so a
     * swapped argument still compiles; the order must follow the field list exactly.
     */
    public SearchFormBinding(@NonNull RelativeLayout rootView,
            @NonNull TextInputEditText queryInput,
            @NonNull TextInputLayout queryLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull TextInputEditText locationInput,
            @NonNull TextInputLayout locationLayout,
            @NonNull AppCompatButton submitButton,
            @NonNull RelativeLayout filtersRoot,
            @NonNull TextInputEditText minPriceInput,
            @NonNull TextInputLayout minPriceLayout,
            @NonNull TextInputEditText maxPriceInput,
            @NonNull TextInputLayout maxPriceLayout) {
        this.root = rootView;
        this.queryInput = queryInput;
        this.queryLayout = queryLayout;
        this.titleText = titleText;
        this.locationInput = locationInput;
        this.locationLayout = locationLayout;
        this.submitButton = submitButton;
        this.filtersRoot = filtersRoot;
        this.minPriceInput = minPriceInput;
        this.minPriceLayout = minPriceLayout;
        this.maxPriceInput = maxPriceInput;
        this.maxPriceLayout = maxPriceLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the outer layout, not filtersRoot, which is nested inside it.
        return root;
    }

}

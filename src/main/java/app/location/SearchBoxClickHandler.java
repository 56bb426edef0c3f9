/*
 * Handles clicks on the place search box through the fragment binding, either clearing its text or
 * opening it for typing, as chosen by the constructor's type.
 */
package app.location;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import com.synolin.consumer.address.databinding.FragmentLocationBinding;
import app.common.ViewExtensionsKt;

// type 0 clears the place search box; any other type focuses it and shows the keyboard.
public final class SearchBoxClickHandler implements View.OnClickListener {
    public final int type;
    /**
     * Must stay valid while this listener is attached, since each click reads placeSearchEditText
     * from it.
     */
    public final FragmentLocationBinding binding;

    public SearchBoxClickHandler(FragmentLocationBinding listWithFabBinding, int i) {
        this.type = i;
        this.binding = listWithFabBinding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            FragmentLocationBinding listWithFabBinding = this.binding;
            listWithFabBinding.placeSearchEditText.setText("");
            return;
        }
        FragmentLocationBinding listWithFabBinding2 = this.binding;
        // Focus comes first so the keyboard opens for this box rather than for whichever view held
        // focus.
        listWithFabBinding2.placeSearchEditText.requestFocus();
        TextInputEditText textInputEditText = listWithFabBinding2.placeSearchEditText;
        ViewExtensionsKt.showKeyboard(textInputEditText);
    }
}

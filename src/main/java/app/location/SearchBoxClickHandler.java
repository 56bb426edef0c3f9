package app.location;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import ui.binding2.ListWithFabBinding;
import app.common.ViewExtensionsKt;

// type 0 clears the place search box; any other type focuses it and shows the keyboard.
public final class SearchBoxClickHandler implements View.OnClickListener {
    public final int type;
    public final ListWithFabBinding binding;

    public SearchBoxClickHandler(ListWithFabBinding listWithFabBinding, int i) {
        this.type = i;
        this.binding = listWithFabBinding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ListWithFabBinding listWithFabBinding = this.binding;
            // Clearing the text keeps focus and the keyboard unchanged.
            listWithFabBinding.searchInput.setText("");
            return;
        }
        ListWithFabBinding listWithFabBinding2 = this.binding;
        // Focus is requested before the keyboard is shown, so the keyboard opens for this box.
        listWithFabBinding2.searchInput.requestFocus();
        TextInputEditText textInputEditText = listWithFabBinding2.searchInput;
        ViewExtensionsKt.showKeyboard(textInputEditText);
    }
}

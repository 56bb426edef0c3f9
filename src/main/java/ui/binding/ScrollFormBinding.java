/*
 * Binds a form whose root is a ScrollView, holding a button, a Material text input, a text label
 * and an image button. The constructor only stores the views it is given, and getRoot returns the
 * ScrollView, so the whole form scrolls as one when attached.
 */
package ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final AppCompatButton button;

    /**
     * A Material TextInputEditText, unlike the AppCompatEditText used by the radio form bindings.
     */
    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final AppCompatImageButton iconButton;

    /**
     * Parameters follow field order, root first, each stored without null checks.
     */
    public ScrollFormBinding(@NonNull ScrollView scrollRoot, @NonNull AppCompatButton button,
                             @NonNull TextInputEditText input, @NonNull AppCompatTextView label,
                             @NonNull AppCompatImageButton iconButton) {
        this.scrollRoot = scrollRoot;
        this.button = button;
        this.input = input;
        this.label = label;
        this.iconButton = iconButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollRoot;
    }
}

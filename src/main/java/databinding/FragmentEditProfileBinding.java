/*
 * Binds the profile edit form: a ConstraintLayout root with e-mail, first name and last name
 * fields, each inside its TextInputLayout, and a save button. inflate creates
 * fragment_edit_profile, optionally adds it to parent and calls bind. bind casts the root and lets
 * the private constructor find every child by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.synolin.consumer.R;

/** Binds res/layout/fragment_edit_profile.xml: e-mail, first and last name, and Save. */
public final class FragmentEditProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextInputEditText emailEditText;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText firstNameEditText;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final TextInputEditText lastNameEditText;
    @NonNull
    public final TextInputLayout lastNameLayout;
    /**
     * Not looked up by id. The constructor sets it to the root itself, so this field and getRoot
     * return the same view.
     */
    @NonNull
    public final ConstraintLayout parentLayout;
    @NonNull
    public final AppCompatButton saveButton;

    /**
     * Each findViewById result is stored as returned, without a null check. An edit text and its
     * TextInputLayout are separate lookups, so both ids must exist under rootView for both fields
     * to be filled.
     */
    private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        emailEditText = rootView.findViewById(R.id.emailEditText);
        emailLayout = rootView.findViewById(R.id.emailLayout);
        firstNameEditText = rootView.findViewById(R.id.firstNameEditText);
        firstNameLayout = rootView.findViewById(R.id.firstNameLayout);
        lastNameEditText = rootView.findViewById(R.id.lastNameEditText);
        lastNameLayout = rootView.findViewById(R.id.lastNameLayout);
        parentLayout = rootView;
        saveButton = rootView.findViewById(R.id.saveButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
        // A true attachToParent needs a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEditProfileBinding bind(@NonNull View rootView) {
        return new FragmentEditProfileBinding((ConstraintLayout) rootView);
    }
}

package app.ui.screens;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout holding four text views.
 */
public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView fourthText;

    /**
     * All four texts share a type, so only argument order decides firstText through fourthText:
     * binding_receiverName, binding_streetAddress, binding_flatHNo, binding_city.
     */
    public FourTextBinding(@NonNull final ConstraintLayout view, @NonNull final AppCompatTextView binding_receiverName, @NonNull final AppCompatTextView binding_streetAddress, @NonNull final AppCompatTextView binding_flatHNo, @NonNull final AppCompatTextView binding_city)
    {
        this.rootLayout = view;
        this.firstText = binding_receiverName;
        this.secondText = binding_streetAddress;
        this.thirdText = binding_flatHNo;
        this.fourthText = binding_city;
    }

    @Override
    @NonNull
    public final View getRoot()
    {
        return this.rootLayout;
    }
}

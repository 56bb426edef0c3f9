/*
 * Reacts to focus changes, using the type fixed at construction to decide how to read the two
 * targets. For type 0, gaining focus shows the close icon and restores the fragment's predictions
 * list from the view model's last prediction resource. Losing focus empties the list, hides the
 * icon and keyboard, and writes the view model's short description back into the box. Other types
 * run the first action on gain and the second on loss.
 */
package app.location;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

import com.synolin.consumer.address.databinding.FragmentLocationBinding;
import app.common.ViewExtensionsKt;
import app.ui.base.Resource;
import com.synolin.consumer.domain.model.address.PlacePrediction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// type 0 handles focus of the place search box; any other type runs the focus gain or focus loss action.
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object firstTarget;
    public final Object secondTarget;

    public FocusChangeHandler(int i, Object obj, Object obj2) {
        this.type = i;
        this.firstTarget = obj;
        this.secondTarget = obj2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.type;
        if (i == 0) {
            LocationPickerFragment locationPickerFragment = (LocationPickerFragment) this.firstTarget;
            FragmentLocationBinding listWithFabBinding = (FragmentLocationBinding) this.secondTarget;
            if (!z) {
                // Passing an empty list clears the shown predictions before the box text is
                // reverted.
                locationPickerFragment.showPredictions(new ArrayList<>());
            }
            AppCompatImageView appCompatImageView = listWithFabBinding.closeImageView;
            ViewExtensionsKt.setVisibleIf(appCompatImageView, z);
            if (!z) {
                TextInputEditText textInputEditText = listWithFabBinding.placeSearchEditText;
                ViewExtensionsKt.hideKeyboard(textInputEditText);
                // Overwrites any half-typed query with the view model's stored description.
                listWithFabBinding.placeSearchEditText.setText(locationPickerFragment.getViewModel().getShortDescription());
                return;
            }
            Resource<List<PlacePrediction>> predictions = locationPickerFragment.getViewModel().getPlacePredictions().getValue();
            // Falls back to an empty list when no resource has been posted yet or it carries no
            // data, so showPredictions is not given null from here.
            locationPickerFragment.showPredictions(predictions != null && predictions.getData() != null ? predictions.getData() : new ArrayList<>());
            return;
        }
        Function0<Unit> action = (Function0<Unit>) this.firstTarget;
        Function0<Unit> action2 = (Function0<Unit>) this.secondTarget;
        if (z) {
            action.invoke();
        } else {
            action2.invoke();
        }
    }
}

/*
 * On every navigation destination change, shows the help button only on the start destination. The
 * language button is shown only there and only when a config flag enables it.
 */
package app.main;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.synolin.consumer.MainActivity;
import com.synolin.consumer.R;

import app.common.ViewExtensionsKt;
import databinding.MainBinding;
import kotlin.jvm.internal.Intrinsics;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;
    public NavDestinationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(controller, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Computed once and used for both buttons, so they agree on which screen counts as the
        // start.
        boolean isStartDestination = destination.getId() == R.id.startFragment;
        MainBinding binding = mainActivity.binding;
        // Throws an uninitialized-property exception if the listener fires before the activity's
        // binding is set; no view is touched in that case.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatButton appCompatButton = binding.helpButton;
        Intrinsics.checkNotNullExpressionValue(appCompatButton, "binding.helpButton");
        ViewExtensionsKt.setVisibleIf(appCompatButton, isStartDestination);
        MainBinding currentBinding = mainActivity.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatButton appCompatButton2 = currentBinding.languageButton;
        Intrinsics.checkNotNullExpressionValue(appCompatButton2, "binding.languageButton");
        // Boolean.parseBoolean is true only for the case-insensitive text true, so a null or other
        // value hides the button. For example, TRUE on the start screen shows it, but 1 does not.
        ViewExtensionsKt.setVisibleIf(appCompatButton2, Boolean.parseBoolean(mainActivity.getMainViewModel().getConfig().getRawString("change_language_enabled")) && isStartDestination);
    }
}

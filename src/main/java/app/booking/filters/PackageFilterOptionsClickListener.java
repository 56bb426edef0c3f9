/*
 * Handles the two buttons of the filter-options screen, choosing by the int given at construction:
 * 0 leaves through the fragment's own onNavigateUp, and any other value runs forEachOption with
 * ClearAppliedOptionAction.INSTANCE for this screen's filter key and then navigates up.
 */
package app.booking.filters;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.ui.base.BaseBindingFragment;

import com.synolin.consumer.booking.filters.PackageFilterOptionsFragment;

public final class PackageFilterOptionsClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PackageFilterOptionsFragment f$0;

    /**
     * One class serves both buttons, so the int passed here decides which branch every click on
     * this instance takes.
     */
    public /* synthetic */ PackageFilterOptionsClickListener(PackageFilterOptionsFragment packageFilterOptionsFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = packageFilterOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                BaseBindingFragment baseBindingFragment = this.f$0;
                int i = PackageFilterOptionsFragment.DEFAULT_INDEX;
                baseBindingFragment.onNavigateUp();
                return;
            default:
                PackageFilterOptionsFragment packageFilterOptionsFragment = this.f$0;
                int i2 = PackageFilterOptionsFragment.DEFAULT_INDEX;
                PackageFiltersViewModel viewModel = packageFilterOptionsFragment.getViewModel();
                // The key comes from the fragment's navigation args, so the call is limited to the
                // filter this screen was opened for.
                String str = packageFilterOptionsFragment.getArgs().getFilterKey();
                viewModel.forEachOption(str, ClearAppliedOptionAction.INSTANCE);
                // Navigation comes after the view model call, so the options have already been
                // handled before the screen is left.
                FragmentKt.findNavController(packageFilterOptionsFragment).navigateUp();
                return;
        }
    }
}

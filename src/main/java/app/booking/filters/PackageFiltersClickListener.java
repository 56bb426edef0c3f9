/*
 * Handles two buttons of the package-filters screen, choosing by the int given at construction: 0
 * leaves through the fragment's onNavigateUp, and any other value applies SelectAllOptionsAction
 * to every option list, refreshes the filter values and navigates up.
 */
package app.booking.filters;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.ui.base.BaseBindingFragment;

import com.synolin.consumer.booking.filters.PackageFiltersFragment;

public final class PackageFiltersClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PackageFiltersFragment f$0;

    /**
     * The int is fixed for the life of the instance and picks the branch on each click; only 0 is
     * special, and every other value takes the select-all path.
     */
    public /* synthetic */ PackageFiltersClickListener(PackageFiltersFragment packageFiltersFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = packageFiltersFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                BaseBindingFragment baseBindingFragment = this.f$0;
                int i = PackageFiltersFragment.DEFAULT_INDEX;
                baseBindingFragment.onNavigateUp();
                return;
            default:
                PackageFiltersFragment packageFiltersFragment = this.f$0;
                int i2 = PackageFiltersFragment.DEFAULT_INDEX;
                PackageFiltersViewModel viewModel = packageFiltersFragment.getViewModel();
                SelectAllOptionsAction selectAllOptionsAction = SelectAllOptionsAction.INSTANCE;
                viewModel.forEachOptionList(new ForEachFilterOption(selectAllOptionsAction));
                // refreshFilterValues runs only after every option list has been walked, so it
                // sees the updated selections, and navigation comes last.
                viewModel.refreshFilterValues();
                FragmentKt.findNavController(packageFiltersFragment).navigateUp();
                return;
        }
    }
}

/*
 * Turns taps on the home screen into fragment actions, with the action code fixed when the
 * listener is built. Code 0 opens the filters. Code 1 clears every filter option selection and
 * then refreshes the filter values, logging an event first only when filters were active. Any
 * other code logs a location event and opens a location screen, choosing between two navigator
 * routes by asking the config manager whether HMS is available. All work goes through the stored
 * HomeFragment and its tracker, view model, config manager and navigator.
 */
package app.bookings.unrated;

import android.view.View;

import app.booking.filters.ClearOptionSelectionAction;
import app.booking.filters.ForEachFilterOption;
import app.booking.filters.PackageFiltersViewModel;
import app.core.HmsAvailability;
import app.ui.base.BaseBindingFragment;

import com.synolin.consumer.booking.home.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * 0 and 1 have their own branches; every other value, including negatives, takes the location
     * branch.
     */
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int action) {
        this.action = action;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    HomeFragment homeFragment = this.fragment;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                    homeFragment.openFilters();
                    return;
                }
            case 1:
                {
                    HomeFragment homeFragment = this.fragment;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                    // The event is logged only when filters are active at tap time, and the check
                    // runs before clearing, since clearing would change what hasActiveFilters
                    // sees.
                    if (homeFragment.hasActiveFilters()) {
                        homeFragment.getTracker().trackEvent("Filter_empty_clear", null);
                    }
                    PackageFiltersViewModel viewModel = homeFragment.getBookingViewModel();
                    // getClass() throws NullPointerException if the view model is null, so no
                    // option is touched in that case.
                    viewModel.getClass();
                    ClearOptionSelectionAction clearOptionSelectionAction = ClearOptionSelectionAction.INSTANCE;
                    // Applies the clear action to every option list; refreshFilterValues runs only
                    // after all lists have been cleared.
                    viewModel.forEachOptionList(new ForEachFilterOption(clearOptionSelectionAction));
                    viewModel.refreshFilterValues();
                    return;
                }
            default:
                {
                    BaseBindingFragment baseBindingFragment = this.fragment;
                    int defaultValue = HomeFragment.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(baseBindingFragment, "this$0");
                    baseBindingFragment.getTracker().trackEvent("Booking_main_location", null);
                    // The config manager is cast to HmsAvailability; a manager that is not one
                    // throws ClassCastException before either route is chosen.
                    if (((HmsAvailability) baseBindingFragment.getConfigManager()).isHmsAvailable()) {
                        baseBindingFragment.getNavigator().openHmsLocation(null);
                        return;
                    } else {
                        baseBindingFragment.getNavigator().openGmsLocation(null);
                        return;
                    }
                }
        }
    }
}

/*
 * Handles two button clicks on the location picker fragment, picked by type. Type 0 logs a compass
 * event and asks for location permission. Any other type fills in the view model's current
 * location with the search box text, the session token and the pending index. It then either
 * copies the coordinates into the address being added and hands that to the map behaviours, or
 * publishes the location to the session state's location details.
 */
package app.location;

import android.view.View;

import com.synolin.consumer.address.model.AddressDetails;
import com.synolin.consumer.domain.model.address.LocationDetails;

import app.ui.base.BaseViewModel;
import app.core.UserManager;

// type 0 handles the map compass button; any other type confirms the picked location.
public final class FragmentClickHandler implements View.OnClickListener {
    public final int type;
    public final LocationPickerFragment fragment;

    public FragmentClickHandler(LocationPickerFragment locationPickerFragment, int i) {
        this.type = i;
        this.fragment = locationPickerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            LocationPickerFragment locationPickerFragment = this.fragment;
            locationPickerFragment.getTracker().trackEvent("map_compass", null);
            locationPickerFragment.requestLocationPermission();
            return;
        }
        LocationPickerFragment locationPickerFragment2 = this.fragment;
        LocationDetails locationDetails = locationPickerFragment2.getViewModel().getCurrentLocation();
        // With no current location the click does nothing, including tracking.
        if (locationDetails != null) {
            locationDetails.setLocationName(String.valueOf(locationPickerFragment2.requireBinding().placeSearchEditText.getText()));
            locationDetails.setLocationDetailedName(locationPickerFragment2.getViewModel().getSessionToken());
            locationDetails.setAddressId(locationPickerFragment2.getViewModel().getPendingIndex());
            AddressDetails addressDetails = locationPickerFragment2.addressDetails;
            // Coordinates are copied as strings, so a latitude of 52.5 becomes "52.5". Any other
            // case, including null address details, updates the shared session location instead.
            if (addressDetails != null && addressDetails.isUserAddingAddress()) {
                if (addressDetails != null) {
                    addressDetails.setLatitude(String.valueOf(locationDetails.getLatitude()));
                    addressDetails.setLongitude(String.valueOf(locationDetails.getLongitude()));
                    locationPickerFragment2.getMapBehaviors().onAddressDetails(addressDetails);
                }
            } else {
                BaseViewModel viewModel = locationPickerFragment2.getViewModel();
                UserManager sessionState = viewModel.getSessionState();
                sessionState.locationDetails.setValue(locationDetails);
            }
            AddressDetails addressDetails3 = locationPickerFragment2.addressDetails;
            // The tap is tracked with the location name unless the address details carry an
            // address id. Null details count as having no id, so they are tracked.
            if (!(addressDetails3 != null && addressDetails3.getHasAddressId())) {
                locationPickerFragment2.getTracker().trackButtonTap(locationDetails.getLocationName());
            }
        }
    }
}

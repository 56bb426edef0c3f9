/*
 * Lets the user pick an address location on a Google map inside the shared LocationPickerFragment.
 * onViewCreated registers itself as mapBehaviors, seeds addressDetails from the navigation
 * arguments, embeds a SupportMapFragment and waits for onMapReady. onMapReady wires the tap,
 * camera-move and camera-idle listeners, stores the map and then calls restoreLocation. Location
 * results move the camera and record skipNextLocationUpdate. Errors either start a settings
 * resolution or fall back to useCurrentLocation with a snackbar, and onAddressDetails moves on to
 * the address details screen.
 */
package com.synolin.consumer.address.location

import android.content.IntentSender
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.synolin.consumer.R
import com.synolin.consumer.address.model.AddressDetails
import com.synolin.consumer.domain.model.address.LocationDetails
import app.location.ActionGmsLocationFragmentToAddressDetailsFragment
import app.location.LocationCallback2 as LocationCallback
import app.location.GmsLocationFragmentArgs as LocationFragmentArgs
import app.location.LocationPickerFragment
import timber.log.Timber
import app.common.hideKeyboard

internal class GmsLocationFragment : LocationPickerFragment(), OnMapReadyCallback, LocationCallback {

    /**
     * navArgs reads the fragment arguments lazily on first access and throws if the arguments
     * bundle is missing.
     */
    private val args by navArgs<LocationFragmentArgs>()

    /**
     * This stays null until onMapReady, and onLocationResult drops results while it is null.
     */
    private var googleMap: GoogleMap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values are handed to the base class before the map exists.
        mapBehaviors = this
        addressDetails = args.addressDetails

        // A new SupportMapFragment is created on every view creation, and replace swaps out
        // whatever is already in mapFrameLayout.
        val mapFragment = SupportMapFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.mapFrameLayout, mapFragment)
            .commit()

        // The map SDK calls onMapReady on the main thread once the map can be used.
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(nullableMap: GoogleMap) {
        // Because apply returns the map itself, googleMap is assigned only after all listeners are
        // set.
        googleMap = nullableMap.apply {
            uiSettings.isMapToolbarEnabled = false

            setOnMapClickListener {
                // The tapped coordinates go straight to the base class unchanged.
                onMapTapped(LocationDetails(it.latitude, it.longitude))
            }

            setOnCameraMoveListener {
                // Any camera movement, such as a drag, closes the keyboard over the search field.
                requireBinding().placeSearchEditText.hideKeyboard()
            }

            setOnCameraIdleListener {
                // The camera centre at rest becomes the selected location. For example, settling
                // at 25.2, 55.3 passes LocationDetails(25.2, 55.3).
                updateSelectedLocation(LocationDetails(cameraPosition.target.latitude, cameraPosition.target.longitude))
            }
        }

        // This is called last, after the map is stored and its listeners are in place.
        restoreLocation()
    }

    override fun onLocationResult(location: LocationDetails, isUserAction: Boolean) {
        val map = googleMap ?: return
        val latLng = LatLng(location.latitude, location.longitude)
        // newLatLng keeps the current zoom, and moveCamera jumps to the point without animation.
        val cameraUpdate = CameraUpdateFactory.newLatLng(latLng)

        map.moveCamera(cameraUpdate)

        // The user-action flag is stored for the base class after the camera has been moved.
        skipNextLocationUpdate = isUserAction
    }

    override fun onError(exception: Exception) {
        // Starting the resolution from the activity means its result is delivered to the
        // activity's onActivityResult, not to this fragment's.
        if (exception is ResolvableApiException) {
            try {
                // 12 is the request code of the location settings resolution
                exception.startResolutionForResult(requireActivity(), 12)
            } catch (e: IntentSender.SendIntentException) {
                // A new ThreadLocal has no tag set, so this logging does not run
                val explicitTag = ThreadLocal<String>()
                val tag = explicitTag.get()
                if (tag != null) {
                    explicitTag.remove()
                }
                if (tag != null) {
                    Timber.tag(tag)
                    Timber.e(exception, "n/a")
                }
                // If the system dialog cannot be launched, the code falls back in the same way as
                // the non-resolvable branch.
                Timber.e(e, "Location settings resolution could not be started")
                showSnackbarRes(R.string.error_api_general)
                useCurrentLocation()
            }
        } else {
            // A new ThreadLocal has no tag set, so this logging does not run
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(exception, "n/a")
            }

            // Any other failure shows a generic error and falls back to the current location.
            showSnackbarRes(R.string.error_api_general)
            useCurrentLocation()
        }
    }

    override fun onAddressDetails(addressDetails: AddressDetails) {
        navigator.navigate(ActionGmsLocationFragmentToAddressDetailsFragment(addressDetails, null), null)
    }
}

/*
 * Lets the user pick an address location on a Huawei map inside the shared LocationPickerFragment,
 * mirroring the Google-based screen. onViewCreated registers itself as mapBehaviors, seeds
 * addressDetails from the same GmsLocationFragmentArgs class, embeds an HMS SupportMapFragment and
 * waits for onMapReady. There the listeners are wired, the map is stored and restoreLocation is
 * called. Location results animate the camera to a fixed zoom of 17. Errors either start a
 * settings resolution or fall back to useCurrentLocation with a snackbar, and onAddressDetails
 * navigates to the address details screen.
 */
package com.synolin.consumer.address.location

import android.content.IntentSender
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.huawei.hms.common.ResolvableApiException
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.LatLng
import com.synolin.consumer.R
import com.synolin.consumer.address.model.AddressDetails
import com.synolin.consumer.domain.model.address.LocationDetails
import app.location.ActionHmsLocationFragmentToAddressDetailsFragment
import app.location.LocationCallback2 as LocationCallback
import app.location.GmsLocationFragmentArgs as LocationFragmentArgs
import app.location.LocationPickerFragment
import timber.log.Timber
import app.common.hideKeyboard

internal class HmsLocationFragment : LocationPickerFragment(), OnMapReadyCallback, LocationCallback {

    /**
     * navArgs reads the fragment arguments lazily on first access and throws if the arguments
     * bundle is missing.
     */
    private val args by navArgs<LocationFragmentArgs>()

    /**
     * This stays null until onMapReady delivers a non-null map, and onLocationResult drops results
     * while it is null.
     */
    private var huaweiMap: HuaweiMap? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values are handed to the base class before the map exists.
        mapBehaviors = this
        addressDetails = args.addressDetails

        // A new map fragment is created on every view creation, and replace swaps out whatever is
        // already in mapFrameLayout.
        val mapFragment = SupportMapFragment.newInstance()

        childFragmentManager.beginTransaction()
            .replace(R.id.mapFrameLayout, mapFragment)
            .commit()

        // The map SDK calls onMapReady once the map can be used.
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(nullableMap: HuaweiMap?) {
        // If the SDK passes null, no listeners are set and huaweiMap stays null, but
        // restoreLocation below still runs.
        huaweiMap = nullableMap?.apply {
            // The safe call skips this setting when uiSettings is null.
            uiSettings?.isMapToolbarEnabled = false

            setOnMapClickListener {
                // The tapped coordinates go straight to the base class unchanged.
                onMapTapped(LocationDetails(it.latitude, it.longitude))
            }

            setOnCameraMoveListener {
                // Any camera movement closes the keyboard over the search field.
                requireBinding().placeSearchEditText.hideKeyboard()
            }

            setOnCameraIdleListener {
                // The camera centre at rest becomes the selected location. For example, settling
                // at 25.2, 55.3 passes LocationDetails(25.2, 55.3).
                updateSelectedLocation(LocationDetails(cameraPosition.target.latitude, cameraPosition.target.longitude))
            }
        }

        // This is called after the map is stored, or after it was left null.
        restoreLocation()
    }

    override fun onLocationResult(location: LocationDetails, isUserAction: Boolean) {
        val map = huaweiMap ?: return
        // Unlike newLatLng, this also resets the zoom to 17 on every result, whatever the user had
        // zoomed to.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
            LatLng(location.latitude, location.longitude),
            17f
        )

        // animateCamera moves smoothly, so the camera-idle listener fires once the animation ends.
        map.animateCamera(cameraUpdate)

        // The user-action flag is stored for the base class after the camera move has started.
        skipNextLocationUpdate = isUserAction
    }

    override fun onError(exception: Exception) {
        // Starting the resolution from the activity means its result is delivered to the
        // activity's onActivityResult, not to this fragment's.
        if (exception is ResolvableApiException) {
            try {
                // 12 is the request code of the location settings resolution
                exception.startResolutionForResult(activity, 12)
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
        navigator.navigate(ActionHmsLocationFragmentToAddressDetailsFragment(addressDetails, null), null)
    }
}

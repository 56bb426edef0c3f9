/*
 * Exercises the location picker on a fresh AppHost per test, with place names supplied by
 * TestGeocoder as a Robolectric shadow. huaweiDeviceAt marks the device through host.huaweiDevice
 * and feeds the platform LocationManager a GPS fix, after which the HMS picker opens on it.
 * Without that setup, the GMS picker opens instead. Tests read the picker's search box, its view
 * model's current location and prediction adapter, and the location that UserManager stores once
 * the pick is confirmed.
 */
package com.synolin.consumer

import android.location.Location
import android.location.LocationManager
import app.location.LocationPickerFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.booking.home.HomeFragment
import com.synolin.consumer.domain.model.address.PlacePrediction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Picking a location on the map, Huawei's picker on a device with HMS Core: the device's fix, a
 * searched place, recent searches. Places come from [TestGeocoder].
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestGeocoder::class])
class LocationTest {
    private lateinit var host: AppHost
    private lateinit var activity: MainActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    /** A Huawei device with a GPS fix at the given point. */
    private fun huaweiDeviceAt(lat: Double, lon: Double) {
        host.huaweiDevice()
        val locationManager = app.getSystemService(LocationManager::class.java)
        // GPS is enabled before the fix is simulated, and the fix carries the current time, as a
        // live reading would.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
    }

    private fun picker() = host.screen<LocationPickerFragment>(activity)

    @Test
    fun withoutAnAddressTheDevicesFixIsPickedAndTheVerticalsShow() {
        // No address is added, so the picker opens after the splash instead of home.
        huaweiDeviceAt(25.0810, 55.1410)
        host.signIn("00971501234801")
        activity = host.launch()
        assertEquals(R.id.hmsLocationFragment, host.screenAfterSplash(activity))
        // The map centres on the fix, and the search box names the place there.
        assertTrue(host.await { picker().requireBinding().placeSearchEditText.text.toString() == "Dubai Marina" })

        picker().requireBinding().continueButton.performClick()

        assertTrue(host.awaitScreen(activity, R.id.verticalsFragment))
        val picked = host.koin.get<app.core.UserManager>().getLocationDetails()
        // The stored latitude must match the simulated fix to within 1e-6.
        assertEquals(25.0810, picked.latitude, 1e-6)
    }

    @Test
    fun withoutHmsTheGooglePickerOpens() {
        // Without the device setup, the GMS picker opens.
        host.signIn("00971501234802")
        activity = host.launch()
        assertEquals(R.id.gmsLocationFragment, host.screenAfterSplash(activity))
    }

    @Test
    fun homeShowsTheSearchedPlaceAndTheNewestPicksAreRecent() {
        huaweiDeviceAt(25.0810, 55.1410)
        host.signIn("00971501234803")
        host.addAddress()
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("show_verticals" to "false"))
        activity = host.launch()
        assertEquals(R.id.homeFragment, host.screenAfterSplash(activity))

        // Three places are searched and picked in turn; the last pick is what home shows and what
        // heads the recent list.
        for (query in listOf("Jumeirah", "Gate", "Marina")) {
            host.screen<HomeFragment>(activity).requireBinding().addressClickableView.performClick()
            assertTrue(host.awaitScreen(activity, R.id.hmsLocationFragment))
            val binding = picker().requireBinding()
            // The picker has placed the map and named the spot before the customer types.
            assertTrue(host.await { picker().viewModel.currentLocation != null && binding.placeSearchEditText.text!!.isNotEmpty() })
            binding.placeSearchEditText.setText(query)
            // Predictions are awaited both in the adapter and on screen; idling then lets the list
            // lay out, so position 0 has a view holder.
            assertTrue(host.await { picker().placePredictionsAdapter.itemCount > 0 && binding.placePredictionsRecyclerView.isShown })
            host.idle()
            // Comparing with the location read before the tap shows that picking the prediction
            // moved the picker.
            val before = picker().viewModel.currentLocation
            binding.placePredictionsRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertTrue(host.await { picker().viewModel.currentLocation != before })
            binding.continueButton.performClick()
            assertTrue(host.awaitScreen(activity, R.id.homeFragment))
        }
        // The failure message is the address text actually shown.
        assertTrue(host.screen<HomeFragment>(activity).requireBinding().enhancedAddressTextView.text.toString(),
            host.screen<HomeFragment>(activity).requireBinding().enhancedAddressTextView.text.startsWith("Dubai Marina"))

        // An empty search box lists the recent picks: the newest two, as location_recent_searches_count says.
        host.screen<HomeFragment>(activity).requireBinding().addressClickableView.performClick()
        assertTrue(host.awaitScreen(activity, R.id.hmsLocationFragment))
        assertTrue(host.await { picker().requireBinding().placeSearchEditText.text.toString() == "Dubai Marina" })
        // The close icon empties the search box that held the last pick's name; the adapter's
        // items are then cast to PlacePrediction to read their titles.
        picker().requireBinding().closeImageView.performClick()
        assertEquals(listOf("Dubai Marina", "Marina Gate"), picker().placePredictionsAdapter.items.map { (it as PlacePrediction).title })
    }
}

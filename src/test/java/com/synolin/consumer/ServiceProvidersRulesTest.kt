package com.synolin.consumer

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.synolin.consumer.booking.databinding.ViewServiceProvidersModalBinding
import com.synolin.consumer.booking.sp.ServiceProvidersView
import com.synolin.consumer.domain.model.booking.ServiceProviderData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The schedule screens' providers: the order they list in and how many a customer may ask for. */
@RunWith(RobolectricTestRunner::class)
class ServiceProvidersRulesTest {
    private lateinit var host: AppHost

    @Before
    fun startHost() {
        host = AppHost()
    }

    @After
    fun stopHost() = host.stop()

    @Test
    fun anyComesFirstThenFavouritesAndTheCountStopsAtTheConfigsMaximum() {
        host.signIn("00971501235101")
        host.addAddress()
        host.koin.get<FirebaseRemoteConfig>().setDefaultsAsync(mapOf("booking_sp_max_number" to "2"))
        val activity = host.launch()
        host.screenAfterSplash(activity)
        // As a schedule screen holds it, with its view model from the app's Koin modules.
        val view = ServiceProvidersView(activity, Robolectric.buildAttributeSet().build())
        (activity.window.decorView as ViewGroup).addView(view)

        // The customer's recent providers, as POST customer/recent_sps/query returns them.
        view.setServiceProvidersList(listOf(
            ServiceProviderData(1, "Ann"), ServiceProviderData(2, "Bea", isFavorite = true),
            ServiceProviderData(3, "Cy"), ServiceProviderData(4, "Dee", isFavorite = true)))
        host.idle()

        assertEquals(listOf("Any", "Bea", "Dee", "Ann", "Cy"), view.serviceProvidersAdapter.serviceProviders.map { it.name })
        assertEquals(5, view.binding.spRecyclerView.adapter!!.itemCount)
        assertEquals("1 provider", view.binding.subtitleText.text.toString())

        // The counter's sheet: one more reaches the maximum, and adding stops there.
        view.binding.spChangeButton.performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val counter = ViewServiceProvidersModalBinding.bind(sheet.findViewById<View>(R.id.spConfirmButton)!!.parent as ViewGroup)
        assertEquals("Up to 2 providers", counter.spMaxTextView.text.toString())
        counter.spAddButton.performClick()
        assertFalse(counter.spAddButton.isEnabled)
        assertTrue(counter.spRemoveButton.isEnabled)
        counter.spConfirmButton.performClick()
        host.idle()

        assertEquals(2, view.serviceProvidersNumberLiveData.value)
        assertEquals("2 providers", view.binding.subtitleText.text.toString())
        // Asked for more than the maximum, the count stays at it.
        view.setServiceProvidersNumber(5)
        assertEquals(2, view.serviceProvidersNumberLiveData.value)
    }
}

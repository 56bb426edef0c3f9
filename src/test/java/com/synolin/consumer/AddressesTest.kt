package com.synolin.consumer

import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.connectivity.DeepLinkRouter
import app.core.UserManager
import app.location.LocationPickerFragment
import app.repo.holders.AddressRepositoryHolder
import com.synolin.consumer.address.details.AddressDetailsFragment
import com.synolin.consumer.address.list.AddressesFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The saved addresses: the list, adding, editing and deleting, from the app's start on a Huawei device. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TestGeocoder::class])
class AddressesTest {
    private lateinit var host: AppHost
    /**
     * Set by openAddresses or by the deep-link test; list(), rows(), continueOnPicker and form()
     * all read the screen from it, so they may run only after it is set.
     */
    private lateinit var activity: MainActivity

    @Before
    fun startHost() {
        host = AppHost()
        // Set before launch, so the app starts with the HMS package present and location granted;
        // the tests then expect the picker to be hmsLocationFragment.
        host.huaweiDevice()
    }

    @After
    fun stopHost() = host.stop()

    /** Signed in with an address, the app started, and the profile's Addresses row pressed. */
    private fun openAddresses(phone: String) {
        host.signIn(phone)
        host.addAddress()
        activity = host.launch()
        // With no config override, a signed-in customer with an address lands on the verticals
        // screen after the splash.
        assertEquals(R.id.verticalsFragment, host.screenAfterSplash(activity))
        activity.navigationHelper.openAddresses()
        assertTrue(host.awaitScreen(activity, R.id.addressFragment))
        // The list's adapter is made with the screen's view, so wait for that first.
        assertTrue(host.await { list().view != null && (rows().adapter?.itemCount ?: 0) > 0 }.also { host.idle() })
    }

    /**
     * The home tab's current screen cast to AddressesFragment; the cast fails if another screen is
     * showing.
     */
    private fun list() = host.screen<AddressesFragment>(activity)
    private fun rows() = list().requireBinding().addressesRecyclerView
    /**
     * Reads through the app's own repository, so the result is what the server holds; the double
     * bang fails the test if no data comes back.
     */
    private fun serverAddresses() = runBlocking { host.koin.get<AddressRepositoryHolder>().repository.getAddresses().data!! }

    /** The picker opened, placed on the address, then Continue: the address form. */
    private fun continueOnPicker() {
        assertTrue(host.awaitScreen(activity, R.id.hmsLocationFragment))
        val picker = host.screen<LocationPickerFragment>(activity)
        // Continue is pressed only once the picker's view model holds a location; pressing it
        // earlier would not reach the form.
        assertTrue(host.await { picker.viewModel.currentLocation != null })
        picker.requireBinding().continueButton.performClick()
        assertTrue(host.awaitScreen(activity, R.id.addressDetailsFragment))
    }

    private fun form() = host.screen<AddressDetailsFragment>(activity).requireBinding()

    @Test
    fun theListShowsTheServersAddressesAndRefreshes() {
        openAddresses("00971501234901")
        // Row 0 is the single address openAddresses added, with addAddress's default street.
        assertEquals("Beach Rd", (rows().findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.widget.TextView>(R.id.addressNameTextView)).text.toString())

        runBlocking {
            // This second address is created on the server directly, so the list still shows one
            // row until it is refreshed.
            host.koin.get<AddressRepositoryHolder>().repository.createAddress(
                com.synolin.consumer.domain.model.address.AddressBody(street = "Palm Way", lat = "25.11", lon = "55.13"))
        }
        pullToRefresh()
        // One address from openAddresses plus Palm Way gives 2 rows.
        assertTrue(host.await { list().addressesAdapter.itemCount == 2 })
    }

    @Test
    fun anAddressIsAddedFromThePickerAndTheForm() {
        openAddresses("00971501234902")
        list().requireBinding().addAddressButton.performClick()
        continueOnPicker()
        form().run {
            streetEditText.setText("Marina Walk")
            buildingEditText.setText("Tower 2")
            // Street and building alone leave Continue disabled, because the unit is still empty.
            assertFalse(continueButton.isEnabled)
            // The unit is required; the additional directions are not, and their keyboard action
            // sends nothing while the form is incomplete.
            additionalInfoEditText.setText("Gate 4")
            additionalInfoEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
            host.idle()
            // Still 1, the address from openAddresses: the keyboard action posted nothing.
            assertEquals(1, serverAddresses().size)
            unitNumberEditText.setText("1204")
            assertTrue(continueButton.isEnabled)
            continueButton.performClick()
        }

        assertTrue(host.await { serverAddresses().size == 2 })
        val added = serverAddresses().last()
        // The additional directions are saved in the address's landmark field.
        assertEquals(listOf("Marina Walk", "Tower 2", "1204", "Gate 4"), listOf(added.street, added.building, added.unit, added.landmark))
        // Saved, the form returns to the list, which shows the new row; nothing is posted twice.
        assertTrue(host.awaitScreen(activity, R.id.addressFragment))
        assertTrue(host.await { list().view != null && list().addressesAdapter.itemCount == 2 })
        // Exactly 2 POSTs: one from host.addAddress in openAddresses and one from the form; a
        // third would mean the form posted twice.
        assertEquals(2, host.server.requests.count { it.method == "POST" && it.path == "/api/address" })
    }

    @Test
    fun anAddressIsEditedFromItsRow() {
        openAddresses("00971501234903")
        // Tapping a row opens the picker for that address rather than the form.
        rows().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        continueOnPicker()
        form().run {
            // The form opens filled with the row's saved street.
            assertEquals("Beach Rd", streetEditText.text.toString())
            buildingEditText.setText("Villa 9")
            unitNumberEditText.setText("1")
            continueButton.performClick()
        }

        // single() holds only if the edit updated the existing address instead of adding one.
        assertTrue(host.await { serverAddresses().single().building == "Villa 9" })
        // The edit is sent as a PUT to the address's own id.
        assertTrue(host.server.requests.any { it.method == "PUT" && it.path == "/api/address/${serverAddresses().single().id}" })
        assertTrue(host.awaitScreen(activity, R.id.addressFragment))
    }

    private fun swipeFirstRowAway() = host.swipeFirstRowAway(rows())

    @Test
    fun aSwipedAddressIsDeletedOnceConfirmed() {
        openAddresses("00971501234904")
        swipeFirstRowAway()

        // confirmDialog presses the positive button and returns the message, so this also checks
        // that the delete warning was the text shown.
        assertEquals(activity.getString(R.string.addresses_delete_info), host.confirmDialog())
        assertTrue(host.await { list().addressesAdapter.itemCount == 0 })
        assertTrue(serverAddresses().isEmpty())
        // The signed-in user's cached addresses are emptied as well as the server's.
        assertTrue(host.koin.get<UserManager>().addresses.isEmpty())
    }

    @Test
    fun deletingAnAddressAlreadyGoneShowsTheServersMessageAndKeepsTheRow() {
        openAddresses("00971501234905")
        swipeFirstRowAway()
        // The visits check has passed and the dialog asks; then the address goes from the server.
        assertTrue(host.await { ShadowDialog.getLatestDialog()?.isShowing == true })
        val id = serverAddresses().single().id!!
        // The address is deleted behind the app's back while the dialog is still open.
        runBlocking { host.koin.get<AddressRepositoryHolder>().repository.deleteAddress(id) }

        host.confirmDialog()
        // The snackbar shows the server's error text, which includes the id.
        assertTrue(host.await { host.snackbar(activity) == "Address $id not found" })
        // After the failed delete the row stays, so the count is still 1.
        assertEquals(1, list().addressesAdapter.itemCount)
    }

    @Test
    fun aPendingEditLinkOpensThePickerOnItsAddress() {
        host.signIn("00971501234906")
        host.addAddress()
        val id = serverAddresses().single().id
        activity = host.launch()
        host.screenAfterSplash(activity)
        // The link is set after the splash and before the list opens, so it is the list screen
        // that consumes it.
        DeepLinkRouter.pendingUri = Uri.parse("https://synolin.example/edit-address/$id")
        activity.navigationHelper.openAddresses()

        assertTrue(host.awaitScreen(activity, R.id.hmsLocationFragment))
        assertEquals(id, host.screen<LocationPickerFragment>(activity).addressDetails!!.addressId)
        // The router clears the link once it has been used, so it cannot open the picker a second
        // time.
        assertTrue(DeepLinkRouter.pendingUri == null)
    }

    /** Drags the list down from its top past the refresh distance and lets go. */
    private fun pullToRefresh() {
        val layout = list().requireBinding().addressesSwipeRefreshLayout
        val start = SystemClock.uptimeMillis()
        // Events are stamped 16 ms apart from one shared down time, so the gesture reads as one
        // continuous drag.
        fun touch(action: Int, y: Float, step: Int) =
            layout.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, layout.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f, 0)
        // 20 moves of 40 px take the touch from y 10 to y 810.
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, 10f + step * 40f, step)
        touch(MotionEvent.ACTION_UP, 810f, 21)
        assertTrue(layout.isRefreshing)
        // SwipeRefreshLayout calls its listener when the spinner's settling animation ends, which
        // runs only as the screen is drawn: the test makes that call.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }
}

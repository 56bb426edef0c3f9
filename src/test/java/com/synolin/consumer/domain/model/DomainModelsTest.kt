/*
 * Checks the domain models at the JSON and Parcel level under Robolectric. A Moshi built with
 * KotlinJsonAdapterFactory parses server-shaped bodies, and roundTrip writes a Parcelable into a
 * Parcel and reads it back, so that equality shows nothing was lost. The last test pins how
 * fromValue and getVisitType turn server strings into enum values.
 */
package com.synolin.consumer.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.synolin.consumer.domain.model.booking.TotalWorkItem
import com.synolin.consumer.domain.model.bookings.HistoryBookingData
import com.synolin.consumer.domain.model.bookings.VisitStatus
import com.synolin.consumer.domain.model.bookings.VisitType
import com.synolin.consumer.domain.model.bookings.details.BookingDetailsData
import com.synolin.consumer.domain.model.bookings.fromValue
import com.synolin.consumer.domain.model.config.LocalizedConfig
import com.synolin.consumer.domain.model.config.SelfServiceCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DomainModelsTest {
    /** MaticApplication starts Koin for each test's application. */
    @After
    fun stopApp() = stopKoin()


    // Built as the app builds its Moshi.
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * T is reified, so both the class loader and the expected class for the two-argument
     * readParcelable come from the type argument.
     */
    private inline fun <reified T : Parcelable> roundTrip(value: T): T? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(value, 0)
            // Rewinds the Parcel; without this, the read would start past the data just written.
            parcel.setDataPosition(0)
            return parcel.readParcelable(T::class.java.classLoader, T::class.java)
        } finally {
            // Runs in finally, so the Parcel goes back to the pool even when writing or reading
            // throws.
            parcel.recycle()
        }
    }

    @Test
    fun serverBodyParsesIntoApiResponseAndBookingDetails() {
        val body = """
            {"status": "success", "message": ["Booking found"], "data": {
              "visit_type": "Package", "payment_type": "card", "flexi_visits_remaining": 2,
              "contract_details": {"total": "100", "service_fee": "15", "id": "C-7"},
              "sp_details": {"service_provider_id": 42, "service_provider_name": "Sara",
                             "is_service_provider_favorite": true},
              "package_days_details": {"occurrences": "8"},
              "package_details": {"duration_weeks_count": "4"},
              "upcoming_package_visits": []
            }}
        """.trimIndent()
        // ApiResponse is generic, so the adapter needs the full type
        // ApiResponse<BookingDetailsData>; the raw class would leave data without its type.
        val type = Types.newParameterizedType(ApiResponse::class.java, BookingDetailsData::class.java)

        val response = moshi.adapter<ApiResponse<BookingDetailsData>>(type).fromJson(body)!!

        assertEquals("success", response.status)
        assertEquals(listOf("Booking found"), response.message)
        val details = response.data!!
        assertEquals(VisitType.PACKAGE, details.visitType)
        assertEquals(2, details.flexiVisitsRemaining)
        assertEquals("C-7", details.contractDetails?.id)
        // The expected value matches service_fee ("15"), not total ("100").
        assertEquals(15.0, details.contractAmount, 0.0)
        assertEquals(42, details.spDetails?.serviceProviderId)
        assertEquals("Sara", details.spDetails?.serviceProviderName)
        assertEquals(true, details.spDetails?.isServiceProviderFavorite)
        // Expected 2, with occurrences "8" and duration_weeks_count "4" in the body.
        assertEquals(2, details.getNumberOfVisitsPerPackage())
    }

    @Test
    fun remoteConfigCategorySurvivesParcelWithItsParcelizeTitles() {
        val json = """
            {"title": {"ar": "الدفع", "en": "Payment"}, "branches": [
              {"title": {"en": "Charged twice"}, "form": "refund", "priority": 0},
              {"title": null, "type": "call"}
            ]}
        """.trimIndent()
        val category = moshi.adapter(SelfServiceCategory::class.java).fromJson(json)!!

        val copy = roundTrip(category)

        // Depends on the model's equals to compare the branches as well as the title.
        assertEquals(category, copy)
        // The first branch has no "ar" key and comes back with arConfig as "", both after parsing
        // and after the Parcel.
        assertEquals(LocalizedConfig(arConfig = "", enConfig = "Charged twice"), copy!!.branches!![0].title)
        assertEquals(0, copy.branches!![0].priority)
        // The second branch gives no priority, and that null must survive the Parcel, unlike the
        // first branch's 0.
        assertNull(copy.branches!![1].priority)
    }

    @Test
    fun parcelizeWorkItemSurvivesParcel() {
        // quantity is null while the other fields are set, so the round trip also covers a
        // nullable field.
        val item = TotalWorkItem(id = 3, name = "Ironing", nameAr = "كي", default = false,
            price = 25.0, quantity = null, total = 50.0)

        assertEquals(item, roundTrip(item))
    }

    @Test
    fun statusAndTypeTextsMapAsTheScreensExpect() {
        // "Paid" maps to WORK_ENDED; matching depends on case, since the lower-case "cancelled"
        // falls back to ASSIGNED just as null does.
        assertEquals(VisitStatus.WORK_ENDED, fromValue("Paid"))
        assertEquals(VisitStatus.CANCELLED, fromValue("Cancelled"))
        assertEquals(VisitStatus.ASSIGNED, fromValue("cancelled"))
        assertEquals(VisitStatus.ASSIGNED, fromValue(null))
        // A jobType of "Recurring" gives RECURRING, and a null jobType gives ONE_TIME.
        assertEquals(VisitType.RECURRING, HistoryBookingData(jobType = "Recurring").getVisitType())
        assertEquals(VisitType.ONE_TIME, HistoryBookingData(jobType = null).getVisitType())
    }
}

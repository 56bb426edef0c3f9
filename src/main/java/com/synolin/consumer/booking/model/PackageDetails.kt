/*
 * Holds a booking package's schedule, pricing and work-item data, and passes it between Android
 * components through a Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order. Nullable numbers and booleans are written as a presence flag (0 or 1),
 * followed by the value only when it is present. Lists are written as a count followed by their
 * elements. CREATOR hands reading to the Parcel constructor, which uses the companion's list
 * readers for week days and work items.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.synolin.consumer.domain.model.booking.TotalWorkItem
import com.synolin.consumer.domain.model.booking.WeekDay

data class PackageDetails(
    val availableFrom: String? = null,
    val availableTo: String? = null,
    val currency: String = "",
    val description: String? = null,
    val caption: String? = null,
    val durationWeeksCount: Int? = null,
    val id: Int? = null,
    val interval: Int? = null,
    val isHotDeal: Boolean? = null,
    val allowBnpl: Boolean = false,
    val isFlexi: Boolean = false,
    val name: String = "",
    val daysPerWeek: Int? = null,
    val occurrences: Int = 1,
    val packageOriginalPrice: String? = null,
    val spsCount: Int = 1,
    val totalPrice: String? = null,
    val visitDuration: Double? = null,
    val weekDays: List<WeekDay> = emptyList(),
    val totalWorkItems: List<TotalWorkItem> = emptyList(),
    val serviceFee: Double = 0.0,
    val taxAmount: Double = 0.0,
    val taxPercentage: Double? = null,
    val isCleaning: Boolean = false,
    val vertical: String? = null,
    val subVertical: String? = null,
    val successImage: String? = null,
    val workItemFilters: List<Int>? = null
) : Parcelable {

    /**
     * True when the chosen week days do not exceed daysPerWeek, with a null daysPerWeek treated as
     * 1. For example, two week days with a null daysPerWeek gives 2 <= 1, which is false; three
     * days with daysPerWeek 3 gives true.
     */
    fun isWithinDaysPerWeek() = weekDays.size <= (daysPerWeek ?: 1)

    /**
     * Reads fields in writeToParcel's order. For each nullable field, the first int is the
     * presence flag and the value is read only when that flag is nonzero. currency and name are
     * asserted non-null because they are written from non-null properties.
     */
    constructor(parcel: Parcel) : this(
        availableFrom = parcel.readString(),
        availableTo = parcel.readString(),
        currency = parcel.readString()!!,
        description = parcel.readString(),
        caption = parcel.readString(),
        durationWeeksCount = if (parcel.readInt() == 0) null else parcel.readInt(),
        id = if (parcel.readInt() == 0) null else parcel.readInt(),
        interval = if (parcel.readInt() == 0) null else parcel.readInt(),
        isHotDeal = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        allowBnpl = parcel.readInt() != 0,
        isFlexi = parcel.readInt() != 0,
        name = parcel.readString()!!,
        daysPerWeek = if (parcel.readInt() == 0) null else parcel.readInt(),
        occurrences = parcel.readInt(),
        packageOriginalPrice = parcel.readString(),
        spsCount = parcel.readInt(),
        totalPrice = parcel.readString(),
        visitDuration = if (parcel.readInt() == 0) null else parcel.readDouble(),
        weekDays = createWeekDays(parcel),
        totalWorkItems = createTotalWorkItems(parcel),
        serviceFee = parcel.readDouble(),
        taxAmount = parcel.readDouble(),
        taxPercentage = if (parcel.readInt() == 0) null else parcel.readDouble(),
        isCleaning = parcel.readInt() != 0,
        vertical = parcel.readString(),
        subVertical = parcel.readString(),
        successImage = parcel.readString(),
        workItemFilters = if (parcel.readInt() == 0) {
            // A zero flag restores null, so a null filter list stays distinct from an empty one
            // after a round trip.
            null
        } else {
            // Reads the element count, then exactly that many ints; the index parameter is not
            // used.
            MutableList<Int>(parcel.readInt()) { index ->
                parcel.readInt()
            }
        }
    )

    /**
     * Any field added, removed or reordered here must be changed in the same position in the
     * Parcel constructor, or every later read shifts onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(availableFrom)
        parcel.writeString(availableTo)
        parcel.writeString(currency)
        parcel.writeString(description)
        parcel.writeString(caption)
        parcel.writeNullableInt(durationWeeksCount)
        parcel.writeNullableInt(id)
        parcel.writeNullableInt(interval)
        parcel.writeNullableBoolean(isHotDeal)
        parcel.writeInt(if (allowBnpl) 1 else 0)
        parcel.writeInt(if (isFlexi) 1 else 0)
        parcel.writeString(name)
        parcel.writeNullableInt(daysPerWeek)
        parcel.writeInt(occurrences)
        parcel.writeString(packageOriginalPrice)
        parcel.writeInt(spsCount)
        parcel.writeString(totalPrice)
        parcel.writeNullableDouble(visitDuration)
        // Week days are stored by enum constant name and read back with WeekDay.valueOf, so
        // renaming a constant breaks reading of data parceled under the old name.
        parcel.writeInt(weekDays.size)
        weekDays.forEach { parcel.writeString(it.name) }
        parcel.writeInt(totalWorkItems.size)
        // writeParcelable records each item's class name, which createTotalWorkItems resolves with
        // a class loader when reading.
        totalWorkItems.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeDouble(serviceFee)
        parcel.writeDouble(taxAmount)
        parcel.writeNullableDouble(taxPercentage)
        parcel.writeInt(if (isCleaning) 1 else 0)
        parcel.writeString(vertical)
        parcel.writeString(subVertical)
        parcel.writeString(successImage)
        // Uses the same flag-then-payload layout as the nullable helpers, followed by a count and
        // the ints; null is written as [0] and an empty list as [1, 0].
        if (workItemFilters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(workItemFilters.size)
            workItemFilters.forEach { parcel.writeInt(it) }
        }
    }

    /**
     * Zero means no special content such as file descriptors is present.
     */
    override fun describeContents() = 0

    /**
     * Examples: null is written as [0], and 5 is written as [1, 5].
     */
    private fun Parcel.writeNullableInt(value: Int?) {
        if (value == null) writeInt(0) else {
            writeInt(1)
            writeInt(value)
        }
    }

    /**
     * Examples: null is written as [0], true as [1, 1], and false as [1, 0].
     */
    private fun Parcel.writeNullableBoolean(value: Boolean?) {
        if (value == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (value) 1 else 0)
        }
    }

    /**
     * Writes an int flag followed by a double, matching the constructor's flag check before
     * readDouble.
     */
    private fun Parcel.writeNullableDouble(value: Double?) {
        if (value == null) writeInt(0) else {
            writeInt(1)
            writeDouble(value)
        }
    }

    companion object {
        /**
         * Reads a count, then that many enum names; WeekDay.valueOf throws on a name it does not
         * know.
         */
        private fun createWeekDays(parcel: Parcel): MutableList<WeekDay> =
            MutableList(parcel.readInt()) {
                WeekDay.valueOf(parcel.readString()!!)
            }

        /**
         * The cast to a list of non-null TotalWorkItem is unchecked, so it is not verified at run
         * time.
         */
        @Suppress("UNCHECKED_CAST")
        private fun createTotalWorkItems(parcel: Parcel): MutableList<TotalWorkItem> =
            MutableList(parcel.readInt()) {
                // Uses this class's loader to resolve the TotalWorkItem class name written by
                // writeParcelable.
                parcel.readParcelable<TotalWorkItem>(PackageDetails::class.java.classLoader)
            } as MutableList<TotalWorkItem>

        @JvmField
        val CREATOR: Parcelable.Creator<PackageDetails> = object : Parcelable.Creator<PackageDetails> {
            override fun createFromParcel(parcel: Parcel) = PackageDetails(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PackageDetails>(size)
        }
    }
}

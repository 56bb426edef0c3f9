/*
 * Holds the state of a booking checkout and carries it across Android Parcel boundaries. This
 * state covers amounts and fees, booking flags, selected dates, work items, the payment token, and
 * an optional promo code and total. writeToParcel writes every field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Each nullable object, Int or list is written as a 1/0 presence flag followed by the value when
 * the flag is 1. The unpaid-amount helpers work from totalWorkItems, and toTotalBody turns the
 * optional total into a TotalBody.
 */
package com.synolin.consumer.booking.model

import android.os.Parcel
import android.os.Parcelable
import com.synolin.consumer.domain.model.booking.TotalBody
import com.synolin.consumer.domain.model.booking.TotalWorkItem
import com.synolin.consumer.domain.model.booking.WorkItemBody

/**
 * grandTotalAmount and subtotalAmount default from other arguments only when the object is built.
 * For example, finalTotalAmount 100, serviceFee 5 and taxAmount 15 give a grand total of 105 and a
 * subtotal of 85. Later assignments to finalTotalAmount or taxAmount do not update these two
 * fields.
 */
data class CheckoutSummary(
    val shouldRefreshTotal: Boolean = false,
    val createVisitId: String? = null,
    val isRecurring: Boolean = false,
    val isPackage: Boolean = false,
    val isVertical: Boolean = false,
    val allowBnpl: Boolean = false,
    val isFlexi: Boolean,
    val currency: String,
    var selectedAvailableDatesList: List<SelectedAvailableDate> = listOf(),
    val totalWorkItems: List<TotalWorkItem> = listOf(),
    val occurrences: Int = 0,
    val visitsNumber: Int = 0,
    val hoursNumber: Double = 0.0,
    var finalTotalAmount: Double,
    val serviceFee: Double = 0.0,
    var taxAmount: Double,
    val paymentToken: PaymentToken,
    var grandTotalAmount: Double = finalTotalAmount + serviceFee,
    var subtotalAmount: Double = finalTotalAmount - taxAmount,
    var promoCode: PromoCode? = null,
    val hash: String? = null,
    val total: Total? = null,
    val productId: String? = null,
    val serviceName: String? = null,
    val weeklyFrequency: Int? = null,
    val packageDurationWeeks: Int? = null,
    val paymentType: String? = null,
    val serviceProvidersNumber: Int? = null,
    val isCleaning: Boolean = true,
    val vertical: String? = null,
    val subVertical: String? = null,
    val successImage: String? = null,
    val workItemFilters: List<Int>? = null,
) : Parcelable {
    /**
     * With an empty list, or with only default items, the sum is 0.0, so this returns false. A
     * single non-default item totalling 20 gives true.
     */
    fun hasUnpaidAmount(): Boolean {
        return getUnpaidAmount() > 0.0
    }

    // Sum of the totals of all work items that are not default ones
    fun getUnpaidAmount(): Double {
        return totalWorkItems.filterNot { it.default }.sumOf { it.total }
    }

    /**
     * Returns null when total is null. Otherwise each work item becomes a WorkItemBody that keeps
     * only its id and quantity.
     */
    fun toTotalBody() = total?.run {
        TotalBody(
            addressId, date, time, duration, numSps, workItems.map { WorkItemBody(it.id, it.quantity) }
        )
    }

    /**
     * Booleans are written as 1 or 0 ints and read back with != 0, so any nonzero value counts as
     * true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (shouldRefreshTotal) 1 else 0)
        out.writeString(createVisitId)
        out.writeInt(if (isRecurring) 1 else 0)
        out.writeInt(if (isPackage) 1 else 0)
        out.writeInt(if (isVertical) 1 else 0)
        out.writeInt(if (allowBnpl) 1 else 0)
        out.writeInt(if (isFlexi) 1 else 0)
        out.writeString(currency)
        // The size is written first so the reader knows how many entries follow. Each date is
        // written without class information, so the reader must call SelectedAvailableDate.CREATOR
        // directly.
        out.writeInt(selectedAvailableDatesList.size)
        for (it in selectedAvailableDatesList) {
            it.writeToParcel(out, flags)
        }
        out.writeInt(totalWorkItems.size)
        for (it in totalWorkItems) {
            // writeParcelable stores class information with each item, which is why the reader
            // uses readParcelable with a class loader.
            out.writeParcelable(it, flags)
        }
        out.writeInt(occurrences)
        out.writeInt(visitsNumber)
        out.writeDouble(hoursNumber)
        out.writeDouble(finalTotalAmount)
        out.writeDouble(serviceFee)
        out.writeDouble(taxAmount)
        paymentToken.writeToParcel(out, flags)
        out.writeDouble(grandTotalAmount)
        out.writeDouble(subtotalAmount)
        // A flag of 1 means a PromoCode follows, and 0 means nothing follows. The reader checks
        // this flag before reading any promo fields.
        promoCode?.let { promo ->
            out.writeInt(1)
            promo.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(hash)

        total?.let { t ->
            out.writeInt(1)
            t.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(productId)
        out.writeString(serviceName)
        // Nullable Ints use the same flag scheme, so a value of 0 stays distinct from null.
        weeklyFrequency?.let { freq ->
            out.writeInt(1)
            out.writeInt(freq)
        } ?: run {
            out.writeInt(0)
        }
        packageDurationWeeks?.let { durWeeks ->
            out.writeInt(1)
            out.writeInt(durWeeks)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(paymentType)
        serviceProvidersNumber?.let { spNum ->
            out.writeInt(1)
            out.writeInt(spNum)
        } ?: run {
            out.writeInt(0)
        }
        out.writeInt(if (isCleaning) 1 else 0)

        out.writeString(vertical)
        out.writeString(subVertical)
        out.writeString(successImage)

        // Writes the presence flag, then the list size, then each Int in order.
        workItemFilters?.let { list ->
            out.writeInt(1)
            out.writeInt(list.size)
            for (it in list) {
                out.writeInt(it)
            }
        } ?: run {
            out.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CheckoutSummary> {
        override fun createFromParcel(parcel: Parcel): CheckoutSummary {
            // The positional arguments follow the constructor's parameter order, and that order
            // matches the write order above.
            return CheckoutSummary(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                MutableList(parcel.readInt()) {
                    SelectedAvailableDate.CREATOR.createFromParcel(
                        parcel,
                    )
                },
                MutableList(
                    parcel.readInt()
                ) { parcel.readParcelable(CheckoutSummary::class.java.classLoader)!! },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                PaymentToken.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readDouble(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    PromoCode.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Total.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The second readInt is the list size, and then that many Ints are read.
                    MutableList(parcel.readInt()) { parcel.readInt() }
                },
            )
        }

        override fun newArray(size: Int): Array<CheckoutSummary?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A return of 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

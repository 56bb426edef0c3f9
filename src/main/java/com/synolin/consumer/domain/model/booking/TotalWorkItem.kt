/*
 * Parcelable work-item line with a required default flag, price and total, so Android components
 * can pass it along.
 */
package com.synolin.consumer.domain.model.booking

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TotalWorkItem(
    val id: Long? = null,
    private val name: String? = null,
    private val nameAr: String? = null,
    val default: Boolean,
    val price: Double,
    val quantity: Double? = null,
    val total: Double,
) : Parcelable

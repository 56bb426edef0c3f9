/*
 * Supplies the fragment's arguments bundle on demand and throws IllegalStateException when no
 * arguments were set.
 */
package com.synolin.consumer.booking.availability

import android.os.Bundle
import androidx.fragment.app.Fragment

class NoAvailabilityArgumentsLazy(val fragment: Fragment) : () -> Bundle {

override fun invoke(): Bundle = fragment.arguments ?:
throw IllegalStateException("Fragment $fragment has null arguments")
}

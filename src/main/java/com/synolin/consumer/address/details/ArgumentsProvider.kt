/*
 * Supplies the fragment's arguments bundle on demand, throwing IllegalStateException when the
 * fragment has no arguments.
 */
package com.synolin.consumer.address.details

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {

    override fun invoke(): Bundle {
        val args = fragment.arguments
        return args ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}

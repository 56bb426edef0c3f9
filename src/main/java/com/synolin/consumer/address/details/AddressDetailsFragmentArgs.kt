package com.synolin.consumer.address.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.synolin.consumer.address.model.AddressDetails

/**
 * Arguments of the address form, as the pickers' directions write them: the address (with its
 * coordinates, and its id when editing) and the title to show; both may be null.
 */
data class AddressDetailsFragmentArgs(
    val addressDetails: AddressDetails? = null,
    val screenTitle: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressDetailsFragmentArgs {
            bundle.classLoader = AddressDetailsFragmentArgs::class.java.classLoader
            return AddressDetailsFragmentArgs(
                if (bundle.containsKey("addressDetails")) bundle.getParcelable("addressDetails") else null,
                if (bundle.containsKey("screenTitle")) bundle.getString("screenTitle") else null
            )
        }
    }
}

/*
 * Handles the outcome of an address-list request. A failure shows a long snackbar with the text
 * from valueOrDefault, which defaults to the general API error string. A success sends the user
 * somewhere based on whether any addresses came back. Every other state is ignored.
 */
package app.main

import android.graphics.Color
import android.widget.TextView
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.google.android.material.snackbar.Snackbar
import com.synolin.consumer.MainActivity
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.address.AddressData

class ErrorObserver(private val activity : MainActivity) : (Resource<List<AddressData>>) -> Unit {
    override fun invoke(resource: Resource<List<AddressData>>) {
        when(resource.state) {
            //API failed
            is ResourceState.Failure ->
                Snackbar.make(
                    activity.binding.mainViewGroup,
                    resource.valueOrDefault(activity.getString(R.string.error_api_general)),
                    Snackbar.LENGTH_LONG
                ).also {
                    // The snackbar's text view allows up to three lines in white, so longer error
                    // messages still fit.
                    it.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).apply{
                        maxLines = 3
                        setTextColor(Color.WHITE)
                    }
                }.show()
            is ResourceState.Success -> {
                // A null or empty list leads to the launch destination. One or more addresses open
                // verticals or home.
                if (resource.data.isNullOrEmpty())
                    activity.navigateToLaunchDestination()
                else activity.openVerticalsOrHome()
            }
            else -> {}
        }
    }
}

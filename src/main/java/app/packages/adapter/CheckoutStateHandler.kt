/*
 * Reacts to each state of a resource by driving the vertical packages screen. Loading switches the
 * view model's loading flag on. Success switches it off and, when data is present, builds a
 * CheckoutSummary from the view model's primary vertical, selected package and package request,
 * then navigates to the booking checkout. Failure switches the flag off and shows a snackbar.
 */
package app.packages.adapter

import app.common.valueOrDefault
import app.connectivity.PriceFormatter
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.synolin.consumer.R
import com.synolin.consumer.booking.model.CheckoutSummary
import com.synolin.consumer.booking.model.PaymentToken
import com.synolin.consumer.booking.verticals.digital.VerticalPackagesFragment
import com.synolin.consumer.domain.model.booking.PaymentType
import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestData

/**
 * Implements a plain function from Resource to Unit, so it can be passed wherever such a callback
 * is taken. It keeps only the fragment and reads every value from the view model at call time.
 */
class CheckoutStateHandler(private val fragment: VerticalPackagesFragment) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.state) {
            is ResourceState.Loading -> fragment.viewModel.setLoading(true)
            is ResourceState.Success -> {
                fragment.viewModel.setLoading(false)
                // Success with null data only clears loading and stays on the screen. Missing
                // fields fall back: currency and token strings become empty and total and tax
                // become 0.0, so a missing selected package still navigates, with a zero-amount
                // summary.
                if (resource.data != null) {
                    // Open the booking checkout for the selected package

                    val checkoutSummary = CheckoutSummary(
                        currency = fragment.viewModel.getPrimaryVertical()?.currency.orEmpty(),
                        isFlexi = false,
                        finalTotalAmount = fragment.viewModel.getSelectedPackage()?.totalPrice ?: 0.0,
                        taxAmount = fragment.viewModel.getSelectedPackage()?.taxAmount ?: 0.0,
                        paymentToken = PaymentToken(
                            paymentType = (fragment.viewModel.packageRequestActor.value?.data as CreateVerticalPackageRequestData?)?.paymentToken?.paymentType.orEmpty(),
                            token = (fragment.viewModel.packageRequestActor.value?.data as CreateVerticalPackageRequestData?)?.paymentToken?.token.orEmpty()
                        ),
                        serviceName = PriceFormatter.pickLocalized(
                            fragment.viewModel.getSelectedPackage()?.nameEn,
                            fragment.viewModel.getSelectedPackage()?.nameAr
                        ),
                        paymentType = PaymentType.PREPAID.type
                    )

                    // The summary travels as the navigation argument held by the directions
                    // object.
                    val direction =
                        ActionVerticalPackagesFragmentToBookingCheckoutFragment(checkoutSummary)
                    fragment.navigator.navigate(direction, null)
                }
            }

            is ResourceState.Failure -> {
                fragment.viewModel.setLoading(false)
                // The message is whatever valueOrDefault picks from the resource, with the general
                // API error string as the default.
                fragment.showSnackbar(resource.valueOrDefault(fragment.getString(R.string.error_api_general)))
            }
        }
    }
}

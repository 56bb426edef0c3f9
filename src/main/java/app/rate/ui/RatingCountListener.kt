/*
 * Stores each rating, which may be null, in the view model before updateSubmitEnabled runs, so
 * that call sees the new value.
 */
package app.rate.ui

import com.synolin.consumer.shared.rate.RateVisitDialogFragment

class RatingCountListener(private val fragment: RateVisitDialogFragment) : (Int?) -> Unit {

    override fun invoke(it: Int?): Unit = with(fragment) {
        viewModel.spRating = it
        viewModel.updateSubmitEnabled()
    }
}

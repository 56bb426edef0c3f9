// B5-TEMP: stands in for RateVisitViewModel (the rating helper's app/rate/ui/RateVisitViewModel.kt) so that the
// History tab builds in the bookings-tabs branch; drop this file at merge.
package app.rate.ui

import app.ui.base.BaseViewModel
import app.ui.base.Resource
import support.SingleLiveEvent

class RateVisitViewModel : BaseViewModel() {
    val rateVisitAndSpResult = SingleLiveEvent<Resource<Boolean>>()
}

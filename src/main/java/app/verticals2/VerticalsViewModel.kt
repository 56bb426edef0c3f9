/*
 * Holds the verticals screen state and sends vertical package requests. verticalsState carries the
 * loaded verticals, and selectedPackageId picks one package out of the type-0 vertical. The
 * createFlow block passes each String it receives to createVerticalPackageRequest. That method
 * posts Loading to packageRequestActor, then either Success with the response data or an error
 * message.
 */
package app.verticals2

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData

import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource

import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestBody
import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestData
import com.synolin.consumer.domain.model.verticals.VerticalData
import com.synolin.consumer.domain.model.verticals.VerticalPackageData

import support.SingleLiveEvent

import usecase.VerticalsUseCases

class VerticalsViewModel(
        private val verticalsUseCase: VerticalsUseCases
) : BaseViewModel() {
    var selectedPackageId: Int = 0
    /** True while a load for the verticals screen runs; Success and Failure reset it. */
    var shouldHideProgress = false
    val verticalsState = MutableLiveData<Resource<List<VerticalData>>>()
    val packageRequestActor = SingleLiveEvent<Resource<CreateVerticalPackageRequestData>>()

    val createVerticalPackageRequestActor = createFlow<String> {
        createVerticalPackageRequest(it)
    }

    @VisibleForTesting
    suspend fun createVerticalPackageRequest(paymentToken: String) {
        packageRequestActor.postLoading()

        try {
            val body = CreateVerticalPackageRequestBody(0, paymentToken)
            val result = verticalsUseCase.repository.createVerticalPackage(body)

            // When result.data is null, nothing is posted after Loading.
            result.data?.apply {
                packageRequestActor.postSuccess(this)
            }
        } catch (throwable: Throwable) {
            // handleError is given a block that repeats the request with the same token, and the
            // error is posted after it either way.
            handleError(throwable) {
                createVerticalPackageRequest(paymentToken)
            }

            packageRequestActor.postError(getErrorMessage(throwable))
        }
    }

    // The loaded vertical whose type is 0
    fun getPrimaryVertical(): VerticalData? =
        verticalsState.value?.data?.firstOrNull { it.type == 0 }

    /**
     * Returns null when nothing is loaded, when no type-0 vertical exists, or when no package id
     * equals selectedPackageId.
     */
    fun getSelectedPackage(): VerticalPackageData? =
        (getPrimaryVertical()?.packages ?: emptyList()).firstOrNull { it.id == selectedPackageId }
}

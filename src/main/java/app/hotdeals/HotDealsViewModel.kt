package app.hotdeals

import androidx.lifecycle.MutableLiveData
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.domain.model.region.FullPackageData
import usecase.PackageUseCases

/**
 * The hot deals among the packages of the session's region. Home refetches them when its package
 * load fails with an HTTP error.
 */
class HotDealsViewModel(private val packageUseCase: PackageUseCases) : BaseViewModel() {

    val hotDealsLiveData = MutableLiveData<Resource<List<FullPackageData>>>()

    fun fetchHotDeals(): Unit = launchAsync {
        hotDealsLiveData.postLoading()
        try {
            val packages = packageUseCase.packageRepository.getPackages(sessionState.regionId.toString()).data.orEmpty()
            hotDealsLiveData.postSuccess(packages.filter { it.packageData.isHotDeal == true })
        } catch (e: Exception) {
            handleError(e) { fetchHotDeals() }
            hotDealsLiveData.postError(getErrorMessage(e))
        }
    }
}

/*
 * Backs the home screen: it loads regions for a coordinate, packages for a region and the
 * signed-in customer, posting each as a Resource into its own LiveData, and all three holders feed
 * isProcessing. Loaded packages are sorted into the vertical and sub-vertical tree from config by
 * matching their work-item filters against sub-vertical ids. A separate flat list holds packages
 * that match no sub-vertical. Sorting uses priority, creation date and total price, with the
 * direction of each key read from the package_priority JSON in config.
 */
package app.bookings.unrated

import androidx.lifecycle.MutableLiveData
import app.common.containsAnyCommon
import app.common.mergeLoadingStates
import app.common.parsePackageCreationDate
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.R
import com.synolin.consumer.domain.model.ApiResponse
import com.synolin.consumer.domain.model.address.LocationDetails
import com.synolin.consumer.domain.model.config.PackageImage
import com.synolin.consumer.domain.model.config.PackagePrioritiesOrderConfig
import com.synolin.consumer.domain.model.config.SubVertical
import com.synolin.consumer.domain.model.config.Vertical
import com.synolin.consumer.domain.model.customer.CustomerData
import com.synolin.consumer.domain.model.region.FullPackageData
import com.synolin.consumer.domain.model.region.RegionData
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import support.SingleLiveEvent
import timber.log.Timber
import usecase.CustomerUseCases
import usecase.PackageUseCases
import usecase.RegionUseCases

class HomeViewModel(
    val regionUseCase: RegionUseCases,
    val packageUseCase: PackageUseCases,
    val customerUseCase: CustomerUseCases
) : BaseViewModel() {

    /**
     * Holds every package of the current region, sorted by sortSubVerticalPackages, including
     * those that are also placed under sub-verticals.
     */
    val packagesLiveData = MutableLiveData<Resource<List<FullPackageData>>>()
    /**
     * A SingleLiveEvent, unlike the other holders; getAddressTitle still reads its last value to
     * get the first region's name.
     */
    val regionsState = SingleLiveEvent<Resource<List<RegionData>>>()
    val customerState = MutableLiveData<Resource<ApiResponse<CustomerData?>>>()
    val headerTitleLive = MutableLiveData<String>()
    /**
     * The same object as headerTitleLive, not a copy, so a post to either one reaches observers of
     * both.
     */
    val headerTitle = headerTitleLive
    /**
     * Set by getRegions from the requested coordinates, then replaced by getPackages with the
     * session location plus the region id.
     */
    var location: LocationDetails? = null

    /**
     * The cleaning section from config followed by mainVerticals; mainVerticals holds only
     * verticals that received at least one package.
     */
    var verticals  = listOf<Vertical>()
    var mainVerticals  = listOf<Vertical>()
    var allVerticals  = listOf<Vertical>()
    /**
     * Packages that match no sub-vertical of any vertical, sorted; filled by getPackages.
     */
    var allPackages  = listOf<FullPackageData>()
    /**
     * Copied from sessionState.pendingFlag once, at construction; getPackages later sets that flag
     * but does not update this field.
     */
    var customPackagesExists = false
    /** Whether home offers its filter and schedule buttons: to a signed-in customer. */
    val createUserMode get() = sessionState.isLoggedIn
    init {
        // Initial value only; groupPackagesForFilter reloads it from config on each call.
        allVerticals = config.getVerticals()
        customPackagesExists = sessionState.pendingFlag
        // Passes all three request holders to mergeLoadingStates, so isProcessing is tied to the
        // customer, region and package requests.
        isProcessing.mergeLoadingStates(
            packagesLiveData,
            regionsState,
            customerState
        )
    }

    /**
     * Posts loading, then the fetched response. On an Exception, handleError receives a lambda
     * that repeats this fetch, and the error message is posted after that call.
     */
    suspend fun fetchCustomerData() {
        try {
            customerState.postLoading()
            val response = customerUseCase.fetchCustomer()
            customerState.postSuccess(response)
        } catch (e: Exception) {
            handleError(e) {
                fetchCustomerData()
            }
            customerState.postError(getErrorMessage(e))
        }
    }

    /**
     * Keeps packages whose work-item filters share no id with any sub-vertical id of any vertical,
     * in input order. Example: ids {3, 8}; filters [5] are kept, filters [8, 9] are dropped.
     */
    fun excludePackagesForSubVerticals(packages: List<FullPackageData>): ArrayList<FullPackageData> {
        val verticalIds = ArrayList<Int>()
        allVerticals.forEach {
            verticalIds.addAll(it.flattenSubVerticalIds())
        }
        val packageList = ArrayList<FullPackageData>()
        packages.forEach {
            if (!it.workItemFilters.containsAnyCommon(verticalIds)) {
                packageList.add(it)
            }
        }
        return packageList
    }

    /**
     * Each vertical keeps only the sub-verticals that matched a package, and only verticals with
     * at least one such sub-vertical are returned, in config order. A package whose filters hit
     * several sub-verticals is added to each of them.
     */
    fun groupPackagesForFilter(packages: List<FullPackageData>): ArrayList<Vertical> {
        var packagesExists: Boolean
        val verticalsExist = ArrayList<Vertical>()
        var subVerticalsExist = ArrayList<SubVertical>()
        // These flags are set on a match and reset after the sub-vertical or vertical is recorded,
        // so a match never carries over into the next one.
        var subVertical = false
        var vertical = false
        allVerticals = config.getVerticals()
        allVerticals.forEach {
            // Restarted for each vertical, so each vertical collects only its own matching
            // sub-verticals.
            subVerticalsExist = ArrayList()
            it.subVerticals?.forEach { subcategory ->
                packages.forEach { data ->
                    if (data.workItemFilters?.containsAnyCommon(subcategory.ids) == true) {
                        data.stopCleaning()
                        // The id goes through Int and back to a string, so the image lookup uses
                        // its numeric form: an id of "07" is looked up as "7". A null id leaves
                        // imageUrl unchanged.
                        data.packageData.id?.toInt()?.let {
                            data.packageData.imageUrl = config.getList<PackageImage>("packages_images").find {imageModel -> imageModel.packageId == it.toString() }?.packageImage
                        }
                        // Here it is the outer vertical, because the image lambda's scope has
                        // closed and the inner loops use named parameters.
                        data.packageData.vertical = it.title
                        data.packageData.subVertical = subcategory.title
                        data.packageData.successImage = subcategory.successImage
                        subcategory.packages.add(data)
                        vertical = true
                        subVertical = true
                    }
                }
                // Sorted by PackageComparator: ascending priority, then ascending creation date.
                // This order does not consult the package_priority config.
                subcategory.packages = subcategory.packages.apply { sortWith(PackageComparator) }
                packagesExists = subVertical
                if (packagesExists) {
                    subVerticalsExist.add(subcategory)
                    subVertical = false
                }
            }

            packagesExists = vertical
            if (packagesExists) {
                // Replaces the vertical's sub-verticals with only the matched ones, which changes
                // the vertical object obtained from config.
                it.subVerticals = subVerticalsExist
                verticalsExist.add(it)
                vertical = false
            }
        }

        return verticalsExist
    }

    object PackageComparator : Comparator<FullPackageData> {
        override fun compare(p0: FullPackageData, p1: FullPackageData): Int {

            val price1 = p0.packageData.priority
            val price2 = p1.packageData.priority
            // compareValues treats a null priority as lower than any value, so packages without a
            // priority come first.
            val result = compareValues(price1, price2)
            return when {
                result == 0 -> {
                    val date1 = p0.packageData.createDate?.let {
                        parsePackageCreationDate(it)
                    } ?: LocalDate.ofEpochDay(0L).atStartOfDay()
                    val date2 = p1.packageData.createDate?.let {
                        parsePackageCreationDate(it)
                    } ?: LocalDate.ofEpochDay(0L).atStartOfDay()
                    compareValues(date1, date2)
                }
                else -> {
                    result
                }
            }
        }
    }

    fun getAddressTitle(): String {
        return sessionState.findSelectedAddress()?.building ?: currentLocation().locationDetailedName
        ?: regionsState.value?.data?.firstOrNull()?.name ?: ""
    }

    fun getAddressSubtitle(): String {
        return sessionState.findSelectedAddress()?.street ?: currentLocation().locationName
        ?: ""
    }

    /**
     * The primary key for sortSubVerticalPackages: priority ascending, with null first.
     * PriceDescComparator swaps the operands, so null comes last there.
     */
    private class PriceAscComparator : Comparator<FullPackageData> {

        override fun compare(p0: FullPackageData?, p1: FullPackageData?): Int {

            return compareValues(p0?.packageData?.priority, p1?.packageData?.priority)
        }
    }

    private class PriceDescComparator : Comparator<FullPackageData> {

        override fun compare(p0: FullPackageData?, p1: FullPackageData?): Int {

            return compareValues(p1?.packageData?.priority, p0?.packageData?.priority)
        }
    }

    /**
     * Applies the wrapped comparator first and compares creation dates only on a tie, oldest
     * first; a missing date counts as epoch day 0.
     */
    private class DateAscComparator(private val comparator: Comparator<FullPackageData>) :
        Comparator<FullPackageData> {
        override fun compare(p0: FullPackageData, p1: FullPackageData): Int {
            val comparison = comparator.compare(p0, p1)

            return if (comparison == 0) {
                val date1 =
                    p0.packageData.createDate?.let {
                        parsePackageCreationDate(
                            it
                        )
                    } ?: LocalDate.ofEpochDay(0L).atStartOfDay()
                val date2 =
                    p1.packageData.createDate?.let {
                        parsePackageCreationDate(
                            it
                        )
                    } ?: LocalDate.ofEpochDay(0L).atStartOfDay()
                compareValues(date1, date2)
            } else {
                comparison
            }
        }
    }

    /**
     * Same as DateAscComparator with the dates swapped, so the newest package comes first on a
     * tie.
     */
    private class DateDescComparator(private val comparator: Comparator<FullPackageData>) :
        Comparator<FullPackageData> {
        override fun compare(p0: FullPackageData, p1: FullPackageData): Int {
            val comparison = comparator.compare(p0, p1)

            return if (comparison == 0) {
                val date1 =
                    p1.packageData.createDate?.let {
                        parsePackageCreationDate(
                            it
                        )
                    } ?: LocalDate.ofEpochDay(0L).atStartOfDay()
                val date2 =
                    p0.packageData.createDate?.let {
                        parsePackageCreationDate(
                            it
                        )
                    } ?: LocalDate.ofEpochDay(0L).atStartOfDay()
                compareValues(date1, date2)
            } else {
                comparison
            }
        }
    }

    /**
     * On a tie of the wrapped comparator, compares totalPrice parsed as a double, with null or
     * unparsable text counted as 0.0. For example, "12.5" against "abc" becomes 12.5 against 0.0,
     * so "abc" sorts first.
     */
    private class RatingAscComparator(private val comparator: Comparator<FullPackageData>) :
        Comparator<FullPackageData> {
        override fun compare(p0: FullPackageData, p1: FullPackageData): Int {
            val comparison = comparator.compare(p0, p1)

            return if (comparison == 0) {
                compareValues(
                    p0.packageData.totalPrice?.toDoubleOrNull() ?: 0.0,
                    p1.packageData.totalPrice?.toDoubleOrNull() ?: 0.0
                )
            } else {
                comparison
            }
        }
    }

    /**
     * Reverses the tie-breaker of RatingAscComparator, so the higher totalPrice comes first.
     */
    private class RatingDescComparator(private val comparator: Comparator<FullPackageData>) :
        Comparator<FullPackageData> {
        override fun compare(p0: FullPackageData, p1: FullPackageData): Int {
            val comparison = comparator.compare(p0, p1)

            return if (comparison == 0) {
                compareValues(
                    p1.packageData.totalPrice?.toDoubleOrNull() ?: 0.0,
                    p0.packageData.totalPrice?.toDoubleOrNull() ?: 0.0
                )
            } else {
                comparison
            }
        }
    }

    /**
     * Parses the package_priority JSON with moshi. A null parse result or any exception yields a
     * default PackagePrioritiesOrderConfig, and that default then decides each sort direction.
     */
    fun getPriorityOrderConfig(): PackagePrioritiesOrderConfig {
        val jsonAdapter = config.moshi.adapter(PackagePrioritiesOrderConfig::class.java)
        return try {
            val json = config.getRawString("package_priority")
            jsonAdapter.fromJson(json) ?: PackagePrioritiesOrderConfig()
        } catch (e: Exception) {
            // A fresh holder never carries a tag, so the error is logged untagged unless one was stored
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) {
                explicitTag.remove()
            }
            if (tag != null) {
                Timber.tag(tag).e(e.message, "n/a")
            } else {
                Timber.e(e, "Could not read package priority config")
            }
            PackagePrioritiesOrderConfig()
        }
    }

    /**
     * Builds a three-level chain: the innermost comparator orders by priority, ties go to creation
     * date, and remaining ties go to totalPrice. Each level reads its direction from a separate
     * getPriorityOrderConfig call, so the JSON is parsed three times per sort. Returns a new list
     * and leaves the input order as it was.
     */
    fun sortSubVerticalPackages(packageList: List<FullPackageData>): List<FullPackageData> {
        val comparators =
            if (getPriorityOrderConfig().isPriorityAscending()) PriceAscComparator() else PriceDescComparator()
        val secondBy =
            if (getPriorityOrderConfig().isCreateDateAscending()) DateAscComparator(comparators) else DateDescComparator(
                comparators
            )
        val thenBy =
            if (getPriorityOrderConfig().isPriceAscending()) RatingAscComparator(secondBy) else RatingDescComparator(
                secondBy
            )

        return packageList.sortedWith(thenBy)
    }

    /**
     * Loads the packages for regionId and publishes them. If the response data is null, nothing is
     * posted after the loading state.
     */
    suspend fun getPackages(regionId: String) {
        packagesLiveData.postLoading()
        try {
            val response = packageUseCase.packageRepository.getPackages(regionId)
            val packages = response.data
            packages?.let {
                val verticals = groupPackagesForFilter(packages)
                // The cleaning section is always first in verticals, even when no package matched
                // any vertical.
                val mutableList = arrayListOf(config.getCleaningSectionViewContent().toVertical())
                mutableList.addAll(verticals)

                this.verticals = mutableList
                this.mainVerticals = verticals
                if (verticals.isNotEmpty()) {
                    sessionState.pendingFlag= true
                }
                // Runs after groupPackagesForFilter, which reloads the allVerticals that
                // excludePackagesForSubVerticals reads.
                this.allPackages = sortSubVerticalPackages(excludePackagesForSubVerticals(packages))
                val sortedPackages = sortSubVerticalPackages(packages)
                // On an empty package list the header and currency receive null. The currency is
                // set before the packages are posted, as home's observer compares it.
                sessionState.setCurrency(packages.firstOrNull()?.packageData?.currency)
                packagesLiveData.postSuccess(sortedPackages)
                headerTitleLive.postValue(packages.firstOrNull()?.packageData?.currency)
                // Takes the coordinates from the session location and adds the region id parsed as
                // an Int.
                location = LocationDetails(
                    latitude = currentLocation().latitude,
                    longitude = currentLocation().longitude,
                    regionId = regionId.toInt()
                )
            }
        } catch (e: Throwable) {
            // handleError gets a lambda that retries this region; then the error is posted with
            // the cause wrapped in an Exception.
            handleError(e) {
                getPackages(regionId)
            }
            packagesLiveData.postError(message = getErrorMessage(e), exception = Exception(e))
        }
    }

    /**
     * Loads the regions for a coordinate pair passed as strings, posts them and stores them in the
     * session.
     */
    suspend fun getRegions(lat: String, long: String) {
        regionsState.postLoading()
        try {
            val response = regionUseCase.regionRepository.getRegions(lat, long)
            val regions = response.data
            regions?.let {
                // Regions are posted before they are stored in the session and before location is
                // replaced.
                regionsState.postSuccess(regions)
                sessionState.regions = regions
                location = LocationDetails(
                    latitude = lat.toDouble(),
                    longitude = long.toDouble()
                )
            }
        } catch (e: Throwable) {
            handleError(e) {
                getRegions(lat, long)
            }
            regionsState.postError(getErrorMessage(e))
        }
    }

    /**
     * Reads the session on every call; getAddressTitle, getAddressSubtitle and getPackages each
     * call it anew rather than keeping a copy.
     */
    fun currentLocation(): LocationDetails = sessionState.getLocationDetails()

    /** The greeting for the time of day, as the verticals screen's header starts. */
    fun greetings(): String = resourceProvider.getString(
        when (LocalTime.now().hour) {
            in 0..11 -> R.string.greeting_morning
            in 12..17 -> R.string.greeting_afternoon
            else -> R.string.greeting_evening
        }
    )

}

/*
 * Holds the package filter state read by the filters and filter options screens: filters parsed
 * from remote config, duration limits that bound the "hours" options, and selected values per
 * filter key. Options are mutable objects whose isSelected, isEnabled and isDefault flags are
 * changed in place by actions passed to forEachOptionList and forEachOption. refreshSelectionState
 * and refreshFilterValues then derive LiveData values from those flags.
 */
package app.booking.filters

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import app.common.getLocalizedText
import app.common.postError
import app.common.postLoading
import app.common.postSuccess
import app.ui.base.BaseViewModel
import app.ui.base.Resource
import com.synolin.consumer.booking.model.PackageFilter
import com.synolin.consumer.booking.model.PackageFilterOption
import com.synolin.consumer.domain.model.config.PackageFilterConfig
import com.synolin.consumer.domain.model.region.DurationLimitsData
import com.squareup.moshi.Types
import timber.log.Timber
import usecase.RegionUseCases

class PackageFiltersViewModel(private val regionUseCase: RegionUseCases) : BaseViewModel() {

    /**
     * The currency whose packages the filter selections were made for; null until home first
     * loads packages.
     */
    var selectedFilterKey: String? = null

    val filtersLiveData = MutableLiveData<List<PackageFilter>>()

    /**
     * Same object as filtersLiveData under a second name; filterValues below is likewise the same
     * object as filterValuesLiveData.
     */
    val filters = filtersLiveData

    val hasSelectionLiveData = MutableLiveData<Boolean>()

    val applyEnabledLiveData = MutableLiveData<Boolean>()

    val filterValuesLiveData = MutableLiveData<HashMap<String, List<String>>>()

    val filterValues = filterValuesLiveData

    val durationLimitsLiveData = MutableLiveData<Resource<DurationLimitsData>>()

    fun refreshSelectionState(packageFilterKey: String) {
        // True when any option of the key has isEnabled differing from isDefault; an unknown key
        // or null options posts false.
        hasSelectionLiveData.postValue(getOptionsForKey(packageFilterKey)?.any { it.isEnabled != it.isDefault } ?: false)
    }

    init {
        launchAsync { getDurationLimits(null, null) }

        val remoteConfig = config
        val filtersAdapter = remoteConfig.moshi.adapter<List<PackageFilterConfig>>(
            Types.newParameterizedType(List::class.java, PackageFilterConfig::class.java)
        )
        // Missing, null or unparsable config leaves an empty list, so no filters are offered.
        val filtersData: List<PackageFilterConfig> = try {
            filtersAdapter.fromJson(remoteConfig.getRawString("enabled_packages_filters")) ?: arrayListOf()
        } catch (e: Exception) {
            // The tag is read from a new ThreadLocal, so it is always null and nothing gets logged
            val explicitTag = ThreadLocal<String>()
            val tag = explicitTag.get()
            if (tag != null) explicitTag.remove()
            if (tag != null) {
                Timber.tag(tag)
                Timber.e(e, "n/a")
            }
            arrayListOf()
        }

        // Set synchronously in init so filtersLiveData has a value as soon as the view model
        // exists; filters whose show is false are dropped.
        filtersLiveData.value = filtersData.map { filterConfig ->
            PackageFilter(
                key = filterConfig.key,
                name = filterConfig.name?.getLocalizedText(),
                show = filterConfig.show,
                type = filterConfig.type,
                options = filterConfig.options?.map {
                    PackageFilterOption(
                        name = it.name?.getLocalizedText(),
                        value = it.value
                    )
                }
            )
        }.filter { it.show }

    }

    /**
     * Called from init with nulls, which reach the repository as empty strings, and from
     * fetchFilterDurationLimits with the session location's latitude and longitude as strings.
     */
    @VisibleForTesting
    suspend fun getDurationLimits(regionCode: String?, serviceCode: String?) {
        durationLimitsLiveData.postLoading()
        try {
            // Null data posts nothing further, so the LiveData stays in its loading state.
            val durationLimitsData = regionUseCase.repository.getDurationLimits(regionCode.orEmpty(), serviceCode.orEmpty()).data
            if (durationLimitsData != null) durationLimitsLiveData.postSuccess(durationLimitsData)
        } catch (authError: Throwable) {
            // handleError receives a lambda that repeats this call with the same arguments, and
            // the error is posted right after.
            handleError(authError) { getDurationLimits(regionCode, serviceCode) }
            durationLimitsLiveData.postError(getErrorMessage(authError))
        }
    }

    /**
     * Null when no filter has the key or its options are null. For "hours" it builds a new list of
     * the same option objects whose integer value lies within min..max inclusive: with min 2 and
     * max 4, values "1", "2", "4", "5" keep "2" and "4", and a non-numeric value counts as 0.
     */
    fun getOptionsForKey(packageFilterKey: String) = filtersLiveData.value?.firstOrNull { it.key == packageFilterKey }?.let { filter ->
        filter.options?.let { filterOptions ->
            if (packageFilterKey == "hours") {
                mutableListOf<PackageFilterOption>().apply {
                    filterOptions.forEach { filterOption ->
                        val min = (durationLimitsLiveData.value?.data ?: DurationLimitsData()).min
                        val max = (durationLimitsLiveData.value?.data ?: DurationLimitsData()).max
                        val hours = filterOption.value?.toIntOrNull() ?: 0
                        if (min <= hours && hours <= max) this.add(filterOption)
                    }
                }
            } else filterOptions
        }
    }

    /**
     * The duration limits at the session's location, the ones the "hours" options are kept
     * within.
     */
    fun fetchFilterDurationLimits() = sessionState.getLocationDetails().let { location ->
        launchAsync { getDurationLimits(location.latitude.toString(), location.longitude.toString()) }
    }

    fun getFilterValues(packageFilterKey: String) = filterValuesLiveData.value?.get(packageFilterKey)

    fun hasFilterValues() = filterValuesLiveData.value?.keys?.isNotEmpty() == true

    fun refreshFilterValues() {
        val valuesHashMap = hashMapOf<String, List<String>>()
        // Reads each filter's full options, so a selected "hours" option outside the limits still
        // counts; filters with a null key or nothing selected get no entry. Options "1" selected
        // and "3" not under "days" give {"days": ["1"]}.
        filtersLiveData.value?.forEach { filter ->
            filter.key?.let { packageFilterKey ->
                filter.options?.filter { it.isSelected }?.map { it.value ?: "" }?.let { selectedValues ->
                    if (selectedValues.isNotEmpty()) valuesHashMap.apply { put(packageFilterKey, selectedValues) }
                }
            }
        }
        filterValuesLiveData.value = valuesHashMap
    }

    fun forEachOptionList(action: List<PackageFilterOption>.() -> Unit) {
        filtersLiveData.value?.forEach { filter ->
            filter.options?.apply(action)
        }
    }

    fun forEachOption(packageFilterKey: String, action: PackageFilterOption.() -> Unit) {
        // Goes through getOptionsForKey, so for "hours" only options within the duration limits
        // are touched; an unknown key does nothing.
        getOptionsForKey(packageFilterKey)?.forEach { selectedOption ->
            selectedOption.apply(action)
        }
    }

    /** Clears every option's applied, committed and ticked state, and the values home filters by. */
    fun clearFilters() {
        forEachOptionList(ForEachFilterOption(ClearOptionSelectionAction))
        refreshFilterValues()
        // Assigning the same list still dispatches it, so active observers are notified although
        // the list object is unchanged.
        filtersLiveData.value = filtersLiveData.value
    }

    /** Commits the options ticked on the options screen of this filter. */
    fun applyOptions(packageFilterKey: String) = forEachOption(packageFilterKey, RestoreOptionsAction)
}

/*
 * Builds the booking home screen: a package list narrowed by the user's filter selections, a paged
 * hot-deals banner, and supplier logos for the session currency. onSecondaryReady watches the
 * region result and, on success, starts the package load and the duration-limit fetch. onDataReady
 * then reacts to the packages result by resetting filters on a currency change and rebuilding the
 * list, the banner and the logo section. The filter state lives in bookingViewModel, which is
 * shared with other screens, and updatePackageList writes noPackagesFound, which hasActiveFilters
 * later reads. Button clicks are handed to listener objects that receive this fragment and a
 * number.
 */
package com.synolin.consumer.booking.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.BookingHostFragment
import app.booking.filters.ClearOptionSelectionAction
import app.booking.filters.ForEachFilterOption
import app.booking.filters.PackageFiltersViewModel
import app.bookings.unrated.ActionHomeFragmentToSchedulePackageFragment
import app.bookings.unrated.FetchCustomerData
import app.bookings.unrated.GetPackages
import app.bookings.unrated.HomeClickListener
import app.bookings.unrated.HomeInfoViewUpdater
import app.bookings.unrated.HomePageChangeListener
import app.bookings.unrated.HomeScheduleClickListener
import app.common.boldSubstring
import app.common.getLocalizedText
import app.common.navigateWithOptions
import app.common.setAdapterWithEmptyState
import app.common.setVisible
import app.common.setVisibleIf
import app.common.toPackageDetails
import app.common.valueOrDefault
import app.connectivity.PriceFormatter
import app.hotdeals.HotDealsViewModel
import app.packages.adapter.PackageListAdapter
import app.ui.base.ResourceState
import ui.list.BookingListAdapter
import com.synolin.consumer.R
import app.ui.binding.CardSummaryBinding
import com.synolin.consumer.booking.databinding.FragmentHomeBinding
import com.synolin.consumer.domain.model.region.FullPackageData
import com.rd.animation.type.AnimationType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

class HomeFragment : BookingHostFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so selections made on the filters
     * screen are the ones read here.
     */
    val bookingViewModel by sharedViewModel<PackageFiltersViewModel>()
    private val hotDealsViewModel by viewModel<HotDealsViewModel>()

    /**
     * Set on every updatePackageList call and read only through hasActiveFilters.
     */
    private var noPackagesFound = false

    /**
     * Read by isActionBarVisible; onViewCreated sets it from customPackagesExists before calling
     * updateActionBar.
     */
    private var actionBarVisible = true

    /**
     * Kept so the previous pager callback can be unregistered before a new one is registered,
     * since the packages observer can fire many times.
     */
    private var hotDealsPageCallback: HomePageChangeListener? = null

    override val isProgressVisible = true

    override val statusBarColor = R.color.white

    override fun isActionBarVisible() = actionBarVisible

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_main)
    }

    @SuppressLint("SetTextI18n")
    override fun initArguments() {
        // Shows "subtitle, title" and then bolds the subtitle part of that text.
        requireBinding().enhancedAddressTextView.text =
            "${homeViewModel.getAddressSubtitle()}, ${homeViewModel.getAddressTitle()}"
        requireBinding().enhancedAddressTextView.boldSubstring(homeViewModel.getAddressSubtitle())

        // This flag chooses which filter control show_packages_filters governs, and the other
        // control is left as it is. String.toBoolean is true only for "true" in any letter case,
        // so a missing or different value counts as false.
        if (homeViewModel.config.getRawString("show_packages_filter_icon").toBoolean()) {
            requireBinding().filterImageButton.setVisibleIf(homeViewModel.config.getRawString("show_packages_filters").toBoolean())
        } else {
            requireBinding().filterButton.setVisibleIf(homeViewModel.config.getRawString("show_packages_filters").toBoolean())
        }
    }

    override fun onDataReady() {
        homeViewModel.packagesLiveData.observe(this) { resource ->
            if (resource.state is ResourceState.Success && resource.data != null) {
                // if different address, clear filters!
                with(bookingViewModel) {
                    // Filter selections belong to one address's currency. They are cleared and
                    // refreshed before selectedFilterKey is updated, so this happens once per
                    // currency change.
                    if (sessionState.currentCurrency != selectedFilterKey) {
                        forEachOptionList(ForEachFilterOption(ClearOptionSelectionAction))
                        refreshFilterValues()
                        selectedFilterKey = sessionState.currentCurrency
                    }
                }

                // The list is built from homeViewModel.allPackages, not from resource.data, which
                // is passed on only to the deep-link handler.
                updatePackageList(homeViewModel.allPackages)

                // Comparing against true keeps only packages whose flag is exactly true.
                val hotDeals = homeViewModel.allPackages.filter {
                    true == it.packageData.isHotDeal
                }

                // The banner is shown only when the config flag is "true" and at least one hot
                // deal exists.
                val hotDealsVisible =
                    homeViewModel.config.getRawString("packages_show_hot_deals").toBoolean() &&
                            hotDeals.isNotEmpty()

                requireBinding().hotDealsViewPager.setVisibleIf(hotDealsVisible)
                requireBinding().hotDealsIndicatorView.setVisibleIf(hotDealsVisible)

                // The slide-in animation starts even when the pager has just been hidden.
                requireBinding().hotDealsViewPager.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireBinding().hotDealsViewPager.context,
                        R.anim.slide_in_right
                    )
                )
                hotDealsPageCallback?.let {
                    requireBinding().hotDealsViewPager.unregisterOnPageChangeCallback(it)
                }
                hotDealsPageCallback = null
                // When the banner is hidden, no new adapter is set, so the pager keeps whatever
                // adapter it had before.
                if (hotDealsVisible) {
                    val bannerAdapter =
                        PackageListAdapter(hotDeals, requireContext()) { hotDeal ->
                            openPackageDetails(hotDeal, true)
                        }

                    requireBinding().hotDealsViewPager.adapter = bannerAdapter
                    requireBinding().hotDealsIndicatorView.count = hotDeals.size
                    requireBinding().hotDealsIndicatorView.setAnimationType(AnimationType.WORM)
                    val pageCallback = HomePageChangeListener(this@HomeFragment, hotDeals)
                    hotDealsPageCallback = pageCallback
                    requireBinding().hotDealsViewPager
                        .registerOnPageChangeCallback(pageCallback)
                }

                requireBinding().suppliersLogosTitleTextView.text =
                    homeViewModel.config.getLocalizedConfig("suppliers_logos_title")
                        .getLocalizedText()
                requireBinding().suppliersLogosView.showSupplierLogos(homeViewModel.sessionState.currentCurrency.orEmpty())

                // True only when the logo config whose currency equals the session currency lists
                // at least one supplier. Otherwise the title and both separators are hidden.
                val countAvailable =
                    homeViewModel.config.getSupplierLogos()
                        .firstOrNull { config ->
                            config.currency == homeViewModel.sessionState.currentCurrency
                        }
                        ?.suppliers
                        .orEmpty()
                        .map { it.logo }
                        .isNotEmpty()
                // Shows or hides the logo title and both separators together, based on
                // countAvailable.
                setVisible(
                    countAvailable,
                    requireBinding().suppliersLogosTitleTextView,
                    requireBinding().suppliersLogosTitleSeparatorView,
                    requireBinding().suppliersLogosViewSeparatorView
                )

                tracker.trackEvent("view_item_list", null)

                handlePackageDeepLink(resource.data)
            } else if (resource.state is ResourceState.Failure) {
                // Shows the resource's own message, or the general API error string when it has
                // none.
                showSnackbar(resource.valueOrDefault(getString(R.string.error_api_general)))
                // An empty list makes noPackagesFound true and shows the empty-state view.
                updatePackageList(emptyList())

                val exception = resource.exception
                // Hot deals are fetched only when the failure's cause is a Retrofit HttpException,
                // meaning the server answered with a non-success HTTP status. Other failures skip
                // this fetch.
                if (exception?.cause is HttpException) {
                    hotDealsViewModel.fetchHotDeals()
                }
            }
        }
    }

    override fun onSecondaryReady() {
        homeViewModel.regionsState.observe(this) { resource ->
            // A SingleLiveEvent hands null to its observers once it has been consumed.
            if (resource?.state is ResourceState.Success) {
                // A successful region result is what starts the package load, and that load in
                // turn feeds packagesLiveData in onDataReady.
                homeViewModel.launchAsync(GetPackages(homeViewModel))
                bookingViewModel.fetchFilterDurationLimits()
            } else if (resource?.state is ResourceState.Failure) {
                showSnackbar(resource.valueOrDefault(getString(R.string.error_api_general)))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackScreen()
        // The Booking_main screen event is sent only when no filter values are set.
        if (!bookingViewModel.hasFilterValues()) {
            tracker.trackScreen("Booking_main")
        }

        homeViewModel.launchAsync(FetchCustomerData(homeViewModel))

        actionBarVisible = homeViewModel.customPackagesExists
        updateActionBar()
        homeViewModel.config.getCleaningSectionViewContent().title
            ?.getLocalizedText()?.also { setActionBarTitle(it) }

        // In form mode the form layout is prepared and the support action bar is hidden, which
        // overrides the updateActionBar call above.
        if (formViewModel.formEnabled) {
            prepareFormLayout()
            supportActionBar?.hide()
        }
    }

    /**
     * Each call builds a new adapter from the filtered packages. A package stays only if every
     * check passes, and a check whose filter key has no values lets every package through.
     */
    fun updatePackageList(packages: List<FullPackageData>) {
        val filteredList = packages.filter { packageData ->
            val durationMatches = isDurationApplied(packageData)
            val hoursMatches = isHoursApplied(packageData)
            val spsCountsMatches = isSpsCountsApplied(packageData)
            val weekDaysMatches = isWeekDaysApplied(packageData)
            // With is_flexi values ["true"], a package whose isFlexi is false gives "false", which
            // is not in the list, so it is dropped.
            val flexiApplied =
                bookingViewModel.getFilterValues("package.is_flexi")
                    ?.contains(packageData.packageData.isFlexi.toString())
                    ?: true
            val isHotDealPackage = packageData.packageData.isHotDeal
            val hotDealsFilterEnabled = homeViewModel.config.getRawString("show_hot_deals_in_packages_list").toBoolean()

            // A package whose isHotDeal is false always passes this part. One whose isHotDeal is
            // true passes only when show_hot_deals_in_packages_list is "true".
            durationMatches &&
                    hoursMatches &&
                    spsCountsMatches &&
                    weekDaysMatches &&
                    flexiApplied &&
                    (isHotDealPackage == false || isHotDealPackage == hotDealsFilterEnabled)
        }

        // Read later by hasActiveFilters to tell an empty result caused by filters apart from
        // other states.
        noPackagesFound = filteredList.isEmpty()
        requireBinding().packagesRecyclerView.isNestedScrollingEnabled = false
        val layoutManager = LinearLayoutManager(context)
        val packageAdapter = BookingListAdapter(
            filteredList,
            requireContext()
        ) { fullPackageData ->
            openPackageDetails(fullPackageData, false)
        }

        requireBinding().packagesRecyclerView.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
        }
        requireBinding().packagesRecyclerView
            .setAdapterWithEmptyState(requireBinding().packagesListEmptyStateView, packageAdapter)

        // The empty-state message names the filters only when some filter values are set.
        requireBinding().packagesListEmptyStateView.messageText =
            if (bookingViewModel.hasFilterValues()) {
                R.string.home_package_filter_placeholder
            } else {
                R.string.home_package_placeholder
            }
    }

    /**
     * Only the first selected "days" value is parsed, and toInt needs it to be numeric. Example
     * with selection ["5"]: a flexi package with maxDays 7 matches because 7 ≥ 5. A flexi package
     * with maxDays 4 and days 5 falls through and matches on "5". A non-flexi package with days 3
     * fails. The non-null assertion is reached only when isFlexi is true, and the flexi case with
     * no selection has already returned.
     */
    private fun isDurationApplied(packageData: FullPackageData): Boolean {
        val isFlexi = packageData.packageData.isFlexi
        val durationValues = bookingViewModel.getFilterValues("days")
        val selectedDuration = durationValues?.firstOrNull()?.toInt()
        val maxDays = packageData.packageData.maxDays

        if (isFlexi && selectedDuration == null) {
            return true
        }
        // a flexi package also matches when it covers the selected number of days
        if (isFlexi && maxDays != null && maxDays >= selectedDuration!!) {
            return true
        }
        return durationValues?.contains(packageData.days.toString()) ?: true
    }

    /**
     * Hours are formatted to one decimal, with null hours treated as 0.0. The filter values must
     * match that formatted string exactly to select a package.
     */
    private fun isHoursApplied(packageData: FullPackageData) =
        bookingViewModel.getFilterValues("hours")
            ?.contains(
                PriceFormatter.formatDecimal(
                    packageData.hours?.toDouble() ?: 0.0,
                    digits = 1
                )
            )
            ?: true

    private fun isSpsCountsApplied(packageData: FullPackageData) =
        bookingViewModel.getFilterValues("package.sps_count")
            ?.contains(packageData.packageData.spsCount.toString())
            ?: true

    /**
     * subtract leaves the selected days that the package lacks. With selection {a, b} and package
     * days {a}, {b} remains, so the package is dropped. A null weekDays list counts as empty.
     */
    private fun isWeekDaysApplied(packageData: FullPackageData): Boolean {
        // flexi packages are not filtered by week days
        if (packageData.packageData.isFlexi) {
            return true
        }
        // every selected week day has to be offered by the package
        return bookingViewModel.getFilterValues("package.week_days")
            ?.let { weekDays ->
                weekDays
                    .subtract(packageData.packageData.weekDays.orEmpty())
                    .isEmpty()
            }
            ?: true
    }

    /**
     * Navigates to scheduling first and then logs one of four events, chosen by whether the click
     * came from the banner and whether the package is flexi.
     */
    fun openPackageDetails(fullPackageData: FullPackageData, isHotDeal: Boolean) {
        val packages = fullPackageData.toPackageDetails()
        val action = ActionHomeFragmentToSchedulePackageFragment(packages)
        navigator.navigate(action, null)
        if (isHotDeal) {
            val eventName = if (fullPackageData.toPackageDetails().isFlexi) {
                "Booking_main_hotdeal_flexi"
            } else {
                "Booking_main_hotdeal"
            }
            tracker.trackEvent(eventName, null)
        } else {
            val eventName = if (fullPackageData.toPackageDetails().isFlexi) {
                "Booking_main_package_flexi"
            } else {
                "Booking_main_package"
            }
            tracker.trackEvent(eventName, null)
        }
    }

    fun getHomeInfoView(): CardSummaryBinding = requireBinding().homeInfoView

    override fun initAdapters() {
        super.initAdapters()
        // The same HomeInfoViewUpdater type also runs directly in the customer observer below, so
        // either result can update the info view.
        homeViewModel.headerTitleLive.observe(this, Observer(HomeInfoViewUpdater(this)))

        // Dims the list to alpha 0.1 while processing and restores it afterwards. A null value
        // changes nothing.
        homeViewModel.isProcessing.observe(this) { processing ->
            when (processing) {
                true -> {
                    requireBinding().packagesRecyclerView.alpha = 0.1f
                    homeViewModel.setLoading(true)
                }
                false -> {
                    homeViewModel.setLoading(false)
                    requireBinding().packagesRecyclerView.alpha = 1f
                }
                else -> {}
            }
        }

        hotDealsViewModel.hotDealsLiveData.observe(this) { resource ->

        }

        // The badge counts filter groups that have at least one value. For example, {days:[5],
        // hours:[], week_days:[a, b]} shows 2.
        bookingViewModel.filterValues.observe(this) { filters ->
            if (filters.values.any { it.isNotEmpty() }) {
                with(requireBinding().numberOfFiltersTextView) {
                    visibility = View.VISIBLE
                    val numberOfFilters =
                        bookingViewModel.filterValues.value?.values?.count { filterGroup ->
                            filterGroup.isNotEmpty()
                        } ?: 0
                    text = numberOfFilters.toString()
                }
            } else {
                requireBinding().numberOfFiltersTextView.visibility = View.GONE
            }
        }

        homeViewModel.customerState.observe(this) { resource ->
            if (resource.state is ResourceState.Success) {
                // Outside createUserMode the filter buttons become INVISIBLE, so they still take
                // up layout space, while the schedule button becomes GONE.
                requireBinding().filterButton.visibility =
                    if (homeViewModel.createUserMode) View.VISIBLE else View.INVISIBLE
                requireBinding().filterImageButton.visibility =
                    if (homeViewModel.createUserMode) View.VISIBLE else View.INVISIBLE
                requireBinding().scheduleCleaningButton.visibility =
                    if (homeViewModel.createUserMode) View.VISIBLE else View.GONE
                // An info view already shown keeps Schedule cleaning hidden, whichever answer came first.
                HomeInfoViewUpdater(this)(homeViewModel.headerTitleLive.value)
            }
        }
    }

    /**
     * True only when filters are set and the last filtering left no packages. openFilters uses
     * this to choose which event to log.
     */
    fun hasActiveFilters() = bookingViewModel.hasFilterValues() && noPackagesFound

    fun openFilters() {
        if (hasActiveFilters()) {
            tracker.trackEvent("Filter_empty_filter", null)
        } else {
            tracker.trackEvent("Booking_main_filter", null)
        }
        with(navigator) {
            // Goes to the filters screen through the deep link string resource rather than a
            // generated navigation action.
            navController.navigateWithOptions(deepLink(R.string.packageFiltersFragmentUri), null)
        }
    }

    override fun initListeners() {
        super.initListeners()
        val binding = requireBinding()
        // The number passed to each listener is what tells apart the buttons that share a listener
        // class.
        binding.filterButton.setOnClickListener(HomeClickListener(this, 0))
        binding.filterImageButton.setOnClickListener(HomeScheduleClickListener(this, 0))
        binding.clearFiltersButton.setOnClickListener(HomeClickListener(this, 1))
        binding.scheduleCleaningButton.setOnClickListener(HomeScheduleClickListener(this, 1))
        binding.addressClickableView.setOnClickListener(HomeClickListener(this, 2))
    }

    override fun onDestroyView() {
        // Clearing the adapter while the view still exists makes the RecyclerView drop the adapter
        // and its click lambda, which captures this fragment.
        requireBinding().packagesRecyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {

        const val CLASS_INIT = 0
        const val DEFAULT_VALUE = 0
    }
}

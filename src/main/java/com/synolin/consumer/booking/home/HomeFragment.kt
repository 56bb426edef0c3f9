package com.synolin.consumer.booking.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking.BookingHostFragment
import app.booking.filters.ClearOptionSelectionAction
import app.booking.filters.ForEachFilterOption
import app.booking.filters.PackageFiltersViewModel
import app.bookings.unrated.ActionHomeFragmentToSchedulePackageFragment
import app.bookings.unrated.HomeClickListener
import app.bookings.unrated.HomePageChangeListener
import app.bookings.unrated.HomeScheduleClickListener
import app.common.boldSubstring
import app.common.getLocalizedText
import app.common.navigateWithOptions
import app.common.setVisibleIf
import app.common.valueOrDefault
import app.connectivity.PriceFormatter
import app.extensions.setupAdapter
import app.hotdeals.HotDealsViewModel
import app.mappers.toPackageDetails
import app.packages.adapter.PackageListAdapter
import app.ui.base.ResourceState
import ui.list.BookingListAdapter
import app.views.setAllVisible
import com.synolin.consumer.R
import app.ui.binding.CardSummaryBinding
import com.synolin.consumer.booking.databinding.FragmentHomeBinding
import com.synolin.consumer.domain.model.region.FullPackageData
import com.rd.animation.type.AnimationType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

class HomeFragment : BookingHostFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    val bookingViewModel by sharedViewModel<PackageFiltersViewModel>()
    private val hotDealsViewModel by viewModel<HotDealsViewModel>()

    private var noPackagesFound = false

    override fun isProgressVisible() = true

    override fun getStatusBarColor() = R.color.white

    override fun applyLightWindowStyle() {
        applyWindowBackground(R.drawable.background_gradient_main)
    }

    @SuppressLint("SetTextI18n")
    override fun initArguments() {
        // The address reads as "subtitle, title", and the subtitle part is shown in bold.
        requireBinding().enhancedAddressTextView.text =
            "${homeViewModel.addressSubtitle}, ${homeViewModel.addressTitle}"
        requireBinding().enhancedAddressTextView.boldSubstring(homeViewModel.addressSubtitle)

        // The icon flag decides which of the two filter buttons "show_packages_filters" controls.
        // The other button keeps its layout visibility here. toBoolean() gives true only for the
        // text "true", ignoring case.
        if (homeViewModel.config.getValue("show_packages_filter_icon").toBoolean()) {
            requireBinding().filterImageButton.setVisibleIf(homeViewModel.config.getValue("show_packages_filters").toBoolean())
        } else {
            requireBinding().filterButton.setVisibleIf(homeViewModel.config.getValue("show_packages_filters").toBoolean())
        }
    }

    override fun onDataReady() {
        homeViewModel.packagesLiveData.observe(this) { resource ->
            if (resource.state is ResourceState.Success && resource.data != null) {
                // if different address, clear filters!
                with(bookingViewModel) {
                    // Filter selections belong to one address. They are cleared and refreshed
                    // before selectedKey is updated, so this happens once per address change.
                    if (sessionState.address != selectedKey) {
                        forEachOptionList(ForEachFilterOption(ClearOptionSelectionAction))
                        refreshFilterValues()
                        selectedKey = sessionState.address
                    }
                }

                updatePackageList(homeViewModel.packages)

                val hotDeals = homeViewModel.packages.filter {
                    true == it.packageData.isHotDeal()
                }

                val hotDealsVisible =
                    homeViewModel.config.getValue("packages_show_hot_deals").toBoolean() &&
                            hotDeals.isNotEmpty()

                requireBinding().hotDealsViewPager.setVisibleIf(hotDealsVisible)
                requireBinding().hotDealsIndicatorView.setVisibleIf(hotDealsVisible)

                requireBinding().hotDealsViewPager.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireBinding().hotDealsViewPager.context,
                        R.anim.slide_in_right
                    )
                )
                if (hotDealsVisible) {
                    val bannerAdapter =
                        PackageListAdapter(hotDeals, requireContext()) { hotDeal ->
                            openPackageDetails(hotDeal, true)
                        }

                    requireBinding().hotDealsViewPager.adapter = bannerAdapter
                    requireBinding().hotDealsIndicatorView.count = hotDeals.size
                    requireBinding().hotDealsIndicatorView.setAnimationType(AnimationType.WORM)
                    requireBinding().hotDealsViewPager
                        .registerOnPageChangeCallback(HomePageChangeListener(this@HomeFragment, hotDeals))
                }

                requireBinding().suppliersLogosTitleTextView.text =
                    homeViewModel.config.getLocalizedValue("suppliers_logos_title")
                        .getLocalizedText()
                requireBinding().suppliersLogosView.showSupplierLogos(homeViewModel.sessionState.address.orEmpty())

                // True only when the logo config whose currency equals the session address lists
                // at least one supplier. Otherwise the title and both separators are hidden.
                val countAvailable =
                    homeViewModel.config.supplierLogos
                        .firstOrNull { config ->
                            config.currency == homeViewModel.sessionState.address
                        }
                        ?.suppliers
                        .orEmpty()
                        .map { it.logo }
                        .isNotEmpty()
                setAllVisible(
                    countAvailable,
                    requireBinding().suppliersLogosTitleTextView,
                    requireBinding().suppliersLogosTitleSeparatorView,
                    requireBinding().suppliersLogosViewSeparatorView
                )

                tracker.logEvent(name = "view_item_list")

                // Deep links are handled after the list and banners are built, so the package data
                // is already in place.
                handlePackageDeepLink(resource.data)
            } else if (resource.state is ResourceState.Failure) {
                showSnackbar(resource.valueOrDefault(getString(R.string.error_api_general)))
                // On failure the list is rebuilt empty, so the empty state view is shown.
                updatePackageList(emptyList())

                val exception = resource.exception
                // Hot deals are refetched only when the failure was caused by an HTTP error
                // response.
                if (exception?.cause is HttpException) {
                    hotDealsViewModel.fetchHotDeals()
                }
            }
        }
    }

    override fun onSecondaryReady() {
        homeViewModel.regionsState.observe(this) { resource ->
            if (resource.state is ResourceState.Success) {
                // Packages and duration limits are requested only after regions load successfully.
                homeViewModel.fetchPackages()
                bookingViewModel.fetchFilterDurationLimits()
            } else if (resource.state is ResourceState.Failure) {
                showSnackbar(resource.valueOrDefault(getString(R.string.error_api_general)))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.logScreenView()
        // The main screen is logged only when no filter values are present.
        if (!bookingViewModel.hasFilterValues()) {
            tracker.logScreen("Booking_main")
        }

        homeViewModel.fetchCustomerData()

        // The action bar is shown only when there are custom packages.
        actionBarVisible = homeViewModel.hasCustomPackages
        updateActionBar()
        homeViewModel.config.homeConfig.localizedConfig
            ?.getLocalizedText()?.also { actionBarTitle = it }

        // In form mode the form layout replaces the home content and the action bar is hidden.
        if (formViewModel.formEnabled) {
            prepareFormLayout()
            supportActionBarOrNull?.hide()
        }
    }

    private fun updatePackageList(packages: List<FullPackageData>) {
        val filteredList = packages.filter { packageData ->
            val durationMatches = isDurationApplied(packageData)
            val hoursMatches = isHoursApplied(packageData)
            val spsCountsMatches = isSpsCountsApplied(packageData)
            val weekDaysMatches = isWeekDaysApplied(packageData)
            // The flexi flag is compared as the text "true" or "false" against the selected
            // values. A null filter list, as in the other checks, lets every package through.
            val flexiApplied =
                bookingViewModel.getFilterValues("package.is_flexi")
                    ?.contains(packageData.packageData.isFlexiPackage().toString())
                    ?: true
            val isHotDealPackage = packageData.packageData.isHotDeal()
            val hotDealsFilterEnabled = homeViewModel.config.getValue("show_hot_deals_in_packages_list").toBoolean()

            durationMatches &&
                    hoursMatches &&
                    spsCountsMatches &&
                    weekDaysMatches &&
                    flexiApplied &&
                    (isHotDealPackage == false || isHotDealPackage == hotDealsFilterEnabled)
        }

        // Read by hasActiveFilters() to choose which filter event openFilters() logs.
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
            .setupAdapter(requireBinding().packagesListEmptyStateView, packageAdapter)

        // The placeholder depends on whether any filter is set, not on why the list is empty.
        requireBinding().packagesListEmptyStateView.setMessageText(
            if (bookingViewModel.hasFilterValues()) {
                R.string.home_package_filter_placeholder
            } else {
                R.string.home_package_placeholder
            }
        )
    }

    private fun isDurationApplied(packageData: FullPackageData): Boolean {
        val isFlexi = packageData.packageData.isFlexiPackage()
        val durationValues = bookingViewModel.getFilterValues("days")
        // Only the first selected duration is used for the flexi check, and toInt() throws if that
        // value is not an integer string.
        val selectedDuration = durationValues?.firstOrNull()?.toInt()
        val maxDays = packageData.packageData.maxDays

        if (isFlexi && selectedDuration == null) {
            return true
        }
        // a flexi package also matches when it covers the selected number of days
        if (isFlexi && maxDays != null && maxDays >= selectedDuration!!) {
            return true
        }
        // Non-flexi packages must have their exact day count among the selected values. With no
        // "days" filter, every package matches.
        return durationValues?.contains(packageData.days.toString()) ?: true
    }

    /**
     * The hour count is formatted the same way as the filter values before comparing, and null
     * hours count as 0.0.
     */
    private fun isHoursApplied(packageData: FullPackageData) =
        bookingViewModel.getFilterValues("hours")
            ?.contains(
                PriceFormatter.formatDecimal(
                    d = packageData.hours?.toDouble() ?: 0.0,
                    scale = 1,
                    rounding = 2
                )
            )
            ?: true

    private fun isSpsCountsApplied(packageData: FullPackageData) =
        bookingViewModel.getFilterValues("package.sps_count")
            ?.contains(packageData.packageData.spsCount.toString())
            ?: true

    private fun isWeekDaysApplied(packageData: FullPackageData): Boolean {
        // flexi packages are not filtered by week days
        if (packageData.packageData.isFlexiPackage()) {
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

    private fun openPackageDetails(fullPackageData: FullPackageData, isHotDeal: Boolean) {
        val packages = fullPackageData.toPackageDetails()
        val action = ActionHomeFragmentToSchedulePackageFragment(packages)
        navigator.navigate(action, null)
        if (isHotDeal) {
            // Event names differ by entry point, hot deal banner or package list, and by whether
            // the package is flexi.
            val eventName = if (fullPackageData.toPackageDetails().isFlexi) {
                "Booking_main_hotdeal_flexi"
            } else {
                "Booking_main_hotdeal"
            }
            tracker.logEvent(name = eventName)
        } else {
            val eventName = if (fullPackageData.toPackageDetails().isFlexi) {
                "Booking_main_package_flexi"
            } else {
                "Booking_main_package"
            }
            tracker.logEvent(name = eventName)
        }
    }

    fun getHomeInfoView(): CardSummaryBinding = requireBinding().homeInfoView

    override fun initAdapters() {
        super.initAdapters()
        homeViewModel.headerTitleLive.observe(this) { title ->
            getHomeInfoView().homeInfoTitleTextView.text = title
        }

        homeViewModel.isProcessing.observe(this) { processing ->
            when (processing) {
                true -> {
                    // The list is dimmed, not hidden, while a request runs.
                    requireBinding().packagesRecyclerView.alpha = 0.1f
                    showToolbarProgress()
                }
                false -> {
                    hideToolbarProgress()
                    requireBinding().packagesRecyclerView.alpha = 1f
                }
                else -> {}
            }
        }

        hotDealsViewModel.hotDealsLiveData.observe(this) { resource ->

        }

        bookingViewModel.filterValues.observe(this) { filters ->
            if (filters.any { it.selectedValues.isNotEmpty() && it.visible }) {
                with(requireBinding().numberOfFiltersTextView) {
                    visibility = View.VISIBLE
                    val numberOfFilters =
                        bookingViewModel.filterValues.value?.count { filterGroup ->
                            filterGroup.selectedValues.isNotEmpty() && filterGroup.visible
                        } ?: 0
                    text = numberOfFilters.toString()
                }
            } else {
                requireBinding().numberOfFiltersTextView.visibility = View.GONE
            }
        }

        homeViewModel.customerState.observe(this) { resource ->
            if (resource.state is ResourceState.Success) {
                // INVISIBLE keeps the filter buttons' space in the layout, while the schedule
                // button collapses with GONE.
                requireBinding().filterButton.visibility =
                    if (homeViewModel.createUserMode) View.VISIBLE else View.INVISIBLE
                requireBinding().filterImageButton.visibility =
                    if (homeViewModel.createUserMode) View.VISIBLE else View.INVISIBLE
                requireBinding().scheduleCleaningButton.visibility =
                    if (homeViewModel.createUserMode) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * True only when filters are set and the last filtering left no packages.
     */
    fun hasActiveFilters() = bookingViewModel.hasFilterValues() && noPackagesFound

    fun openFilters() {
        if (hasActiveFilters()) {
            tracker.logEvent(name = "Filter_empty_filter")
        } else {
            tracker.logEvent(name = "Booking_main_filter")
        }
        with(navigator) {
            navController.navigateWithOptions(deepLinkUri(R.string.packageFiltersFragmentUri), null)
        }
    }

    override fun setupClickListeners() {
        val binding = requireBinding()
        binding.filterButton.setOnClickListener(HomeClickListener(this, 0))
        binding.filterImageButton.setOnClickListener(HomeScheduleClickListener(this, 0))
        binding.clearFiltersButton.setOnClickListener(HomeClickListener(this, 1))
        binding.scheduleCleaningButton.setOnClickListener(HomeScheduleClickListener(this, 1))
        binding.addressClickableView.setOnClickListener(HomeClickListener(this, 2))
    }

    override fun onDestroyView() {
        // The adapter is detached before the base class tears down the view.
        requireBinding().packagesRecyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

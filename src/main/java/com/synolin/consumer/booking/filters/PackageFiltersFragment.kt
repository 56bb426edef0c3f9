/*
 * Presents the top-level package filter list from the shared PackageFiltersViewModel.
 * filtersLiveData fills the list through PackageFiltersListObserver, and applyEnabledLiveData
 * drives ApplyFiltersEnabledObserver. On view creation it scans every option list with
 * ChangedOptionsFlagSetter to seed the apply-enabled flag. Navigating back resets every option in
 * every list, while the clear button calls clearFilters.
 */
package com.synolin.consumer.booking.filters

import android.os.Bundle
import android.view.View
import adapter.list.MultiTypeAdapter
import app.booking.filters.ApplyFiltersEnabledObserver
import app.booking.filters.ChangedOptionsFlagSetter
import app.booking.filters.ForEachFilterOption
import app.booking.filters.PackageFiltersClickListener
import app.booking.filters.PackageFiltersListObserver
import app.booking.filters.PackageFiltersViewModel
import app.booking.filters.ResetFilterOption
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.booking.databinding.FragmentPackageFiltersBinding
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PackageFiltersFragment : BaseBindingFragment<FragmentPackageFiltersBinding>(FragmentPackageFiltersBinding::inflate) {

  lateinit var packageFiltersAdapter: MultiTypeAdapter

  val viewModel by sharedViewModel<PackageFiltersViewModel>()

  override val screenName = "Filter_main"

  override fun isFormEnabled() = false

  override fun isActionBarVisible(): Boolean = false

  override fun initAdapters() {
    viewModel.filtersLiveData.observe(this, PackageFiltersListObserver(this))
    viewModel.applyEnabledLiveData.observe(this, ApplyFiltersEnabledObserver(this))
  }

  /**
   * ForEachFilterOption wraps ResetFilterOption so that the reset reaches each option inside each
   * list.
   */
  override fun onNavigateBack() = viewModel.forEachOptionList(ForEachFilterOption(ResetFilterOption))

  override fun onDestroyView() {
    binding.packageFiltersRecyclerView.adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val changedFlag = viewModel.applyEnabledLiveData

    // BooleanRef gives the setter a mutable box to write into during the scan, and its result is
    // read after forEachOptionList returns.
    val changed = Ref.BooleanRef()
    viewModel.forEachOptionList(ChangedOptionsFlagSetter(changed))

    // postValue delivers the value later on the main thread, so observers get the flag only after
    // this method has returned.
    changedFlag.postValue(changed.element)
  }

  override fun initViews() {
    binding.apply {
      // The close button (0) and the apply button (1) share PackageFiltersClickListener, told
      // apart by the index.
      packageFiltersCloseButton.setOnClickListener(PackageFiltersClickListener(this@PackageFiltersFragment, 0))
      filtersClearButton.setOnClickListener { viewModel.clearFilters() }
      applyFilterButton.setOnClickListener(PackageFiltersClickListener(this@PackageFiltersFragment, 1))
    }
  }

  companion object {

      const val CLASS_INIT = 0
    const val DEFAULT_INDEX = 0
  }
}

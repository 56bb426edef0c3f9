/*
 * Shows the selectable options of one filter, chosen by the navigation arguments, in a list backed
 * by the view model shared with the activity, so choices made here reach the filter summary
 * screen. onViewCreated builds the list for args.filterKey and then calls refreshSelectionState
 * for that key. The apply button commits the key's options and pops the back stack. Navigating
 * back instead runs CopyFilterOption over every option of the key.
 */
package com.synolin.consumer.booking.filters

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.list.PackageFilterAdapter
import app.booking.filters.ApplyOptionsEnabledObserver
import app.booking.filters.CopyFilterOption
import app.booking.filters.FilterOptionSelectHandler
import app.booking.filters.PackageFilterOptionsClickListener
import app.booking.filters.PackageFilterOptionsFragmentArgs
import app.booking.filters.PackageFiltersViewModel
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.booking.databinding.FragmentPackageFilterOptionsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PackageFilterOptionsFragment : BaseBindingFragment<FragmentPackageFilterOptionsBinding>(FragmentPackageFilterOptionsBinding::inflate) {

  /**
   * sharedViewModel resolves the view model through Koin at activity scope, so this screen and the
   * filter list screen work on the same instance and its pending selections.
   */
  val viewModel by sharedViewModel<PackageFiltersViewModel>()

  val args by navArgs<PackageFilterOptionsFragmentArgs>()

  override fun isFormEnabled() = false

  override fun isActionBarVisible(): Boolean = false

  override fun initAdapters() {
    // The fragment is the lifecycle owner, so selection updates reach ApplyOptionsEnabledObserver
    // only while this screen is active.
    viewModel.hasSelectionLiveData.observe(this, ApplyOptionsEnabledObserver(this))
  }

  override fun onNavigateBack() = viewModel.forEachOption(args.filterKey, CopyFilterOption)

  override fun onDestroyView() {
    // The adapter is detached before super so the RecyclerView lets go of it while the binding is
    // still valid.
    binding.packageFiltersRecyclerView.adapter = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.screenTitleTextView.text = args.filterName

    // When the view model has no options for the key, no layout manager or adapter is set and the
    // list stays empty.
    viewModel.getOptionsForKey(args.filterKey)
      ?.let { options ->
        val manager = LinearLayoutManager(context)
        val adapter = PackageFilterAdapter(
          options,
          args.isMultipleOptionsEnabled,
          FilterOptionSelectHandler(this)
        )

        binding.packageFiltersRecyclerView.apply {
          setHasFixedSize(true)
          layoutManager = manager
          setAdapter(adapter)
        }
      }

    // This call runs after the adapter is attached, so the key's selection state is recomputed
    // each time the view is created.
    viewModel.refreshSelectionState(args.filterKey)
  }

  override fun initViews() {
    binding.apply {
      // The back button (0) and the clear button (1) share one listener class, told apart by the
      // index.
      filterOptionsBackButton.setOnClickListener(PackageFilterOptionsClickListener(this@PackageFilterOptionsFragment, 0))
      applyOptionsButton.setOnClickListener {
        // Options are applied before navigating up, so the previous screen sees the committed
        // values.
        viewModel.applyOptions(args.filterKey)
        findNavController().navigateUp()
      }
      optionsClearButton.setOnClickListener(PackageFilterOptionsClickListener(this@PackageFilterOptionsFragment, 1))
    }
  }

  companion object {

      const val CLASS_INIT = 0
    const val DEFAULT_INDEX = 0
  }
}

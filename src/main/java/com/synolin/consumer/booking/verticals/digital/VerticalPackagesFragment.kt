/*
 * Lists the packages of the view model's primary vertical in a vertical RecyclerView. Taps go to a
 * VerticalPackageSelectHandler, and packageRequestActor updates go to a CheckoutStateHandler; both
 * handlers are bound to this fragment. The VerticalsViewModel is shared with the hosting activity,
 * so the list shows whichever primary vertical the activity's flow has set. The adapter is built
 * in onViewCreated and detached in onDestroyView.
 */
package com.synolin.consumer.booking.verticals.digital

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.FragmentVerticalPackagesBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.packages.adapter.CheckoutStateHandler
import app.packages.adapter.PackageListAdapter
import app.packages.adapter.VerticalPackageSelectHandler
import app.verticals2.VerticalsViewModel

class VerticalPackagesFragment :
    BaseBindingFragment<FragmentVerticalPackagesBinding>(FragmentVerticalPackagesBinding::inflate) {

    private val titleResId = R.string.home_packages_title

    // Shared with the hosting activity
    val viewModel: VerticalsViewModel by sharedViewModel()

    override fun initAdapters() {
        viewModel.packageRequestActor.observe(this, Observer(CheckoutStateHandler(this)))
    }

    override fun onDestroyView() = with(requireBinding().verticalPackagesRecyclerView) {
        adapter = null
        super.onDestroyView()
    }

    override val titleRes: Int? get() = titleResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currency = viewModel.getPrimaryVertical()?.currency

        // With no primary vertical, currency is null and packageList is empty, so the list shows
        // nothing.
        val adapter = PackageListAdapter(
            packageList = viewModel.getPrimaryVertical()?.packages.orEmpty(),
            packageCurrency = currency,
            itemClick = VerticalPackageSelectHandler(this),
            type = 0
        )

        requireBinding().verticalPackagesRecyclerView.run {
            layoutManager = LinearLayoutManager(this@VerticalPackagesFragment.context)
            // Inside run, the local adapter shadows the RecyclerView's adapter property, so this
            // assigns the PackageListAdapter.
            this.adapter = adapter
        }
    }
}

package com.synolin.consumer.booking.verticals.digital

import android.os.Bundle
import android.view.View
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
    private val viewModel: VerticalsViewModel by sharedViewModel()

    override fun initAdapters() {
        // Checkout state changes go to CheckoutStateHandler, with this fragment as the lifecycle
        // owner.
        viewModel.packageRequestActor.observe(this, CheckoutStateHandler(this))
    }

    /**
     * The recycler is fetched through requireBinding before super runs, and its adapter is
     * detached first so the view no longer holds the adapter once the view is destroyed.
     */
    override fun onDestroyView() = with(requireBinding().verticalPackagesRecyclerView) {
        adapter = null
        super.onDestroyView()
    }

    override fun getTitleRes(): Int? = titleResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currency = viewModel.findRootVertical()?.currency

        // With no root vertical, the list is empty and the currency is null rather than failing.
        val adapter = PackageListAdapter(
            items = viewModel.findRootVertical()?.packages.orEmpty(),
            currency = currency,
            packageSelectedHandler = VerticalPackageSelectHandler(this)
        )

        requireBinding().verticalPackagesRecyclerView.run {
            layoutManager = LinearLayoutManager(this@VerticalPackagesFragment.context)
            this.adapter = adapter
        }
    }
}

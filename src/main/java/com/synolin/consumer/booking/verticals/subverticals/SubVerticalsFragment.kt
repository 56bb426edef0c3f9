/*
 * Shows the sub-verticals of the vertical passed in the navigation arguments in a vertical
 * RecyclerView, and titles the action bar with that vertical's localized title. Row clicks go to a
 * SubVerticalClickTracker for analytics, and package taps go to a PackageSelectedHandler; both are
 * bound to this fragment. The adapter is attached in onViewCreated and detached again in
 * onDestroyView.
 */
package com.synolin.consumer.booking.verticals.subverticals

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseBindingFragment
import com.synolin.consumer.booking.databinding.FragmentSubVerticalBinding
import app.connectivity.PriceFormatter
import app.faq.listeners.PackageSelectedHandler
import app.faq.listeners.SubVerticalAdapter
import app.faq.listeners.SubVerticalClickTracker
import app.faq.listeners.SubVerticalsFragmentArgs

class SubVerticalsFragment :
    BaseBindingFragment<FragmentSubVerticalBinding>(FragmentSubVerticalBinding::inflate) {

    override val screenName = "Sub_vertical_main"

    private val navArgs: SubVerticalsFragmentArgs by navArgs()

    /**
     * Clears the adapter before the base class tears the view down.
     */
    override fun onDestroyView() = with(requireBinding().secondaryRecyclerView) {
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SubVerticalAdapter(
            vertical = navArgs.vertical,
            analyticsCallback = SubVerticalClickTracker(this),
            packageClickListener = PackageSelectedHandler(this)
        ).run {
            with(requireBinding().secondaryRecyclerView) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@SubVerticalsFragment.context)
                // Inside with, a plain this is the RecyclerView, so this@run is needed to reach
                // the SubVerticalAdapter.
                adapter = this@run
            }
        }

        // The title is chosen from the vertical passed in the navigation arguments, picking
        // between its title and Arabic title.
        setActionBarTitle(
            PriceFormatter.pickLocalized(
                navArgs.vertical.title,
                navArgs.vertical.titleAr
            )
        )
    }
}

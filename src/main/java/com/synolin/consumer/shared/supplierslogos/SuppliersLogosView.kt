/*
 * Shows a horizontal strip of supplier logos for one currency, taken from the configuration held
 * by an injected state holder. The constructor inflates the layout, binds its recycler and leaves
 * the view hidden. showSupplierLogos then fills the list and shows the view only when at least one
 * logo was found. Attaching and detaching the lifecycle do nothing, so the view registers no
 * observers.
 */
package com.synolin.consumer.shared.supplierslogos

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.synolin.consumer.R

import app.common.setVisibleIf
import app.state.StateHolder
import app.supplier.SupplierLogoAdapter
import ui.binding.RecyclerFrameBinding
import ui.viewstate.LifecycleViewModelLayout
import ui.viewstate.ViewState

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SuppliersLogosView(context: Context, attrs: AttributeSet) :
    LifecycleViewModelLayout<ViewState, StateHolder>(context, attrs),
    KoinComponent {

    /**
     * Koin's inject delegate resolves this lazily, on first access in showSupplierLogos.
     */
    override val viewModel: StateHolder by inject()

    override fun attachLifecycle(owner: LifecycleOwner) = Unit
    override fun detachLifecycle(owner: LifecycleOwner) = Unit

    val binding: RecyclerFrameBinding

    init {
        // The layout is inflated without attaching and then added by hand, so the returned view is
        // the layout root. The cast below expects that root to be a ConstraintLayout and throws
        // ClassCastException for any other type.
        val view: View = LayoutInflater.from(this.context).inflate(R.layout.view_suppliers_logos, this, false)
        addView(view)
        // Throws with the resource name when the layout lacks the recycler, so the failure happens
        // at construction rather than on first use.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.suppliersLogosRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.suppliersLogosRecyclerView))
            )
        binding = RecyclerFrameBinding(view as ConstraintLayout, recyclerView)
        // Stays hidden until logos for a currency are shown
        setVisibleIf(false)
    }

    fun showSupplierLogos(currencyCode: String) {
        // Nested scrolling is turned off so the horizontal list does not join in the parent's
        // scrolling.
        binding.recycler.isNestedScrollingEnabled = false
        // Takes the first config entry whose currency matches exactly and drops suppliers without
        // a logo. It falls back to an empty list when no entry matches or the entry has no
        // suppliers. For example, three suppliers with one missing a logo give two logos.
        val suppliersLogos = viewModel.config.getSupplierLogos()
            .firstOrNull { it.currency == currencyCode }
            ?.suppliers
            ?.mapNotNull { it.logo }
            ?: emptyList()
        binding.recycler.layoutManager =
            LinearLayoutManager(binding.recycler.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recycler.adapter = SupplierLogoAdapter(suppliersLogos)
        // An empty list hides the view, so a later call for a currency with no logos hides a strip
        // that was shown before.
        setVisibleIf(suppliersLogos.isNotEmpty())
    }
}

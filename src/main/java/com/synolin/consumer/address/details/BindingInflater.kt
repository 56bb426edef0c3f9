/*
 * Inflates the address details layout and builds its view binding by looking up each required
 * child by id in a fixed order. Each view that is found moves the search on to the next id. The
 * first one that is absent ends the chain, and its resource name is reported in a
 * NullPointerException. The root view is not looked up: it is cast to RelativeLayout and passed to
 * the binding twice.
 */
package com.synolin.consumer.address.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.synolin.consumer.R
import com.synolin.consumer.address.databinding.FragmentAddressDetailsBinding

/**
 * Has the (inflater, parent, attach) shape that the fragment's base class takes for building its
 * binding, so the object itself can be passed as the inflater.
 */
internal object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddressDetailsBinding {

    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentAddressDetailsBinding {
        // Inflating with attach set to false returns the new view itself rather than the parent,
        // so the lookups below search the layout's own tree and attaching is done by hand.
        val view = layoutInflater.inflate(R.layout.fragment_address_details, parent, false)
        if (attachToParent) {
            // If attachToParent is true while parent is null, this throws NullPointerException
            // before any lookup runs.
            parent!!.addView(view)
        }

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.additionalInfoEditText
        // missingId is set just before each lookup, so when the chain stops it holds the id of the
        // view that was not found. For example, if buildingLayout is absent, the checks for
        // additionalInfoEditText, additionalInfoLayout, title and buildingEditText pass, and
        // missingId is left as R.id.buildingLayout.
        val additionalInfoEditText =
            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.additionalInfoEditText)
        if (additionalInfoEditText != null) {
            missingId = R.id.additionalInfoLayout
            val additionalInfoLayout =
                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.additionalInfoLayout)
            if (additionalInfoLayout != null) {
                missingId = R.id.addressDetailsTitleTextView
                val addressDetailsTitleTextView =
                    ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.addressDetailsTitleTextView)
                if (addressDetailsTitleTextView != null) {
                    missingId = R.id.buildingEditText
                    val buildingEditText =
                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.buildingEditText)
                    if (buildingEditText != null) {
                        missingId = R.id.buildingLayout
                        val buildingLayout =
                            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.buildingLayout)
                        if (buildingLayout != null) {
                            missingId = R.id.continueButton
                            val continueButton =
                                ViewBindings.findChildViewById<AppCompatButton>(view, R.id.continueButton)
                            if (continueButton != null) {
                                // The root is cast rather than found by id, so missingId is not
                                // updated for it, and a root that is not a RelativeLayout fails
                                // with ClassCastException instead.
                                val parentLayout = view as RelativeLayout
                                missingId = R.id.streetEditText
                                val streetEditText =
                                    ViewBindings.findChildViewById<TextInputEditText>(view, R.id.streetEditText)
                                if (streetEditText != null) {
                                    missingId = R.id.streetLayout
                                    val streetLayout =
                                        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.streetLayout)
                                    if (streetLayout != null) {
                                        missingId = R.id.unitNumberEditText
                                        val unitNumberEditText =
                                            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.unitNumberEditText)
                                        if (unitNumberEditText != null) {
                                            missingId = R.id.unitNumberLayout
                                            val unitNumberLayout =
                                                ViewBindings.findChildViewById<TextInputLayout>(view, R.id.unitNumberLayout)
                                            if (unitNumberLayout != null) {
                                                // The arguments follow the binding constructor's
                                                // order. The root is passed first as the binding
                                                // root and again as parentLayout, which the fragment
                                                // uses for its touch listener and for hiding the
                                                // keyboard.
                                                return FragmentAddressDetailsBinding(
                                                    parentLayout,
                                                    additionalInfoEditText,
                                                    additionalInfoLayout,
                                                    addressDetailsTitleTextView,
                                                    buildingEditText,
                                                    buildingLayout,
                                                    continueButton,
                                                    parentLayout,
                                                    streetEditText,
                                                    streetLayout,
                                                    unitNumberEditText,
                                                    unitNumberLayout
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after some lookup returned null. getResourceName turns the id into
        // its package:type/name form, so the message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

/*
 * Inflates the no-availability layout and builds a FragmentNoAvailabilityBinding from its child
 * views, failing fast when any required view is absent. Nested lookups stop at the first missing
 * view, whose resource name goes into the thrown NullPointerException.
 */
package com.synolin.consumer.booking.availability

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.synolin.consumer.R
import com.synolin.consumer.booking.databinding.FragmentNoAvailabilityBinding

object NoAvailabilityBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentNoAvailabilityBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentNoAvailabilityBinding {
        // attachToRoot false keeps root as the inflated view, and it is added to parent by hand; a
        // null parent with attachToParent true throws at the !!.
        val root = inflater.inflate(R.layout.fragment_no_availability, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id is reassigned before each lookup so that on failure it names the view that was not
        // found.
        var id = R.id.noTimeSlotsButton
        val noTimeSlotsButton = ViewBindings.findChildViewById<AppCompatButton>(root, id)
        if (noTimeSlotsButton != null) {
            id = R.id.noTimeSlotsImageView
            // The image view and, further down, the title view are only checked for presence and
            // are not stored in the binding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(root, id) != null) {
                id = R.id.noTimeSlotsInfo2TextView
                val noTimeSlotsInfo2TextView = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                if (noTimeSlotsInfo2TextView != null) {
                    id = R.id.noTimeSlotsInfoTextView
                    val noTimeSlotsInfoTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
                    if (noTimeSlotsInfoTextView != null) {
                        id = R.id.noTimeSlotsTitleTextView
                        if (ViewBindings.findChildViewById<AppCompatTextView>(root, id) != null) {
                            // The cast requires the layout root to be a ConstraintLayout.
                            return FragmentNoAvailabilityBinding(
                                root as ConstraintLayout, noTimeSlotsButton,
                                noTimeSlotsInfo2TextView, noTimeSlotsInfoTextView
                            )
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }
}

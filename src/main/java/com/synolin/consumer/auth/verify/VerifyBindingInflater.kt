/*
 * Inflates the verify layout and builds a FragmentVerifyBinding from its child views, failing fast
 * when any required view is absent. Lookups are nested, so the first missing view stops the search
 * and its resource name is put in the thrown NullPointerException.
 */
package com.synolin.consumer.auth.verify

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.chaos.view.PinView
import com.google.android.material.textfield.TextInputLayout
import com.synolin.consumer.R
import com.synolin.consumer.auth.databinding.FragmentVerifyBinding

object VerifyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVerifyBinding {
        // Inflating with attachToRoot false keeps root as the inflated view itself, since passing
        // true would return the parent instead; when attachToParent is true a null parent throws
        // at the !! below.
        val root = inflater.inflate(R.layout.fragment_verify, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        // id is reassigned before each lookup so that on failure it still names the view that was
        // not found; for example, if infoTextView is missing, the throw reports infoTextView's id.
        var id = R.id.getCodeViaCallButton
        val getCodeViaCallButton = ViewBindings.findChildViewById<AppCompatButton>(root, id)
        if (getCodeViaCallButton != null) {
            id = R.id.infoTextView
            val infoTextView = ViewBindings.findChildViewById<AppCompatTextView>(root, id)
            if (infoTextView != null) {
                // The cast requires the layout root to be a ConstraintLayout, and this one view is
                // passed to the binding twice, as root and as parentLayout.
                val parentLayout = root as ConstraintLayout
                id = R.id.sendAgainButton
                val sendAgainButton = ViewBindings.findChildViewById<AppCompatButton>(root, id)
                if (sendAgainButton != null) {
                    id = R.id.titleTextView
                    // titleTextView is only checked for presence and is not stored in the binding.
                    if (ViewBindings.findChildViewById<AppCompatTextView>(root, id) != null) {
                        id = R.id.verifyCodeEditText
                        val verifyCodeEditText = ViewBindings.findChildViewById<PinView>(root, id)
                        if (verifyCodeEditText != null) {
                            id = R.id.verifyCodeLayout
                            val verifyCodeLayout = ViewBindings.findChildViewById<TextInputLayout>(root, id)
                            if (verifyCodeLayout != null) {
                                return FragmentVerifyBinding(
                                    parentLayout, getCodeViaCallButton, infoTextView,
                                    parentLayout, sendAgainButton, verifyCodeEditText, verifyCodeLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }
}

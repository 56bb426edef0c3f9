/*
 * Builds the profile screen's FragmentProfileBinding and is the inflate function that
 * ProfileFragment gives its base class. invoke inflates the layout without attaching it, attaches
 * it only on request, then looks up each child by id through findRequiredViewById, which throws
 * when a view is missing. Each included profile row is wrapped in its own
 * IncludeProfileItemBinding. The layout root must be a ScrollView.
 */
package com.synolin.consumer.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.synolin.consumer.R
import com.synolin.consumer.profile.databinding.FragmentProfileBinding
import com.synolin.consumer.profile.databinding.IncludeProfileItemBinding

/**
 * Stateless singleton that implements the three-argument inflate function type, so one instance
 * serves every view the fragment creates.
 */
object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentProfileBinding {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view. Attaching is decided separately on the next line.
        val root = inflater.inflate(R.layout.fragment_profile, parent, false)
        // Precondition: parent must be non-null whenever attachToParent is true, or the !! throws
        // a NullPointerException.
        if (attachToParent) parent!!.addView(root)
        // Every lookup below throws if its id is absent from the inflated tree, so the layout must
        // contain all of these ids.
        val backgroundGradientProfileTop: AppCompatImageView =
            root.findRequiredViewById(R.id.backgroundGradientProfileTop)
        val changeLanguageTextView: AppCompatTextView = root.findRequiredViewById(R.id.changeLanguageTextView)
        val emailTextView: AppCompatTextView = root.findRequiredViewById(R.id.emailTextView)
        // bind receives the root of one included row. All seven rows share the
        // IncludeProfileItemBinding type and differ only by the id they are found under.
        val includeProfileAddress = IncludeProfileItemBinding.bind(root.findRequiredViewById(R.id.includeProfileAddress))
        val includeProfileChat = IncludeProfileItemBinding.bind(root.findRequiredViewById(R.id.includeProfileChat))
        val includeProfileHelp = IncludeProfileItemBinding.bind(root.findRequiredViewById(R.id.includeProfileHelp))
        val includeProfileInbox = IncludeProfileItemBinding.bind(root.findRequiredViewById(R.id.includeProfileInbox))
        val includeProfileLegal = IncludeProfileItemBinding.bind(root.findRequiredViewById(R.id.includeProfileLegal))
        val includeProfilePayments =
            IncludeProfileItemBinding.bind(root.findRequiredViewById(R.id.includeProfilePayments))
        val includeProfilePromoCodes =
            IncludeProfileItemBinding.bind(root.findRequiredViewById(R.id.includeProfilePromoCodes))
        val inviteBodyTextView: AppCompatTextView = root.findRequiredViewById(R.id.inviteBodyTextView)
        val inviteCodeTextView: AppCompatTextView = root.findRequiredViewById(R.id.inviteCodeTextView)
        val inviteFriendConstraintLayout: ConstraintLayout =
            root.findRequiredViewById(R.id.inviteFriendConstraintLayout)
        val inviteTitleTextView: AppCompatTextView = root.findRequiredViewById(R.id.inviteTitleTextView)
        val logOutTextView: AppCompatTextView = root.findRequiredViewById(R.id.logOutTextView)
        val nameTextView: AppCompatTextView = root.findRequiredViewById(R.id.nameTextView)
        val phoneTextView: AppCompatTextView = root.findRequiredViewById(R.id.phoneTextView)
        val profilePersonEditTextView: AppCompatTextView = root.findRequiredViewById(R.id.profilePersonEditTextView)
        val profilePersonImageView: AppCompatImageView = root.findRequiredViewById(R.id.profilePersonImageView)
        val profileSeparator: View = root.findRequiredViewById(R.id.profileSeparator)
        val profileShareIconImageView: AppCompatImageView = root.findRequiredViewById(R.id.profileShareIconImageView)
        val profileShareImageView: AppCompatImageView = root.findRequiredViewById(R.id.profileShareImageView)
        // The arguments are positional and must follow the binding constructor's order. The cast
        // throws ClassCastException if the layout's root is not a ScrollView.
        return FragmentProfileBinding(
            root as ScrollView,
            changeLanguageTextView,
            emailTextView,
            includeProfileAddress,
            includeProfileChat,
            includeProfileHelp,
            includeProfileInbox,
            includeProfileLegal,
            includeProfilePayments,
            includeProfilePromoCodes,
            inviteBodyTextView,
            inviteCodeTextView,
            inviteTitleTextView,
            logOutTextView,
            nameTextView,
            phoneTextView,
            profilePersonEditTextView,
            profileShareIconImageView
        )
    }

    /**
     * findChildViewById searches this view's descendants. A null result becomes an exception
     * naming the full resource, in the form package:id/entry, so a layout mismatch is easy to
     * identify.
     */
    private fun <T : View> View.findRequiredViewById(@IdRes id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }
}

/*
 * Holds typed references to the profile screen's views: a ScrollView root, nine text views, one
 * image view and seven IncludeProfileItemBinding rows. Unlike the other bindings it has no inflate
 * or bind, so nothing here finds views by id; the caller of the public constructor must already
 * have every view and row binding. The constructor stores each argument in the field of the same
 * name and getRoot returns the root, so the class is only a holder over views built elsewhere.
 */
package com.synolin.consumer.profile.databinding;

import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds res/layout/fragment_profile.xml, built by the profile's BindingInflater: the customer's name,
 * e-mail and phone, the invite card with its code and share icon, the section rows, language and log out.
 */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final AppCompatTextView changeLanguageTextView;
    @NonNull
    public final AppCompatTextView emailTextView;
    /**
     * Seven fields hold IncludeProfileItemBinding, one per section row; each row's inner views are
     * reached through its binding, not through fields of this class.
     */
    @NonNull
    public final IncludeProfileItemBinding includeProfileAddress;
    @NonNull
    public final IncludeProfileItemBinding includeProfileChat;
    @NonNull
    public final IncludeProfileItemBinding includeProfileHelp;
    @NonNull
    public final IncludeProfileItemBinding includeProfileInbox;
    @NonNull
    public final IncludeProfileItemBinding includeProfileLegal;
    @NonNull
    public final IncludeProfileItemBinding includeProfilePayments;
    @NonNull
    public final IncludeProfileItemBinding includeProfilePromoCodes;
    @NonNull
    public final AppCompatTextView inviteBodyTextView;
    @NonNull
    public final AppCompatTextView inviteCodeTextView;
    @NonNull
    public final AppCompatTextView inviteTitleTextView;
    @NonNull
    public final AppCompatTextView logOutTextView;
    @NonNull
    public final AppCompatTextView nameTextView;
    @NonNull
    public final AppCompatTextView phoneTextView;
    @NonNull
    public final AppCompatTextView profilePersonEditTextView;
    @NonNull
    public final AppCompatImageView profileShareIconImageView;

    public FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView changeLanguageTextView,
            @NonNull AppCompatTextView emailTextView, @NonNull IncludeProfileItemBinding includeProfileAddress,
            @NonNull IncludeProfileItemBinding includeProfileChat, @NonNull IncludeProfileItemBinding includeProfileHelp,
            @NonNull IncludeProfileItemBinding includeProfileInbox, @NonNull IncludeProfileItemBinding includeProfileLegal,
            @NonNull IncludeProfileItemBinding includeProfilePayments,
            @NonNull IncludeProfileItemBinding includeProfilePromoCodes, @NonNull AppCompatTextView inviteBodyTextView,
            @NonNull AppCompatTextView inviteCodeTextView, @NonNull AppCompatTextView inviteTitleTextView,
            @NonNull AppCompatTextView logOutTextView, @NonNull AppCompatTextView nameTextView,
            @NonNull AppCompatTextView phoneTextView, @NonNull AppCompatTextView profilePersonEditTextView,
            @NonNull AppCompatImageView profileShareIconImageView) {
        // rootView is private and reached through getRoot; every other field is public and final,
        // so each is set once here.
        this.rootView = rootView;
        this.changeLanguageTextView = changeLanguageTextView;
        this.emailTextView = emailTextView;
        this.includeProfileAddress = includeProfileAddress;
        this.includeProfileChat = includeProfileChat;
        this.includeProfileHelp = includeProfileHelp;
        this.includeProfileInbox = includeProfileInbox;
        this.includeProfileLegal = includeProfileLegal;
        this.includeProfilePayments = includeProfilePayments;
        this.includeProfilePromoCodes = includeProfilePromoCodes;
        this.inviteBodyTextView = inviteBodyTextView;
        this.inviteCodeTextView = inviteCodeTextView;
        this.inviteTitleTextView = inviteTitleTextView;
        this.logOutTextView = logOutTextView;
        this.nameTextView = nameTextView;
        this.phoneTextView = phoneTextView;
        this.profilePersonEditTextView = profilePersonEditTextView;
        this.profileShareIconImageView = profileShareIconImageView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView passed to the constructor, typed as ScrollView for callers that
        // scroll it.
        return rootView;
    }
}

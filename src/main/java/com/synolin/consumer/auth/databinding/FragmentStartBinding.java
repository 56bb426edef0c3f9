/*
 * Holds typed references to the onboarding screen's views: a ViewPager2 with its page indicator, a
 * logos view, the sign-up and sign-in buttons, and the legal texts. Unlike the sign-in and sign-up
 * bindings, the constructor and rootView are private, so inflate and bind are the only ways to get
 * an instance. getRoot returns the root typed as ConstraintLayout. bind finds ten children in a
 * fixed order and throws, naming the first one missing.
 */
package com.synolin.consumer.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.PageIndicatorView;
import com.synolin.consumer.R;
import com.synolin.consumer.shared.supplierslogos.SuppliersLogosView;

/** Binds res/layout/fragment_start.xml: the onboarding pages, the sign-up and sign-in buttons and the legal links. */
public final class FragmentStartBinding implements ViewBinding {

    /**
     * This field is private, unlike the public view fields, and is reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView andTextView;

    @NonNull
    public final AppCompatTextView infoTextView;

    @NonNull
    public final AppCompatTextView policyButton;

    /**
     * bind finds the indicator and the pager separately; nothing here connects the two or gives
     * the pager an adapter.
     */
    @NonNull
    public final PageIndicatorView screenPagesIndicators;

    @NonNull
    public final ViewPager2 screenViewPager;

    @NonNull
    public final AppCompatButton signInButton;

    @NonNull
    public final AppCompatButton signInFacebookButton;

    @NonNull
    public final AppCompatButton signUpButton;

    @NonNull
    public final SuppliersLogosView suppliersLogosView;

    @NonNull
    public final AppCompatTextView termsButton;

    /**
     * The constructor is private, so every instance comes from bind and holds views that bind
     * actually found. The parameter order matches the fields.
     */
    private FragmentStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView andTextView, @NonNull AppCompatTextView infoTextView,
            @NonNull AppCompatTextView policyButton, @NonNull PageIndicatorView screenPagesIndicators,
            @NonNull ViewPager2 screenViewPager, @NonNull AppCompatButton signInButton,
            @NonNull AppCompatButton signInFacebookButton, @NonNull AppCompatButton signUpButton,
            @NonNull SuppliersLogosView suppliersLogosView, @NonNull AppCompatTextView termsButton) {
        this.rootView = rootView;
        this.andTextView = andTextView;
        this.infoTextView = infoTextView;
        this.policyButton = policyButton;
        this.screenPagesIndicators = screenPagesIndicators;
        this.screenViewPager = screenViewPager;
        this.signInButton = signInButton;
        this.signInFacebookButton = signInFacebookButton;
        this.signUpButton = signUpButton;
        this.suppliersLogosView = suppliersLogosView;
        this.termsButton = termsButton;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the root's
     * layout type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root for bind, and parent, if
        // any, supplies layout parameters. When attachToParent is true, parent must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.fragment_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStartBinding bind(@NonNull View rootView) {
        // Set before every search so that, after a break, it still holds the id of the view that
        // was not found.
        int id;
        missingId: {
            id = R.id.andTextView;
            // findChildViewById looks only among rootView's children. For example, if
            // screenViewPager is missing, the four earlier lookups succeed, id is
            // R.id.screenViewPager at the break, and the five after it never run.
            AppCompatTextView andTextView = ViewBindings.findChildViewById(rootView, id);
            if (andTextView == null) {
                break missingId;
            }

            id = R.id.infoTextView;
            AppCompatTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoTextView == null) {
                break missingId;
            }

            id = R.id.policyButton;
            AppCompatTextView policyButton = ViewBindings.findChildViewById(rootView, id);
            if (policyButton == null) {
                break missingId;
            }

            id = R.id.screenPagesIndicators;
            PageIndicatorView screenPagesIndicators = ViewBindings.findChildViewById(rootView, id);
            if (screenPagesIndicators == null) {
                break missingId;
            }

            id = R.id.screenViewPager;
            ViewPager2 screenViewPager = ViewBindings.findChildViewById(rootView, id);
            if (screenViewPager == null) {
                break missingId;
            }

            id = R.id.signInButton;
            AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
            if (signInButton == null) {
                break missingId;
            }

            id = R.id.signInFacebookButton;
            AppCompatButton signInFacebookButton = ViewBindings.findChildViewById(rootView, id);
            if (signInFacebookButton == null) {
                break missingId;
            }

            id = R.id.signUpButton;
            AppCompatButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = R.id.suppliersLogosView;
            SuppliersLogosView suppliersLogosView = ViewBindings.findChildViewById(rootView, id);
            if (suppliersLogosView == null) {
                break missingId;
            }

            id = R.id.termsButton;
            AppCompatTextView termsButton = ViewBindings.findChildViewById(rootView, id);
            if (termsButton == null) {
                break missingId;
            }

            // This is reached only when all ten lookups succeed. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new FragmentStartBinding((ConstraintLayout) rootView, andTextView, infoTextView,
                    policyButton, screenPagesIndicators, screenViewPager, signInButton,
                    signInFacebookButton, signUpButton, suppliersLogosView, termsButton);
        }
        // getResourceName gives the missing view's resource name for the message of the
        // NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Builds typed references to the promo codes views, checking each required child before anything
 * is constructed. inflate creates the layout, optionally adds it to parent, then calls bind. bind
 * looks up eight ids in a fixed order and names the first missing one in a NullPointerException.
 * Two of the checked views, the background and the separator, are required but not kept, so the
 * constructor takes only the root and six children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.R;

/**
 * Binds res/layout/view_promo_codes.xml, which checkout includes as checkoutPromoCodeView.
 * Holds the promo codes section views. Unlike its siblings, it can build itself from an inflated
 * view through bind.
 */
public final class PromoCodesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton promoCodesAddButton;

    @NonNull
    public final AppCompatImageView promoCodesAddedImageView;

    @NonNull
    public final AppCompatTextView promoCodesAddedPriceTextView;

    @NonNull
    public final AppCompatTextView promoCodesAddedTitleTextView;

    @NonNull
    public final AppCompatTextView promoCodesAddedUsesTextView;

    @NonNull
  public final AppCompatTextView promoCodesTitleTextView;

    /**
     * Stores references only and checks nothing, so calling it directly bypasses bind's
     * missing-view checks.
     */
    public PromoCodesBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatButton promoCodesAddButton,
                              @NonNull AppCompatImageView promoCodesAddedImageView,
                              @NonNull AppCompatTextView promoCodesAddedPriceTextView,
                              @NonNull AppCompatTextView promoCodesAddedTitleTextView,
                              @NonNull AppCompatTextView promoCodesAddedUsesTextView,
                              @NonNull AppCompatTextView promoCodesTitleTextView) {
        this.rootView = rootView;
        this.promoCodesAddButton = promoCodesAddButton;
        this.promoCodesAddedImageView = promoCodesAddedImageView;
        this.promoCodesAddedPriceTextView = promoCodesAddedPriceTextView;
        this.promoCodesAddedTitleTextView = promoCodesAddedTitleTextView;
        this.promoCodesAddedUsesTextView = promoCodesAddedUsesTextView;
        this.promoCodesTitleTextView = promoCodesTitleTextView;
    }

    /**
     * parent may be null only when attachToParent is false; true with a null parent throws
     * NullPointerException at addView.
     */
    @NonNull
    public static PromoCodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new root itself, which bind needs;
        // a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.view_promo_codes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup goes through ViewBindings.findChildViewById and is checked for null; the first
     * missing id jumps out of the labeled block to the throw at the end.
     */
    @NonNull
    public static PromoCodesBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up, so when a check fails the error names
        // exactly that view.
        int id = R.id.promoCodesAddButton;
        // Labeled block: break missingId leaves it and falls through to the throw, and only the
        // return inside it exits bind normally.
        missingId: {
        // The cast needs the view with this id to be an AppCompatButton or a subclass; otherwise
        // it throws ClassCastException, which the missing-id path does not handle.
        AppCompatButton promoCodesAddButton = (AppCompatButton)
            ViewBindings.findChildViewById(rootView, id);
        if (promoCodesAddButton == null) {
            break missingId;
        }

        id = R.id.promoCodesAddedImageView;
        AppCompatImageView promoCodesAddedImageView = (AppCompatImageView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoCodesAddedImageView == null) {
            break missingId;
        }

        id = R.id.promoCodesAddedPriceTextView;
        AppCompatTextView promoCodesAddedPriceTextView = (AppCompatTextView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoCodesAddedPriceTextView == null) {
            break missingId;
        }

        id = R.id.promoCodesAddedTitleTextView;
        AppCompatTextView promoCodesAddedTitleTextView = (AppCompatTextView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoCodesAddedTitleTextView == null) {
            break missingId;
        }

        id = R.id.promoCodesAddedUsesTextView;
        AppCompatTextView promoCodesAddedUsesTextView = (AppCompatTextView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoCodesAddedUsesTextView == null) {
            break missingId;
        }

        // Required even though no field keeps it: a layout without promoCodesBackgroundView fails
        // here.
        id = R.id.promoCodesBackgroundView;
        View backgroundView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundView == null) {
            break missingId;
        }

        id = R.id.promoCodesTitleTextView;
        AppCompatTextView promoCodesTitleTextView = (AppCompatTextView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoCodesTitleTextView == null) {
            break missingId;
        }

        // The separator is handled the same way: checked, then dropped.
        id = R.id.separatorPromoCodesView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

        // Reached only when all eight lookups are non-null; the root must also be a
        // ConstraintLayout or this cast throws.
        return new PromoCodesBinding((ConstraintLayout) rootView, promoCodesAddButton,
            promoCodesAddedImageView, promoCodesAddedPriceTextView, promoCodesAddedTitleTextView, promoCodesAddedUsesTextView,
                promoCodesTitleTextView);
        }

        // Example: if promoCodesAddedTitleTextView is absent, id still holds the value assigned
        // just before that lookup, and getResourceName turns it into the full package:type/entry
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

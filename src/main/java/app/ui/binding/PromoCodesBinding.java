package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.R;

/**
 * Holds the promo codes section views. Unlike its siblings, it can build itself from an inflated
 * view through bind.
 */
public final class PromoCodesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton promoAddButton;

    @NonNull
    public final AppCompatImageView promoAddedImage;

    @NonNull
    public final AppCompatTextView promoAddedPriceText;

    @NonNull
    public final AppCompatTextView promoAddedTitleText;

    @NonNull
    public final AppCompatTextView promoAddedUsesText;

    @NonNull
  public final AppCompatTextView promoTitleText;

    public PromoCodesBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatButton promoAddButton,
                              @NonNull AppCompatImageView promoAddedImage,
                              @NonNull AppCompatTextView promoAddedPriceText,
                              @NonNull AppCompatTextView promoAddedTitleText,
                              @NonNull AppCompatTextView promoAddedUsesText,
                              @NonNull AppCompatTextView promoTitleText) {
        this.rootView = rootView;
        this.promoAddButton = promoAddButton;
        this.promoAddedImage = promoAddedImage;
        this.promoAddedPriceText = promoAddedPriceText;
        this.promoAddedTitleText = promoAddedTitleText;
        this.promoAddedUsesText = promoAddedUsesText;
        this.promoTitleText = promoTitleText;
    }

    /**
     * Finds each required child by id and throws if any is absent. The view passed in must be a
     * ConstraintLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static PromoCodesBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left unchanged on failure. The throw below therefore
        // names the view that was absent.
        int id = R.id.promoCodeAddButton;
        // A break from this block skips the return and falls through to the throw. The only normal
        // exit is the return.
        missingId: {
        AppCompatButton promoAddButton = (AppCompatButton)
            ViewBindings.findChildViewById(rootView, id);
        if (promoAddButton == null) {
            break missingId;
        }

        id = R.id.promoCodesAddedImageView;
        AppCompatImageView promoAddedImage = (AppCompatImageView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoAddedImage == null) {
            break missingId;
        }

        id = R.id.promoCodesAddedPriceTextView;
        AppCompatTextView promoAddedPriceText = (AppCompatTextView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoAddedPriceText == null) {
            break missingId;
        }

        id = R.id.promoCodesAddedTitleTextView;
        AppCompatTextView promoAddedTitleText = (AppCompatTextView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoAddedTitleText == null) {
            break missingId;
        }

        id = R.id.promoCodesAddedUsesTextView;
        AppCompatTextView promoAddedUsesText = (AppCompatTextView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoAddedUsesText == null) {
            break missingId;
        }

        id = R.id.promoCodesBackgroundView;
        // The background and separator views must be present for bind to succeed, even though no
        // field keeps them.
        View backgroundView = ViewBindings.findChildViewById(rootView, id);
        if (backgroundView == null) {
            break missingId;
        }

        id = R.id.promoCodesTitle;
        AppCompatTextView promoTitleText = (AppCompatTextView)
            ViewBindings.findChildViewById(rootView, id);
        if (promoTitleText == null) {
            break missingId;
        }

        id = R.id.separatorPromoCodesView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

        return new PromoCodesBinding((ConstraintLayout) rootView, promoAddButton,
            promoAddedImage, promoAddedPriceText, promoAddedTitleText, promoAddedUsesText,
                promoTitleText);
        }

        // The label of the same name above lives in a separate namespace, so this local does not
        // clash with it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

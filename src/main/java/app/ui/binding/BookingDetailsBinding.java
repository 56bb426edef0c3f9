/*
 * Turns the checkout layout into typed view references. inflate creates the view tree, optionally
 * adds it to a parent, and hands the root to bind. bind looks up each child by id and passes the
 * results, by position, to the constructor. The promo codes block goes through
 * PromoCodesBinding.bind, which checks for missing children and throws with the missing id's name.
 * Every other lookup here passes its result on unchecked. Nothing here holds listeners or data:
 * callers read the public final fields and getRoot after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.synolin.consumer.R;

/**
 * Binds res/layout/fragment_booking_checkout.xml, the checkout screen.
 * Holds every view of the checkout screen, rooted at a NestedScrollView. The promo codes
 * block is held as its own PromoCodesBinding, not as flat fields. All fields are final and set
 * once by the constructor.
 */
public final class BookingDetailsBinding implements ViewBinding {
    /**
     * Cast from the inflated root in bind, so a layout whose root is not a NestedScrollView fails
     * there with a ClassCastException; getRoot returns this same object.
     */
    @NonNull
    public final NestedScrollView rootView;

    /**
     * Separators and the other plain View fields accept any view class, because findViewById is
     * generic and infers View for these parameters, so no cast can fail for them; only a missing
     * id leaves them null.
     */
    @NonNull
    public final View checkoutBookingDetailsTitleSeparatorView;

    @NonNull
    public final View checkoutBookingDetailsSeparatorView;

    @NonNull
    public final View checkoutBookingSPSeparatorView;

    @NonNull
    public final View checkoutSummarySeparatorView;

    @NonNull
    public final View verticalPackageTitleSeparatorView;

    @NonNull
    public final View separatorFemaleView;

    @NonNull
    public final View paymentMethodSeparatorView;

    /**
     * For typed fields like this one, bind's findViewById call infers AppCompatTextView from the
     * constructor parameter and casts there, so a view with this id of an unrelated class makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatTextView checkoutBookingDetailsTextView;

    @NonNull
    public final AppCompatTextView checkoutBookingDetailsMessageTextView;

    @NonNull
    public final AppCompatTextView checkoutVisitsTextView;

    @NonNull
    public final AppCompatTextView checkoutVisitsCostTextView;

    @NonNull
    public final AppCompatButton checkoutBookButton;

    @NonNull
    public final AppCompatTextView checkoutExpandCollapseTextView;

    /**
     * Only the RecyclerView itself is held; nothing in this class sets its adapter or layout
     * manager, so the owner must do that before any rows appear.
     */
    @NonNull
    public final RecyclerView checkoutBookingDetailsRecyclerView;

    @NonNull
    public final AppCompatTextView checkoutWeeklyTextView;

    @NonNull
    public final AppCompatTextView verticalPackageTitleTextView;

    /**
     * A descendant looked up by id, not the root: the root is the NestedScrollView in rootView,
     * and bind's cast of the root depends on that staying true.
     */
    @NonNull
    public final ConstraintLayout checkoutParentConstraintLayout;

    @NonNull
    public final RecyclerView checkoutPaymentMethodRecyclerView;

    @NonNull
    public final AppCompatTextView paymentMethodTitleTextView;

    @NonNull
    public final AppCompatTextView checkoutSubtotalCostTextView;

    @NonNull
    public final AppCompatTextView checkoutDiscountCostTextView;

    @NonNull
    public final AppCompatTextView checkoutTaxCostTextView;

    @NonNull
    public final AppCompatTextView checkoutPriceCostTextView;

    @NonNull
    public final AppCompatTextView checkoutServiceFeeCostTextView;

    // Promo codes section
    @NonNull
    public final PromoCodesBinding checkoutPromoCodeView;

    /**
     * The service fee rows have their own ConstraintLayout, separate from
     * checkoutParentConstraintLayout and cvvConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout checkoutServiceFeeContainer;

    @NonNull
    public final AppCompatTextView checkoutServiceFeeTextView;

    @NonNull
    public final AppCompatImageView checkoutServiceFeeInfoButton;

    @NonNull
    public final AppCompatTextView checkoutCleaningToolsTextView;

    @NonNull
    public final AppCompatTextView checkoutCleaningToolsCostTextView;

    @NonNull
    public final View checkBoxClickableView;

    @NonNull
    public final AppCompatTextView checkoutTermsTextView;

    @NonNull
    public final AppCompatCheckBox checkoutTermsCheckBox;

    @NonNull
    public final AppCompatTextView postpaidMessageTextView;

    @NonNull
    public final AppCompatTextView checkoutDiscountTextView;

    @NonNull
    public final AppCompatTextView addCardAlertTextView;

    @NonNull
    public final AppCompatImageView checkoutWeeklyImageView;

    @NonNull
    public final AppCompatImageView femaleAlertImageView;

    @NonNull
    public final AppCompatTextView femaleTextView;

    /**
     * The inferred cast in bind requires the view with id cvvCodeEditText to be a
     * TextInputEditText or a subclass of it.
     */
    @NonNull
    public final TextInputEditText cvvCodeEditText;

    @NonNull
    public final TextInputLayout cvvCodeLayout;

    /**
     * A third ConstraintLayout besides checkoutParentConstraintLayout and
     * checkoutServiceFeeContainer; the fields record only the views, not which container each one
     * sits in.
     */
    @NonNull
    public final ConstraintLayout cvvConstraintLayout;


    /**
     * These row fields have no containing layout field of their own.
     */
    @NonNull
    public final View checkoutAmountWalletSeparatorView;

    @NonNull
    public final AppCompatTextView checkoutAmountWalletTextView;

    @NonNull
    public final AppCompatTextView checkoutAmountWalletCostTextView;

    @NonNull
    public final View checkoutAmountCardSeparatorView;

    @NonNull
    public final AppCompatImageView serviceProvidersNumberImageView;

    @NonNull
    public final AppCompatTextView serviceProvidersNumberTextView;

    @NonNull
    public final AppCompatTextView checkoutAmountCreditCardCostTextView;

    /**
     * Plain View, so the layout may use any view class for femaleBackground, as for
     * checkoutAmountCardBackground below.
     */
    @NonNull
    public final View femaleBackground;

    @NonNull
    public final View checkoutAmountCardBackground;

    @NonNull
    public final AppCompatTextView checkoutAmountCreditCardTextView;

    /**
     * Arguments reach fields by position, and this parameter order matches neither the field order
     * nor the assignment order below; bind's argument list is the one place that follows it. Most
     * parameters share View or AppCompatTextView, so a swap still compiles. Example:
     * checkoutVisitsTextView is the seventh parameter and checkoutVisitsCostTextView the eighth,
     * and exchanging those two lookups in bind would silently give each field the other's view.
     */
    public BookingDetailsBinding(@NonNull NestedScrollView rootView,
                                  @NonNull AppCompatTextView checkoutBookingDetailsTextView,
                                  @NonNull View checkoutBookingDetailsTitleSeparatorView,
                                  @NonNull View checkoutBookingDetailsSeparatorView,
                                  @NonNull View checkoutBookingSPSeparatorView,
                                  @NonNull AppCompatTextView checkoutBookingDetailsMessageTextView,
                                  @NonNull AppCompatTextView checkoutVisitsTextView,
                                  @NonNull AppCompatTextView checkoutVisitsCostTextView,
                                  @NonNull View checkoutSummarySeparatorView,
                                  @NonNull AppCompatTextView verticalPackageTitleTextView,
                                  @NonNull AppCompatButton checkoutBookButton,
                                  @NonNull AppCompatTextView checkoutExpandCollapseTextView,
                                  @NonNull RecyclerView checkoutBookingDetailsRecyclerView,
                                  @NonNull View verticalPackageTitleSeparatorView,
                                  @NonNull AppCompatTextView checkoutWeeklyTextView,
                                  @NonNull View separatorFemaleView,
                                  @NonNull View paymentMethodSeparatorView,
                                  @NonNull AppCompatTextView checkoutSubtotalCostTextView,
                                  @NonNull AppCompatTextView checkoutDiscountCostTextView,
                                  @NonNull AppCompatTextView checkoutTaxCostTextView,
                                  @NonNull AppCompatTextView checkoutPriceCostTextView,
                                  @NonNull AppCompatTextView checkoutServiceFeeCostTextView,
                                  @NonNull ConstraintLayout checkoutParentConstraintLayout,
                                  @NonNull RecyclerView checkoutPaymentMethodRecyclerView,
                                  @NonNull AppCompatTextView paymentMethodTitleTextView,
                                  @NonNull PromoCodesBinding checkoutPromoCodeView,
                                  @NonNull ConstraintLayout checkoutServiceFeeContainer,
                                  @NonNull AppCompatTextView checkoutServiceFeeTextView,
                                  @NonNull AppCompatImageView checkoutServiceFeeInfoButton,
                                  @NonNull AppCompatTextView checkoutCleaningToolsTextView,
                                  @NonNull AppCompatTextView checkoutCleaningToolsCostTextView,
                                  @NonNull View checkBoxClickableView,
                                  @NonNull AppCompatTextView checkoutTermsTextView,
                                  @NonNull AppCompatCheckBox checkoutTermsCheckBox,
                                  @NonNull AppCompatTextView postpaidMessageTextView,
                                  @NonNull AppCompatTextView checkoutDiscountTextView,
                                  @NonNull AppCompatTextView addCardAlertTextView,
                                  @NonNull AppCompatImageView femaleAlertImageView,
                                  @NonNull AppCompatTextView femaleTextView,
                                  @NonNull TextInputEditText cvvCodeEditText,
                                  @NonNull TextInputLayout cvvCodeLayout,
                                  @NonNull ConstraintLayout cvvConstraintLayout,
                                  @NonNull AppCompatImageView checkoutWeeklyImageView,
                                  @NonNull View checkoutAmountWalletSeparatorView,
                                  @NonNull AppCompatTextView checkoutAmountWalletTextView,
                                  @NonNull View checkoutAmountCardSeparatorView,
                                  @NonNull AppCompatTextView checkoutAmountWalletCostTextView,
                                  @NonNull AppCompatTextView serviceProvidersNumberTextView,
                                  @NonNull View femaleBackground,
                                  @NonNull AppCompatImageView serviceProvidersNumberImageView,
                                  @NonNull AppCompatTextView checkoutAmountCreditCardCostTextView,
                                  @NonNull View checkoutAmountCardBackground,
                                  @NonNull AppCompatTextView checkoutAmountCreditCardTextView) {
        // Each final field is assigned once here, in an order that carries no meaning. Java
        // rejects the class if any final field is left unassigned, so a new field needs both a
        // parameter and an assignment.
        this.rootView = rootView;
        this.checkoutBookingDetailsTextView = checkoutBookingDetailsTextView;
        this.checkoutDiscountCostTextView = checkoutDiscountCostTextView;
        this.checkoutBookingDetailsTitleSeparatorView = checkoutBookingDetailsTitleSeparatorView;
        this.checkoutBookingDetailsSeparatorView = checkoutBookingDetailsSeparatorView;
        this.checkoutBookingSPSeparatorView = checkoutBookingSPSeparatorView;
        this.checkoutSummarySeparatorView = checkoutSummarySeparatorView;
        this.verticalPackageTitleSeparatorView = verticalPackageTitleSeparatorView;
        this.separatorFemaleView = separatorFemaleView;
        this.paymentMethodSeparatorView = paymentMethodSeparatorView;
        this.checkoutVisitsTextView = checkoutVisitsTextView;
        this.checkoutPaymentMethodRecyclerView = checkoutPaymentMethodRecyclerView;
        this.paymentMethodTitleTextView = paymentMethodTitleTextView;
        this.checkoutDiscountTextView = checkoutDiscountTextView;
        this.checkoutWeeklyImageView = checkoutWeeklyImageView;
        this.checkoutBookButton = checkoutBookButton;
        this.checkoutExpandCollapseTextView = checkoutExpandCollapseTextView;
        this.checkoutAmountCreditCardTextView = checkoutAmountCreditCardTextView;
        this.checkoutPriceCostTextView = checkoutPriceCostTextView;
        this.femaleAlertImageView = femaleAlertImageView;
        this.cvvCodeEditText = cvvCodeEditText;
        this.cvvCodeLayout = cvvCodeLayout;
        this.femaleTextView = femaleTextView;
        this.cvvConstraintLayout = cvvConstraintLayout;
        this.addCardAlertTextView = addCardAlertTextView;
        this.checkoutCleaningToolsCostTextView = checkoutCleaningToolsCostTextView;
        this.checkBoxClickableView = checkBoxClickableView;
        this.checkoutServiceFeeInfoButton = checkoutServiceFeeInfoButton;
        this.checkoutServiceFeeContainer = checkoutServiceFeeContainer;
        this.checkoutCleaningToolsTextView = checkoutCleaningToolsTextView;
        this.checkoutServiceFeeTextView = checkoutServiceFeeTextView;
        this.postpaidMessageTextView = postpaidMessageTextView;
        this.checkoutVisitsCostTextView = checkoutVisitsCostTextView;
        this.checkoutPromoCodeView = checkoutPromoCodeView;
        this.checkoutAmountWalletSeparatorView = checkoutAmountWalletSeparatorView;
        this.checkoutAmountCardSeparatorView = checkoutAmountCardSeparatorView;
        this.femaleBackground = femaleBackground;
        this.checkoutAmountCardBackground = checkoutAmountCardBackground;
        this.checkoutAmountWalletTextView = checkoutAmountWalletTextView;
        this.serviceProvidersNumberImageView = serviceProvidersNumberImageView;
        this.checkoutAmountWalletCostTextView = checkoutAmountWalletCostTextView;
        this.serviceProvidersNumberTextView = serviceProvidersNumberTextView;
        this.checkoutAmountCreditCardCostTextView = checkoutAmountCreditCardCostTextView;
        this.checkoutBookingDetailsRecyclerView = checkoutBookingDetailsRecyclerView;
        this.checkoutWeeklyTextView = checkoutWeeklyTextView;
        this.checkoutParentConstraintLayout = checkoutParentConstraintLayout;
        this.checkoutTaxCostTextView = checkoutTaxCostTextView;
        this.checkoutTermsCheckBox = checkoutTermsCheckBox;
        this.checkoutTermsTextView = checkoutTermsTextView;
        this.checkoutBookingDetailsMessageTextView = checkoutBookingDetailsMessageTextView;
        this.verticalPackageTitleTextView = verticalPackageTitleTextView;
        this.checkoutServiceFeeCostTextView = checkoutServiceFeeCostTextView;
        this.checkoutSubtotalCostTextView = checkoutSubtotalCostTextView;
    }

    /**
     * Returns the root that bind received, which inflate may already have added to parent; adding
     * it to a second parent throws IllegalStateException.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached; the caller must add getRoot to its own hierarchy.
     */
    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws NullPointerException.
     */
    @NonNull
    public static BookingDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, so inflate returns the new root itself rather than
        // parent, which bind needs; a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.fragment_booking_checkout, parent, false);
        // The root is added as parent's last child only when asked, after inflation has finished;
        // otherwise the caller gets a detached view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookingDetailsBinding bind(@NonNull View rootView) {
        // PromoCodesBinding.bind runs while this argument list is evaluated, so a missing promo
        // child throws before any BookingDetailsBinding exists.
        return new BookingDetailsBinding(
                (NestedScrollView) rootView,
                rootView.findViewById(R.id.checkoutBookingDetailsTextView),
                rootView.findViewById(R.id.checkoutBookingDetailsTitleSeparatorView),
                rootView.findViewById(R.id.checkoutBookingDetailsSeparatorView),
                rootView.findViewById(R.id.checkoutBookingSPSeparatorView),
                rootView.findViewById(R.id.checkoutBookingDetailsMessageTextView),
                rootView.findViewById(R.id.checkoutVisitsTextView),
                rootView.findViewById(R.id.checkoutVisitsCostTextView),
                rootView.findViewById(R.id.checkoutSummarySeparatorView),
                rootView.findViewById(R.id.verticalPackageTitleTextView),
                rootView.findViewById(R.id.checkoutBookButton),
                rootView.findViewById(R.id.checkoutExpandCollapseTextView),
                rootView.findViewById(R.id.checkoutBookingDetailsRecyclerView),
                rootView.findViewById(R.id.verticalPackageTitleSeparatorView),
                rootView.findViewById(R.id.checkoutWeeklyTextView),
                rootView.findViewById(R.id.separatorFemaleView),
                rootView.findViewById(R.id.paymentMethodSeparatorView),
                rootView.findViewById(R.id.checkoutSubtotalCostTextView),
                rootView.findViewById(R.id.checkoutDiscountCostTextView),
                rootView.findViewById(R.id.checkoutTaxCostTextView),
                rootView.findViewById(R.id.checkoutPriceCostTextView),
                rootView.findViewById(R.id.checkoutServiceFeeCostTextView),
                rootView.findViewById(R.id.checkoutParentConstraintLayout),
                rootView.findViewById(R.id.checkoutPaymentMethodRecyclerView),
                rootView.findViewById(R.id.paymentMethodTitleTextView),
                PromoCodesBinding.bind(rootView.findViewById(R.id.checkoutPromoCodeView)),
                rootView.findViewById(R.id.checkoutServiceFeeContainer),
                rootView.findViewById(R.id.checkoutServiceFeeTextView),
                rootView.findViewById(R.id.checkoutServiceFeeInfoButton),
                rootView.findViewById(R.id.checkoutCleaningToolsTextView),
                rootView.findViewById(R.id.checkoutCleaningToolsCostTextView),
                rootView.findViewById(R.id.checkBoxClickableView),
                rootView.findViewById(R.id.checkoutTermsTextView),
                rootView.findViewById(R.id.checkoutTermsCheckBox),
                rootView.findViewById(R.id.postpaidMessageTextView),
                rootView.findViewById(R.id.checkoutDiscountTextView),
                rootView.findViewById(R.id.addCardAlertTextView),
                rootView.findViewById(R.id.femaleAlertImageView),
                rootView.findViewById(R.id.femaleTextView),
                rootView.findViewById(R.id.cvvCodeEditText),
                rootView.findViewById(R.id.cvvCodeLayout),
                rootView.findViewById(R.id.cvvConstraintLayout),
                rootView.findViewById(R.id.checkoutWeeklyImageView),
                rootView.findViewById(R.id.checkoutAmountWalletSeparatorView),
                rootView.findViewById(R.id.checkoutAmountWalletTextView),
                rootView.findViewById(R.id.checkoutAmountCardSeparatorView),
                rootView.findViewById(R.id.checkoutAmountWalletCostTextView),
                rootView.findViewById(R.id.serviceProvidersNumberTextView),
                rootView.findViewById(R.id.femaleBackground),
                rootView.findViewById(R.id.serviceProvidersNumberImageView),
                rootView.findViewById(R.id.checkoutAmountCreditCardCostTextView),
                rootView.findViewById(R.id.checkoutAmountCardBackground),
                rootView.findViewById(R.id.checkoutAmountCreditCardTextView));
    }
}

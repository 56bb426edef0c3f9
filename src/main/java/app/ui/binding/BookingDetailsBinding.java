package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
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

/**
 * Holds every view of the booking details screen, rooted at a NestedScrollView. The promo codes
 * block is held as its own PromoCodesBinding, not as flat fields. All fields are final and set
 * once by the constructor.
 */
public final class BookingDetailsBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    @NonNull
    public final View divider7;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView timeText;

    @NonNull
    public final AppCompatTextView durationText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final RecyclerView servicesList;

    @NonNull
    public final AppCompatTextView staffText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ConstraintLayout summaryLayout;

    @NonNull
    public final RecyclerView extrasList;

    @NonNull
    public final AppCompatTextView extrasTitleText;

    @NonNull
    public final AppCompatTextView totalText;

    @NonNull
    public final AppCompatTextView discountText;

    @NonNull
    public final AppCompatTextView taxText;

    @NonNull
    public final AppCompatTextView grandTotalText;

    @NonNull
    public final AppCompatTextView totalLabelText;

    // Promo codes section
    @NonNull
    public final PromoCodesBinding promoCodesSection;

    /**
     * The payment block has its own ConstraintLayout, separate from summaryLayout and noteLayout.
     * Its title, icon, name, detail text and divider are held as separate fields.
     */
    @NonNull
    public final ConstraintLayout paymentLayout;

    @NonNull
    public final AppCompatTextView paymentTitleText;

    @NonNull
    public final AppCompatImageView paymentIcon;

    @NonNull
    public final AppCompatTextView paymentNameText;

    @NonNull
    public final AppCompatTextView paymentDetailText;

    @NonNull
    public final View paymentDivider;

    @NonNull
    public final AppCompatTextView termsText;

    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    @NonNull
    public final AppCompatTextView policyText;

    @NonNull
    public final AppCompatTextView cancelText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatImageView clearNoteIcon;

    @NonNull
    public final AppCompatImageView noteIcon;

    @NonNull
    public final AppCompatTextView noteLabelText;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final TextInputLayout noteInputLayout;

    @NonNull
    public final ConstraintLayout noteLayout;


    /**
     * These row fields have no containing layout field of their own. They are reached only through
     * the fields below.
     */
    @NonNull
    public final View rowDivider1;

    @NonNull
    public final AppCompatTextView rowExtraText;

    @NonNull
    public final AppCompatTextView rowLabelText;

    @NonNull
    public final View rowDivider2;

    @NonNull
    public final AppCompatImageView rowIcon;

    @NonNull
    public final AppCompatTextView rowTitleText;

    @NonNull
    public final AppCompatTextView rowValueText;

    @NonNull
    public final View rowDivider3;

    @NonNull
    public final View rowDivider4;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Arguments are matched by position only, and the order differs from both the field order and
     * the assignment order. Many parameters share a type: more than twenty AppCompatTextView,
     * eleven plain View dividers and four AppCompatImageView. Swapping two of the same type still
     * compiles but silently binds the wrong widget. Adding a view means editing this signature,
     * the matching field and every caller, in the same position.
     */
    public BookingDetailsBinding(@NonNull NestedScrollView rootView,
                                  @NonNull AppCompatTextView dateText,
                                  @NonNull View divider1,
                                  @NonNull View divider2,
                                  @NonNull View divider3,
                                  @NonNull AppCompatTextView timeText,
                                  @NonNull AppCompatTextView durationText,
                                  @NonNull AppCompatTextView priceText,
                                  @NonNull View divider4,
                                  @NonNull AppCompatTextView titleText,
                                  @NonNull AppCompatButton confirmButton,
                                  @NonNull AppCompatTextView emptyText,
                                  @NonNull RecyclerView servicesList,
                                  @NonNull View divider5,
                                  @NonNull AppCompatTextView staffText,
                                  @NonNull View divider6,
                                  @NonNull View divider7,
                                  @NonNull AppCompatTextView totalText,
                                  @NonNull AppCompatTextView discountText,
                                  @NonNull AppCompatTextView taxText,
                                  @NonNull AppCompatTextView grandTotalText,
                                  @NonNull AppCompatTextView totalLabelText,
                                  @NonNull ConstraintLayout summaryLayout,
                                  @NonNull RecyclerView extrasList,
                                  @NonNull AppCompatTextView extrasTitleText,
                                  @NonNull PromoCodesBinding promoCodesSection,
                                  @NonNull ConstraintLayout paymentLayout,
                                  @NonNull AppCompatTextView paymentTitleText,
                                  @NonNull AppCompatImageView paymentIcon,
                                  @NonNull AppCompatTextView paymentNameText,
                                  @NonNull AppCompatTextView paymentDetailText,
                                  @NonNull View paymentDivider,
                                  @NonNull AppCompatTextView termsText,
                                  @NonNull AppCompatCheckBox termsCheckBox,
                                  @NonNull AppCompatTextView policyText,
                                  @NonNull AppCompatTextView cancelText,
                                  @NonNull AppCompatTextView noteText,
                                  @NonNull AppCompatImageView noteIcon,
                                  @NonNull AppCompatTextView noteLabelText,
                                  @NonNull TextInputEditText noteInput,
                                  @NonNull TextInputLayout noteInputLayout,
                                  @NonNull ConstraintLayout noteLayout,
                                  @NonNull AppCompatImageView clearNoteIcon,
                                  @NonNull View rowDivider1,
                                  @NonNull AppCompatTextView rowExtraText,
                                  @NonNull View rowDivider2,
                                  @NonNull AppCompatTextView rowLabelText,
                                  @NonNull AppCompatTextView rowTitleText,
                                  @NonNull View rowDivider3,
                                  @NonNull AppCompatImageView rowIcon,
                                  @NonNull AppCompatTextView rowValueText,
                                  @NonNull View rowDivider4,
                                  @NonNull AppCompatTextView footerText) {
        // The assignments run alphabetically, not in parameter order. When checking that each
        // field got its own parameter, compare by name, not by position.
        this.rootView = rootView;
        this.dateText = dateText;
        this.discountText = discountText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.durationText = durationText;
        this.extrasList = extrasList;
        this.extrasTitleText = extrasTitleText;
        this.cancelText = cancelText;
        this.clearNoteIcon = clearNoteIcon;
        this.confirmButton = confirmButton;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.grandTotalText = grandTotalText;
        this.noteIcon = noteIcon;
        this.noteInput = noteInput;
        this.noteInputLayout = noteInputLayout;
        this.noteLabelText = noteLabelText;
        this.noteLayout = noteLayout;
        this.noteText = noteText;
        this.paymentDetailText = paymentDetailText;
        this.paymentDivider = paymentDivider;
        this.paymentIcon = paymentIcon;
        this.paymentLayout = paymentLayout;
        this.paymentNameText = paymentNameText;
        this.paymentTitleText = paymentTitleText;
        this.policyText = policyText;
        this.priceText = priceText;
        // The nested binding is stored as passed. Its views are reached through this field, not
        // through fields of this class.
        this.promoCodesSection = promoCodesSection;
        this.rowDivider1 = rowDivider1;
        this.rowDivider2 = rowDivider2;
        this.rowDivider3 = rowDivider3;
        this.rowDivider4 = rowDivider4;
        this.rowExtraText = rowExtraText;
        this.rowIcon = rowIcon;
        this.rowLabelText = rowLabelText;
        this.rowTitleText = rowTitleText;
        this.rowValueText = rowValueText;
        this.servicesList = servicesList;
        this.staffText = staffText;
        this.summaryLayout = summaryLayout;
        this.taxText = taxText;
        this.termsCheckBox = termsCheckBox;
        this.termsText = termsText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.totalLabelText = totalLabelText;
        this.totalText = totalText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the scroll container, so callers that attach or measure the root get the whole
        // scrolling content.
        return rootView;
    }
}

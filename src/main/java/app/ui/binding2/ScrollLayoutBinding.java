/*
 * Holds the views of one screen whose root is a ScrollView: text views, images, buttons, dividers,
 * a check box and a RecyclerView, each kept in a public final field. The class has no inflate or
 * bind method, so the caller must find all 47 child views itself and pass them, with the root, to
 * the constructor in its exact parameter order. Once built, the binding never changes which views
 * it refers to, and getRoot returns the ScrollView so a host can place it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollLayoutBinding implements ViewBinding {
    /**
     * A ScrollView may hold only one direct child, so the views below sit inside a single
     * container in the layout; this field is the ScrollView itself, not that container.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * This is one of seven AppCompatImageView fields. They are interchangeable by type, so only
     * the constructor order ties each field to its view.
     */
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView thumbImage;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatImageView closeImage;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView amountText;

    /**
     * This is the only list in the binding. Its adapter and layout manager are not set here, so
     * the caller must attach them before any rows appear.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView codeText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView totalText;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatTextView headerText;

    /**
     * The dividers, the separator, the spacer and footerDivider are typed as plain View, so
     * callers get only generic View methods on them, such as visibility and layout params.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final AppCompatTextView tertiaryText;

    @NonNull
    public final AppCompatTextView quaternaryText;

    @NonNull
    public final AppCompatTextView quinaryText;

    @NonNull
    public final AppCompatTextView senaryText;

    @NonNull
    public final AppCompatTextView septenaryText;

    @NonNull
    public final View dividerMiddle;

    @NonNull
    public final AppCompatTextView octonaryText;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final AppCompatImageView trailingImage;

    @NonNull
    public final AppCompatTextView leadingText;

    @NonNull
    public final AppCompatTextView trailingText;

    @NonNull
    public final View dividerLower;

    /**
     * This is the only check box in the binding. The class keeps no checked state of its own, so
     * reading the current state means asking this view.
     */
    @NonNull
    public final AppCompatCheckBox selectCheckBox;

    @NonNull
    public final AppCompatImageView selectImage;

    @NonNull
    public final View separatorView;

    /**
     * Three fields share the AppCompatButton type (actionButton, primaryButton, secondaryButton),
     * so the compiler cannot catch two of them passed in each other's slots.
     */
    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final View spacerView;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final View footerDivider;

    /**
     * This field is distinct from footerText. Both are text views, and their constructor slots are
     * the 25th and the last, so swapping them compiles without error.
     */
    @NonNull
    public final AppCompatTextView footerText2;

    /**
     * Takes all 48 views by position, root first, in the same order as the fields. Most arguments
     * share AppCompatTextView, so a misplaced argument compiles and only shows as wrong content at
     * run time.
     */
    public ScrollLayoutBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton actionButton,
            @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView thumbImage, @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView labelText,
            @NonNull AppCompatImageView badgeImage, @NonNull AppCompatImageView arrowImage,
            @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView priceText,
            @NonNull AppCompatTextView amountText, @NonNull RecyclerView itemList,
            @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView detailText,
            @NonNull AppCompatTextView noteText, @NonNull AppCompatTextView infoText,
            @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView codeText,
            @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView totalText,
            @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView headerText,
            @NonNull View dividerTop, @NonNull AppCompatTextView secondaryText,
            @NonNull AppCompatTextView tertiaryText, @NonNull AppCompatTextView quaternaryText,
            @NonNull AppCompatTextView quinaryText, @NonNull AppCompatTextView senaryText,
            @NonNull AppCompatTextView septenaryText, @NonNull View dividerMiddle,
            @NonNull AppCompatTextView octonaryText, @NonNull View dividerBottom,
            @NonNull AppCompatImageView trailingImage, @NonNull AppCompatTextView leadingText,
            @NonNull AppCompatTextView trailingText, @NonNull View dividerLower,
            @NonNull AppCompatCheckBox selectCheckBox, @NonNull AppCompatImageView selectImage,
            @NonNull View separatorView, @NonNull AppCompatButton primaryButton,
            @NonNull View spacerView, @NonNull AppCompatButton secondaryButton,
            @NonNull View footerDivider, @NonNull AppCompatTextView footerText2) {
        // Plain one-to-one assignments: no lookup or null check happens, so the binding refers to
        // exactly the views that were passed in.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.thumbImage = thumbImage;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.labelText = labelText;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.closeImage = closeImage;
        this.priceText = priceText;
        this.amountText = amountText;
        this.itemList = itemList;
        this.nameText = nameText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.infoText = infoText;
        this.hintText = hintText;
        this.codeText = codeText;
        this.valueText = valueText;
        this.totalText = totalText;
        this.footerText = footerText;
        this.headerText = headerText;
        this.dividerTop = dividerTop;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.quinaryText = quinaryText;
        this.senaryText = senaryText;
        this.septenaryText = septenaryText;
        this.dividerMiddle = dividerMiddle;
        this.octonaryText = octonaryText;
        this.dividerBottom = dividerBottom;
        this.trailingImage = trailingImage;
        this.leadingText = leadingText;
        this.trailingText = trailingText;
        this.dividerLower = dividerLower;
        this.selectCheckBox = selectCheckBox;
        this.selectImage = selectImage;
        this.separatorView = separatorView;
        this.primaryButton = primaryButton;
        this.spacerView = spacerView;
        this.secondaryButton = secondaryButton;
        this.footerDivider = footerDivider;
        this.footerText2 = footerText2;
    }

    /**
     * Returns the ScrollView as a View. A host that adds this screen to a parent should use this
     * root rather than any inner field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}

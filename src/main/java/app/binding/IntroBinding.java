/*
 * Holds typed references to the eleven views of the intro screen, with a ConstraintLayout as the
 * root. The constructor stores each argument in the field of the same name, in the order the
 * fields are declared. getRoot hands back that root as the single view to attach to a window or
 * fragment. No lookup happens here, so whoever builds an instance must already have found every
 * view, because each field is final and marked non-null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.synolin.consumer.shared.supplierslogos.SuppliersLogosView;
import com.rd.PageIndicatorView;

public final class IntroBinding implements ViewBinding {

    /** Root container for the intro ViewBinding tree. 介绍页面 ViewBinding 树的根容器。 */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView skipText;

    @NonNull
    public final PageIndicatorView pageIndicator;

    /**
     * ViewPager2 that holds the intro pages; the binding only keeps the reference and sets no
     * adapter or callback on it.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Next, back and start are three separate buttons, and nothing here decides which of them is
     * visible on a given page.
     */
    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final AppCompatButton backButton;

    @NonNull
    public final AppCompatButton startButton;

    @NonNull
    public final SuppliersLogosView suppliersLogos;

    @NonNull
    public final AppCompatTextView footerText;

    public IntroBinding(@NonNull ConstraintLayout rootLayout,
                        @NonNull AppCompatTextView titleText,
                        @NonNull AppCompatTextView subtitleText,
                        @NonNull AppCompatTextView skipText,
                        @NonNull PageIndicatorView pageIndicator,
                        @NonNull ViewPager2 pager,
                        @NonNull AppCompatButton nextButton,
                        @NonNull AppCompatButton backButton,
                        @NonNull AppCompatButton startButton,
                        @NonNull SuppliersLogosView suppliersLogos,
                        @NonNull AppCompatTextView footerText) {
        // These are plain assignments with no null checks, because the androidx @NonNull marks are
        // not checked at runtime, so a null argument is kept as is.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.skipText = skipText;
        this.pageIndicator = pageIndicator;
        this.pager = pager;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.startButton = startButton;
        this.suppliersLogos = suppliersLogos;
        this.footerText = footerText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Returns the same ConstraintLayout passed in as rootLayout, typed as View to meet the
        // ViewBinding contract.
        return rootLayout;
    }
}

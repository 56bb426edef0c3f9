/*
 * Holds the home screen's views under a NestedScrollView root, with two blocks kept as nested
 * bindings. promoBanner is an EmptyBinding that exposes only its ConstraintLayout root, and
 * bannerCard is a CardSummaryBinding with its text and icon fields. There is no inflate or bind
 * method, so whoever builds an instance supplies every view to the constructor; getRoot returns
 * rootView. Two NestedScrollView references are held, rootView and scrollView, passed as separate
 * parameters.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.synolin.consumer.core.emptyState.EmptyStateView;
import com.synolin.consumer.shared.supplierslogos.SuppliersLogosView;
import com.rd.PageIndicatorView;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final AppCompatTextView footerText;

    @NonNull
    public final AppCompatButton bookButton;

    @NonNull
    public final AppCompatButton chatButton;

    @NonNull
    public final AppCompatButton seeAllButton;

    @NonNull
    public final AppCompatImageButton menuButton;

    /**
     * Only this block's root is reachable, because EmptyBinding binds no children.
     */
    @NonNull
  public final EmptyBinding promoBanner;

    @NonNull
    public final AppCompatTextView sectionTitleText;

    @NonNull
    public final RecyclerView servicesList;

    @NonNull
    public final AppCompatTextView welcomeText;

    /**
     * bannerPager and pageIndicator are separate fields; nothing in this class connects the
     * indicator to the pager's pages.
     */
    @NonNull
  public final ViewPager2 bannerPager;

    @NonNull
    public final PageIndicatorView pageIndicator;

    @NonNull
    public final View headerDivider;

    @NonNull
    public final SuppliersLogosView suppliersLogos;

    @NonNull
    public final View bottomDivider;

    @NonNull
  public final CardSummaryBinding bannerCard;

    /**
     * A second NestedScrollView, passed separately from rootView; getRoot never returns this one.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Positional parameters in an order unlike the fields. bookButton, chatButton and seeAllButton
     * share the AppCompatButton type, so a call that mixes them up compiles but binds the wrong
     * buttons.
     */
    public HomeBinding(@NonNull NestedScrollView rootView,
                        @NonNull View headerDivider,
                        @NonNull AppCompatButton bookButton,
                        @NonNull AppCompatTextView welcomeText,
                        @NonNull AppCompatButton chatButton,
                        @NonNull AppCompatImageButton menuButton,
                        @NonNull CardSummaryBinding bannerCard,
                        @NonNull PageIndicatorView pageIndicator,
                        @NonNull ViewPager2 bannerPager,
                        @NonNull AppCompatTextView sectionTitleText,
                        @NonNull EmptyStateView emptyStateView,
                        @NonNull RecyclerView servicesList,
                        @NonNull NestedScrollView scrollView,
                        @NonNull AppCompatButton seeAllButton,
                        @NonNull EmptyBinding promoBanner,
                        @NonNull View footerDivider,
                        @NonNull AppCompatTextView footerText,
                        @NonNull SuppliersLogosView suppliersLogos,
                        @NonNull View bottomDivider) {
        // Each final field is set once; the assignment order carries no meaning.
        this.rootView = rootView;
        this.bookButton = bookButton;
        this.bannerCard = bannerCard;
        this.bannerPager = bannerPager;
        this.bottomDivider = bottomDivider;
        this.chatButton = chatButton;
        this.emptyStateView = emptyStateView;
        this.footerDivider = footerDivider;
        this.footerText = footerText;
        this.headerDivider = headerDivider;
        this.menuButton = menuButton;
        this.pageIndicator = pageIndicator;
        this.scrollView = scrollView;
        this.promoBanner = promoBanner;
        this.seeAllButton = seeAllButton;
        this.sectionTitleText = sectionTitleText;
        this.servicesList = servicesList;
        this.suppliersLogos = suppliersLogos;
        this.welcomeText = welcomeText;
    }

    /**
     * Returns rootView, not scrollView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}

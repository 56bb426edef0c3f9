/*
 * Binds an FAQ list row whose ConstraintLayout root holds the article's title, its content and a
 * button. inflate creates list_item_faq_article, optionally adds it to parent and calls bind. bind
 * checks each required child in turn, then either builds the binding or throws with the first id
 * it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_faq_article.xml: an FAQ article's title, its text and the expand button. */
public final class FaqArticleItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView articleContentTextView;

    @NonNull
    public final AppCompatTextView articleTitleTextView;

    @NonNull
    public final AppCompatImageView showContentButton;

    private FaqArticleItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView articleContentTextView,
            @NonNull AppCompatTextView articleTitleTextView,
            @NonNull AppCompatImageView showContentButton) {
        this.rootView = rootView;
        this.articleContentTextView = articleContentTextView;
        this.articleTitleTextView = articleTitleTextView;
        this.showContentButton = showContentButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqArticleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_faq_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqArticleItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id that failed, and
        // the error message uses it.
        int id;
        // Every null check breaks straight to the throw below this labeled block. Reaching the
        // return means all three views were found.
        missingId: {
            id = R.id.articleContentTextView;
            AppCompatTextView articleContentTextView = ViewBindings.findChildViewById(rootView, id);
            if (articleContentTextView == null) {
                // Lookups stop at the first missing view. If articleContentTextView is absent, the
                // title and the button are never searched, and the message names the content id.
                break missingId;
            }

            id = R.id.articleTitleTextView;
            AppCompatTextView articleTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (articleTitleTextView == null) {
                break missingId;
            }

            id = R.id.showContentButton;
            AppCompatImageView showContentButton = ViewBindings.findChildViewById(rootView, id);
            if (showContentButton == null) {
                break missingId;
            }

            return new FaqArticleItemBinding((ConstraintLayout) rootView, articleContentTextView,
                    articleTitleTextView, showContentButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, if
        // only showContentButton is missing, the message ends with the package name followed by
        // id/showContentButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

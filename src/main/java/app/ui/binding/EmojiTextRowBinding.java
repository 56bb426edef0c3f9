package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.synolin.consumer.R;

/** Binds res/layout/list_item_package_filter.xml: a filter's emoji and name, and its chosen values. */
public final class EmojiTextRowBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * The emoji text view: a plain AppCompatTextView, as androidx.emoji's EmojiAppCompatTextView is
     * not served. The three text views share a type, so only the argument order tells them apart.
     */
    @NonNull public final AppCompatTextView emojiTextView;
    @NonNull public final AppCompatTextView labelTextView;
    @NonNull public final AppCompatTextView filterValueTextView;
    public EmojiTextRowBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView emoji,
            @NonNull AppCompatTextView label, @NonNull AppCompatTextView filterValue) {
        this.rootView = root; this.emojiTextView = emoji; this.labelTextView = label;
        this.filterValueTextView = filterValue; }
    @NonNull @Override public View getRoot() { return rootView; }

    @NonNull
    public static EmojiTextRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_package_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmojiTextRowBinding bind(@NonNull View rootView) {
        return new EmojiTextRowBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.emojiTextView), rootView.findViewById(R.id.labelTextView),
                rootView.findViewById(R.id.filterValueTextView));
    }
}

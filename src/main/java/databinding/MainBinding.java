/*
 * Binds the main screen's LinearLayout root and the ten views under it that the screen reaches by
 * id. inflate creates main with no parent and passes the root to bind. bind only forwards to the
 * private constructor, where the cast and every lookup happen, once per binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.synolin.consumer.R;

/**
 * Binds res/layout/main.xml, MainActivity's host: toolbar, tab container, loader, no-internet view
 * and bottom navigation.
 */
public final class MainBinding implements ViewBinding {

    @NonNull
    public final LinearLayout mainViewGroup;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatButton helpButton;

    @NonNull
    public final AppCompatButton languageButton;

    @NonNull
    public final FrameLayout hostFragmentContainer;

    @NonNull
    public final FrameLayout loaderViewGroup;

    @NonNull
    public final ShimmerFrameLayout shimmerEffectLayout;

    @NonNull
    public final TextView withQuote;

    @NonNull
    public final LinearLayout noInternetConnectionViewGroup;

    @NonNull
    public final AppCompatButton retryButton;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    /**
     * The cast runs here, so a root that is not a LinearLayout throws ClassCastException as the
     * binding is built.
     */
    private MainBinding(@NonNull View root) {
        mainViewGroup = (LinearLayout) root;
        // Each lookup searches the root's descendants and stores the result unchecked, so an id
        // not in the layout leaves its field null.
        toolbar = root.findViewById(R.id.toolbar);
        helpButton = root.findViewById(R.id.helpButton);
        languageButton = root.findViewById(R.id.languageButton);
        hostFragmentContainer = root.findViewById(R.id.hostFragmentContainer);
        loaderViewGroup = root.findViewById(R.id.loaderViewGroup);
        shimmerEffectLayout = root.findViewById(R.id.shimmerEffectLayout);
        withQuote = root.findViewById(R.id.withQuote);
        noInternetConnectionViewGroup = root.findViewById(R.id.noInternetConnectionViewGroup);
        retryButton = root.findViewById(R.id.retryButton);
        bottomNavigationView = root.findViewById(R.id.bottomNavigationView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return mainViewGroup;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into layout params
        // and nothing is attached. This is the class's only inflate, so the caller must add the
        // view or set it as content itself.
        return bind(inflater.inflate(R.layout.main, null, false));
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        return new MainBinding(rootView);
    }
}

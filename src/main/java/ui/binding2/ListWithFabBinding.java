/*
 * Groups the views of a list screen with a floating button so callers reach each one through a
 * typed final field. It offers no inflate or bind method; the constructor alone assigns all nine
 * views, and getRoot hands back the ConstraintLayout.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for a list layout with a floating action button.
 */
public final class ListWithFabBinding implements ViewBinding {

    /**
     * Named root, while the constructor parameter is rootView; getRoot returns this field.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * backImage and emptyImage share the AppCompatImageView type, so only their constructor
     * argument positions keep them apart.
     */
    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatButton filterButton;

    @NonNull
    public final AppCompatImageView emptyImage;

    @NonNull
    public final FloatingActionButton addButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextInputEditText searchInput;

    /**
     * loadingContainer and progressBar are separate fields of different types; the constructor
     * does not link them in any way.
     */
    @NonNull
    public final LinearLayout loadingContainer;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Arguments are stored in the order given; a swap between same-typed views still compiles and
     * silently mixes up the fields.
     */
    public ListWithFabBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backImage,
            @NonNull AppCompatButton filterButton,
            @NonNull AppCompatImageView emptyImage,
            @NonNull FloatingActionButton addButton,
            @NonNull RecyclerView recyclerView,
            @NonNull TextInputEditText searchInput,
            @NonNull LinearLayout loadingContainer,
            @NonNull ProgressBar progressBar) {
        this.root = rootView;
        this.backImage = backImage;
        this.filterButton = filterButton;
        this.emptyImage = emptyImage;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}

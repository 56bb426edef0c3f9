/*
 * Holds typed references to the views of the location picker screen, so callers can reach them
 * without their own lookups. A binding comes from one of two paths. inflate builds the layout from
 * R.layout.fragment_location and hands its root to bind, or bind is called on a root view that
 * already exists. bind looks up each required child by id in a fixed order and passes them with
 * the root to the constructor only when all eight are found. The first missing view stops the
 * search and raises an exception naming it.
 */
package com.synolin.consumer.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.synolin.consumer.R;

/** Binds res/layout/fragment_location.xml: the map picker's search box with its predictions, the marker, my-location and continue buttons. */
public final class FragmentLocationBinding implements ViewBinding {

    /**
     * bind sets this from the view it receives, cast to ConstraintLayout, so a root of any other
     * type makes bind throw ClassCastException before the constructor runs.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeImageView;

    @NonNull
    public final AppCompatButton continueButton;

    @NonNull
    public final AppCompatImageView markerImageView;

    @NonNull
    public final FloatingActionButton myLocationButton;

    /**
     * bind only finds this list; nothing in this class sets an adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView placePredictionsRecyclerView;

    @NonNull
    public final TextInputEditText placeSearchEditText;

    /**
     * Kept alongside placeSearchProgressBar; neither reference is taken from the other here.
     */
    @NonNull
    public final LinearLayout placeSearchHolder;

    @NonNull
    public final ProgressBar placeSearchProgressBar;

    /**
     * Stores the nine views as passed. closeImageView and markerImageView share a type, as do other pairs,
     * so swapped arguments still compile. Keep the order in step with the fields.
     */
    public FragmentLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeImageView,
            @NonNull AppCompatButton continueButton,
            @NonNull AppCompatImageView markerImageView,
            @NonNull FloatingActionButton myLocationButton,
            @NonNull RecyclerView placePredictionsRecyclerView,
            @NonNull TextInputEditText placeSearchEditText,
            @NonNull LinearLayout placeSearchHolder,
            @NonNull ProgressBar placeSearchProgressBar) {
        // These are plain assignments with no checks. The @NonNull marks are not enforced at
        // runtime, so a null argument is stored as null.
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        this.continueButton = continueButton;
        this.markerImageView = markerImageView;
        this.myLocationButton = myLocationButton;
        this.placePredictionsRecyclerView = placePredictionsRecyclerView;
        this.placeSearchEditText = placeSearchEditText;
        this.placeSearchHolder = placeSearchHolder;
        this.placeSearchProgressBar = placeSearchProgressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The ConstraintLayout passed as rootView is the rootView, not the list or either image.
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is called on it.
     */
    @NonNull
    public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout's own root rather than
        // parent, which is the view bind needs. Parent still supplies layout parameters, and the
        // add is done by hand below.
        View root = inflater.inflate(R.layout.fragment_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLocationBinding bind(@NonNull View rootView) {
        // Each step stores the id before its search, so when a lookup returns null and breaks out
        // of the block, id still names the view that was missing.
        int id;
        missingId: {
            id = R.id.closeImageView;
            // findChildViewById searches the children of rootView, not rootView itself. For
            // example, if closeImageView and continueButton are found but markerImageView is not,
            // the block exits at that step with id equal to R.id.markerImageView, and the later
            // lookups never run.
            AppCompatImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            id = R.id.continueButton;
            AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.markerImageView;
            AppCompatImageView markerImageView = ViewBindings.findChildViewById(rootView, id);
            if (markerImageView == null) {
                break missingId;
            }

            id = R.id.myLocationButton;
            FloatingActionButton myLocationButton = ViewBindings.findChildViewById(rootView, id);
            if (myLocationButton == null) {
                break missingId;
            }

            id = R.id.placePredictionsRecyclerView;
            RecyclerView placePredictionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (placePredictionsRecyclerView == null) {
                break missingId;
            }

            id = R.id.placeSearchEditText;
            TextInputEditText placeSearchEditText = ViewBindings.findChildViewById(rootView, id);
            if (placeSearchEditText == null) {
                break missingId;
            }

            id = R.id.placeSearchHolder;
            LinearLayout placeSearchHolder = ViewBindings.findChildViewById(rootView, id);
            if (placeSearchHolder == null) {
                break missingId;
            }

            id = R.id.placeSearchProgressBar;
            ProgressBar placeSearchProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (placeSearchProgressBar == null) {
                break missingId;
            }

            // This line is reached only when all eight lookups succeeded; the arguments follow the
            // constructor's order.
            return new FragmentLocationBinding((ConstraintLayout) rootView, closeImageView, continueButton, markerImageView, myLocationButton, placePredictionsRecyclerView, placeSearchEditText, placeSearchHolder, placeSearchProgressBar);
        }
        // getResourceName turns the numeric id into its resource name for the message, and the
        // failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

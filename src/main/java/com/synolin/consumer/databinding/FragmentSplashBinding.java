/*
 * Binds the splash layout's Lottie animation view under a FrameLayout root, going from inflate
 * through bind to the private constructor.
 */
package com.synolin.consumer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.synolin.consumer.R;

/** Binds res/layout/fragment_splash.xml: the splash animation. */
public final class FragmentSplashBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    private FragmentSplashBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Only the animation view is looked up; starting or listening to the animation is left to
        // the holder.
        animationView = rootView.findViewById(R.id.animationView);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the root as the returned view, so bind can cast it.
        View root = inflater.inflate(R.layout.fragment_splash, parent, false);
        // Attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSplashBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless the root is a FrameLayout.
        return new FragmentSplashBinding((FrameLayout) rootView);
    }
}

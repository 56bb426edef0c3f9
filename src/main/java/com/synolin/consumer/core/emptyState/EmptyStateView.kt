/*
 * Frames an inflated empty-state layout holding an icon, title, message and button. The init block
 * binds the layout first, then routes each XML attribute through a property setter. Each setter
 * stores the resource ID and, when the ID is positive, loads it into the bound view. Setting the
 * properties later updates the content the same way.
 */
package com.synolin.consumer.core.emptyState

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.common.setVisibleIf
import com.synolin.consumer.R
import databinding.EmptyStateViewBinding

class EmptyStateView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs, 0) {
    companion object {
        /**
         * Zero stands for no resource, and the resource setters below skip any value that is not
         * positive.
         */
        const val NO_VALUE = 0
    }

    val binding: EmptyStateViewBinding

    @get: DrawableRes
    @setparam: DrawableRes
    var icon = NO_VALUE
        set(value) {
            field = value
            // A value of zero or less is stored but leaves the image as it was, so an earlier icon
            // stays shown.
            if (value > 0) {
                with(binding.emptyStateImageView) {
                    setImageResource(value)
                    setVisibleIf(true)
                }
            }
        }

    @get: StringRes
    @setparam: StringRes
    var titleText = NO_VALUE
        set(value) {
            field = value
            if (value > 0) {
                with(binding.emptyStateTitleTextView) {
                    setText(value)
                    setVisibleIf(true)
                }
            }
        }

    @get: StringRes
    @setparam: StringRes
    var messageText = NO_VALUE
        set(value) {
            field = value
            if (value > 0) {
                with(binding.emptyStateMessageTextView) {
                    setText(value)
                    setVisibleIf(true)
                }
            }
        }

    @get: StringRes
    @setparam: StringRes
    var buttonText = NO_VALUE
        set(value) {
            field = value
            // Only sets the label; showButton alone decides whether the button is visible.
            if (value > 0) {
                with(binding.emptyStateButton) {
                    setText(value)
                }
            }
        }

    @get: DrawableRes
    @setparam: DrawableRes
    var buttonBackground = NO_VALUE
        set(value) {
            field = value
            if (value > 0) {
                with(binding.emptyStateButton) {
                    setBackgroundResource(value)
                }
            }
        }

    var showButton = false
        set(value) {
            field = value
            // Passes the flag straight through, unlike the other setters, which only ever pass
            // true.
            binding.emptyStateButton.setVisibleIf(value)
        }

    init {
        // Must be assigned before the attribute reads below, because every setter uses binding.
        binding =
            EmptyStateViewBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.empty_state_view, this, false)
            )
        addView(binding.root)

        // Raises the view along the z axis by the default padding dimension, in pixels.
        z = context.resources.getDimension(R.dimen.padding_default)

        // Each index picks one entry of the EmptyStateView styleable array, and a missing
        // attribute reads as NO_VALUE or false.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EmptyStateView,
            0, 0
        ).apply {
            try {
                icon = getResourceId(2, NO_VALUE)
                titleText = getResourceId(5, NO_VALUE)
                messageText =
                    getResourceId(3, NO_VALUE)
                buttonText = getResourceId(1, NO_VALUE)
                buttonBackground = getResourceId(0, NO_VALUE)
                showButton = getBoolean(4, false)
            } finally {
                // Recycles the TypedArray even when a read throws.
                recycle()
            }
        }
    }

    /**
     * Replaces any earlier click listener on the button.
     */
    fun setButtonClickListener(listener: (view: View) -> Unit) {
        binding.emptyStateButton.setOnClickListener(listener)
    }
}

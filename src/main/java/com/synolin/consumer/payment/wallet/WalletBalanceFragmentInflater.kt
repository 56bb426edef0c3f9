/*
 * Builds the fragment's view binding by hand: it inflates the wallet balance layout, optionally
 * attaches it, then looks up each required child view in a fixed order. The lookups are nested, so
 * the first view that is not found short-circuits the whole chain to null. The shared missingId
 * variable, updated just before each lookup, records which view failed so the thrown error can
 * name it. WalletBalanceFragment passes this object to BaseBindingFragment as its inflater
 * function.
 */
package com.synolin.consumer.payment.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.synolin.consumer.R
import databinding.FragmentWalletBalanceBinding

object WalletBalanceFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWalletBalanceBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentWalletBalanceBinding {
        // The layout is inflated with attachToParent set to false so that inflate returns the
        // layout root itself rather than the parent; attaching is then done explicitly below.
        val root = inflater.inflate(R.layout.fragment_wallet_balance, parent, false)
        if (attachToParent) {
            // Throws if attaching is requested but no parent was given.
            parent!!.addView(root)
        }
        // Id of the first required view that could not be found, reported in the error
        var missingId = R.id.amountEditText
        // Each ?.let runs only when its lookup found the view, so a null at any level falls
        // through to the elvis branch, with missingId still naming the view at that level.
        return ViewBindings.findChildViewById<TextInputEditText>(root, R.id.amountEditText)
                ?.let { amountEditText ->
                    missingId = R.id.amountLayout
                    ViewBindings.findChildViewById<TextInputLayout>(root, R.id.amountLayout)
                            ?.let { amountLayout ->
                                missingId = R.id.amountTitleTextView
                                ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.amountTitleTextView)
                                        ?.let { amountTitleTextView ->
                                            missingId = R.id.continueButton
                                            ViewBindings.findChildViewById<AppCompatButton>(root, R.id.continueButton)
                                                    ?.let { continueButton ->
                                                        missingId = R.id.currencyTextView
                                                        ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.currencyTextView)
                                                                ?.let { currencyTextView ->
                                                                    val parentLayout = root as RelativeLayout
                                                                    missingId = R.id.separatorTopView
                                                                    ViewBindings.findChildViewById<View>(root, R.id.separatorTopView)
                                                                            ?.let { separatorTopView ->
                                                                                FragmentWalletBalanceBinding(
                                                                                        parentLayout,
                                                                                        amountEditText,
                                                                                        continueButton,
                                                                                        currencyTextView,
                                                                                        parentLayout
                                                                                )
                                                                            }
                                                                }
                                                    }
                                        }
                            }
                }
                ?: kotlin.run {
                    // For example, if currencyTextView is absent, missingId was last set to
                    // R.id.currencyTextView, and getResourceName turns it into the full
                    // package:id/currencyTextView form in the message.
                    throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                    root.resources.getResourceName(
                                            missingId
                                    )
                            )
                    )
                }
    }
}

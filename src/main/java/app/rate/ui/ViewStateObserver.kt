/*
 * Reacts to each Resource state of the rate-visit dialog. Loading shows the fragment's progress
 * and Success hides it. Failure also hides it, then inverts the favorite checkbox and shows the
 * error in a long Snackbar.
 */
package app.rate.ui

import android.graphics.Color
import android.widget.TextView
import app.common.valueOrDefault
import app.ui.base.Resource
import app.ui.base.ResourceState
import com.google.android.material.snackbar.Snackbar
import com.synolin.consumer.R
import com.synolin.consumer.shared.rate.RateVisitDialogFragment

class ViewStateObserver(private val fragment: RateVisitDialogFragment) : (Resource<*>) -> Unit {

    override fun invoke(it: Resource<*>): Unit = with(fragment) {
        val binding = requireBinding()

        @Suppress("UNCHECKED_CAST")
        when (it.state) {
            is ResourceState.Loading -> {
                updateLoading(true)
            }

            is ResourceState.Success -> {
                updateLoading(false)
            }

            is ResourceState.Failure -> {

                updateLoading(false)
                // Every failure inverts the favorite checkbox, whichever request it was that
                // failed.
                binding.favoriteServiceProviderCheckBox.isChecked = !binding.favoriteServiceProviderCheckBox.isChecked

                val defaultErrorMessage = getString(R.string.error_api_general)
                // The unchecked cast assumes that a failed Resource carries a String message, and
                // the general API error string is passed in as the default.
                val errorMessage = (it as Resource<String>).valueOrDefault(defaultErrorMessage)

                val rootView = view
                // view is null when the fragment has no view; then no message is shown, although
                // the checkbox has already been inverted.
                if (rootView != null) {
                    val snackbar = Snackbar.make(rootView, errorMessage, Snackbar.LENGTH_LONG)
                    val messageView = snackbar.view
                        .findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                    // Up to three lines of white text let longer messages show instead of being
                    // cut at the default limit.
                    messageView.maxLines = 3
                    messageView.setTextColor(Color.WHITE)
                    snackbar.show()
                }
            }
        }
    }
}

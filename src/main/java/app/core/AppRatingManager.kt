package app.core

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * Google Play's in-app review. The callback runs when the review flow ends, including when Play
 * skips the dialog; a failed request is only logged and runs nothing.
 */
class AppRatingManager {

    fun launchInAppReview(activity: Activity, updateShouldShowAppRateDialogValue: () -> Unit) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
                    .addOnCompleteListener { updateShouldShowAppRateDialogValue() }
            } else {
                Timber.e(Exception(task.exception?.localizedMessage ?: "App Rating Error"), "n/a")
            }
        }
    }
}

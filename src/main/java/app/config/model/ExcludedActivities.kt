/*
 * Lists three fully qualified activity class names as the default opt-out set, which OptOutConfig
 * copies in.
 */
package app.config.model

object ExcludedActivities {

    val defaultOptOutActivities: Set<String> = mutableSetOf(
        "com.moengage.pushbase.activities.PushTracker",
        "com.moengage.pushbase.activities.SnoozeTracker",
        "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"
    )
}

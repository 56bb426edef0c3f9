/*
 * Starts its activity name set with the default opt-out names; LinkedHashSet keeps them in
 * insertion order and drops duplicates.
 */
package app.config.model

class OptOutConfig {

    val activityNames: LinkedHashSet<String> = LinkedHashSet()

    init {
        activityNames.addAll(ExcludedActivities.defaultOptOutActivities)
    }

    override fun toString(): String {
        return "(optOutActivities=${emptySet<String>()}, activityNames=$activityNames)"
    }
}

/*
 * Holds carrier and device attribute tracking flags and turns the opted-out activity classes into
 * a set of their names.
 */
package app.config.model

class TrackingConfig(
    val isCarrierTrackingEnabled: Boolean,
    val isDeviceAttributeTrackingEnabled: Boolean,
    val optedOutActivities: Set<Class<*>>?
) {

    val optedOutActivityNames = LinkedHashSet<String>()

    /**
     * A null set leaves the names empty; classes are added in iteration order and a class listed
     * twice yields one name.
     */
    init {
        optedOutActivities?.forEach { activity ->
            optedOutActivityNames.add(activity.name)
        }
    }

    override fun toString(): String {
        return "(isCarrierTrackingEnabled=$isCarrierTrackingEnabled, isDeviceAttributeTrackingEnabled=$isDeviceAttributeTrackingEnabled, optedOutActivityNames=$optedOutActivityNames)"
    }
}

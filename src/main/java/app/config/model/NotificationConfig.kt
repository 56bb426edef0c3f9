/*
 * Bundles the small and large notification drawables, a color resource and two behavior flags, all
 * fixed at construction. The DrawableRes and ColorRes annotations let lint check that resource ids
 * of the right kind are passed. Its string form also reports large icon display as enabled in
 * every case.
 */
package app.config.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class NotificationConfig(
    @DrawableRes
    val smallIcon: Int,
    @DrawableRes
    val largeIcon: Int,
    @ColorRes
    val notificationColor: Int,
    val isMultipleNotificationInDrawerEnabled: Boolean,
    val isBuildingBackStackEnabled: Boolean
) {

    override fun toString(): String {
        return "(smallIcon=$smallIcon, largeIcon=$largeIcon, notificationColor=$notificationColor," +
            "isMultipleNotificationInDrawerEnabled=$isMultipleNotificationInDrawerEnabled," + " isBuildingBackStackEnabled=$isBuildingBackStackEnabled," +
            " isLargeIconDisplayEnabled=true)"
    }
}

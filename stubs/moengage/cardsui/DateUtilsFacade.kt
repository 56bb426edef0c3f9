// Stand-in: the cards UI's date helper as BasicViewHolder names it (DateUtils.formatTime), over
// cardsui/DateUtils.kt's formatTime.
package cardsui

import sdk.SdkInstance

internal object DateUtils {
    fun formatTime(sdkInstance: SdkInstance, time: Long) = cardsui.formatTime(sdkInstance, time)
}

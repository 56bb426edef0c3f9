// Stand-in for the MoEngage cards SDK's template widget (the MoEngage SDK is not served here):
// type/format 0/1 image (value = url), 1/2 header, 2/2 message, 3/3 button; the actions its tap runs.
package cardmodel

import cardaction.CardAction

data class BasicPayload(val type: Int, val format: Int, val value: String, val actions: List<CardAction>)

// Stand-in: the MoEngage cards SDK's names for a shown card's read state, as CardClickTracker sets it
// (read = clicked, new = not yet clicked), over model.CampaignState.isClicked.
package app.cards.log

import model.CampaignState
import model.CardTimes

internal val CardTimes.cardStateDetails get() = campaignState

internal var CampaignState.read: Boolean
    get() = isClicked
    set(value) { isClicked = value }

internal var CardTimes.isNew: Boolean
    get() = !campaignState.isClicked
    set(value) { campaignState.isClicked = !value }

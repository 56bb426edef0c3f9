/*
 * Holds the SdkInstance and log tag that card API calls share.
 */
package app.cards.sync

import core.SdkInstance

internal class CardsApiManager(val sdkInstance: SdkInstance) {
    internal val tag = "CardsCore_1.2.0_ApiManager"
}

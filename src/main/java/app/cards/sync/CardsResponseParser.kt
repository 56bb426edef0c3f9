package app.cards.sync

import logging.SdkLogger

/**
 * ResponseParser for network responses obtaining from RestClient
 */
internal class CardsResponseParser(val logger: SdkLogger) {
    /**
     * Tag printed in logs when parsing a sync response fails.
     */
    val tag = "CardsCore_1.2.0_ResponseParser"
}

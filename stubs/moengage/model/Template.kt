// Stand-in for the MoEngage cards SDK's card template model (the MoEngage SDK is not served here).
package model

import cardmodel.CardPayload

/** A card's look: its containers, as CardTemplateExtractor reads them from template_data. */
class Template(val containers: List<CardPayload>)

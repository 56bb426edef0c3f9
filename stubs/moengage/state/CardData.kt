// Stand-in name for the MoEngage cards SDK's shown card (the MoEngage SDK is not served here).
package state

typealias CardData = model.CardItem

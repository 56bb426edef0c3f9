// Stand-in name for the MoEngage cards SDK's Card (the MoEngage SDK is not served here).
package entity

typealias Card = model.Card

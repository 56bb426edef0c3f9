// Stand-in name for the MoEngage cards SDK's CardCategory (the MoEngage SDK is not served here).
package entity

typealias CardCategory = model.CardCategory

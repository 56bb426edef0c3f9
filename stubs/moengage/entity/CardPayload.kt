// Stand-in name for the MoEngage cards SDK's CardPayload (the MoEngage SDK is not served here).
package entity

typealias CardPayload = model.CardPayload

// Stand-in name for the MoEngage cards SDK's sync answer (the MoEngage SDK is not served here).
package entities

typealias SyncData = model.SyncData

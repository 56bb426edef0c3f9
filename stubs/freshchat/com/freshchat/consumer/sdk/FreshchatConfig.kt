// Stand-in for the Freshchat SDK's account settings (the Freshchat SDK is not served here).
package com.freshchat.consumer.sdk

class FreshchatConfig(val appId: String, val appKey: String) {
    var domain: String? = null
    var isCameraCaptureEnabled = false
    var isGallerySelectionEnabled = false
    var isResponseExpectationEnabled = true
    var isTeamMemberInfoVisible = false
}

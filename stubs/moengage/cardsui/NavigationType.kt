// Stand-in for the MoEngage cards SDK's navigation kinds (the MoEngage SDK is not served here).
package cardsui

/** EXTERNAL opens a url with ACTION_VIEW, WEBVIEW in MoEActivity, DEEP_LINK an activity class. */
enum class NavigationType { EXTERNAL, WEBVIEW, DEEP_LINK }

// Stand-in for an obfuscated MoEngage SDK holder (the MoEngage SDK is not served here): CardClickTracker
// keeps one and calls nothing on it.
package app.ui.dialogs

class AlertDialogs

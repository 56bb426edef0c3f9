// Stand-in for the MoEngage SDK's activity-start record (the MoEngage SDK is not served here).
package activity.log

/** [name]: the started activity's class name. */
class ActivityStartInfo(val name: String)

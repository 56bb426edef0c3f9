// Stand-in for the MoEngage SDK's data-sync settings type (the MoEngage SDK is not served here); InstanceConfig only holds one.
package app.attribution

class SyncPolicy

// Stand-in for the MoEngage SDK's integration record (the MoEngage SDK is not served here); InstanceConfig only lists them.
package app.model

class Integration

// Stand-in: the MoEngage SDK instance under this copy's package name (see app.model.SdkInstance).
package sdk

typealias SdkInstance = app.model.SdkInstance

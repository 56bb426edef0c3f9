// Stand-in: the MoEngage SDK instance under this copy's package name (see app.model.SdkInstance).
package app.sdk

typealias SdkInstance = app.model.SdkInstance

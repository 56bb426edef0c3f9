// Stand-in: the MoEngage SDK instance's id holder (see app.model.SdkInstance.Config).
package core.config

typealias InstanceMeta = app.model.SdkInstance.Config

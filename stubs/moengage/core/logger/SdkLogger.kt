// Stand-in: the MoEngage SDK logger under this copy's package name (see logging.SdkLogger).
package core.logger

typealias SdkLogger = logging.SdkLogger

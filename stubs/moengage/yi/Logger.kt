// Stand-in: the MoEngage SDK logger under this copy's package name (see logging.SdkLogger).
package yi

typealias Logger = logging.SdkLogger

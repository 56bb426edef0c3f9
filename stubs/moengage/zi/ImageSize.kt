// Stand-in: the MoEngage SDK image size under this copy's package name (see sdk.ImageSize).
package zi

typealias ImageSize = sdk.ImageSize

// Stand-in for the MoEngage SDK's image size (the MoEngage SDK is not served here), in pixels.
package sdk

data class ImageSize(val width: Int, val height: Int)

// Stand-in: Glide's DownsampleStrategy under the name this copy imports.
package g0

typealias i_2 = com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

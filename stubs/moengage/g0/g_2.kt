// Stand-in: Glide's CenterCrop under the name this copy imports.
package g0

typealias g_2 = com.bumptech.glide.load.resource.bitmap.CenterCrop

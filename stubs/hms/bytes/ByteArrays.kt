// Stand-in for Huawei KFS's byte-array helper (KFS is not served here): a copy, empty for null.
package bytes

object ByteArrays {
    @JvmStatic
    fun copy(data: ByteArray?): ByteArray = data?.copyOf() ?: ByteArray(0)
}

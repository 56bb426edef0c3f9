// Stand-in for Huawei KFS's cipher algorithms (KFS is not served here): each names its JCE
// transformation; an unknown one names none, so a cipher for it can't be had.
package crypto

enum class CipherAlgorithm(@JvmField val transformation: String) {
    UNKNOWN(""),
}

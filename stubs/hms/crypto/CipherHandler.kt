// Stand-in for Huawei KFS's cipher step (KFS is not served here): takes the data, then encrypts it.
package crypto

import com.huawei.wisesecurity.kfs.exception.CryptoException

interface CipherHandler {
    @Throws(CryptoException::class)
    fun withData(data: ByteArray): CipherHandler

    @Throws(CryptoException::class)
    fun encrypt(): ByteArray
}

// Stand-in for Huawei KFS's exceptions (KFS is not served here): a failed bean check, a failed
// cipher call, a bad parameter.
package com.huawei.wisesecurity.kfs.exception

class KfsValidationException(message: String?) : Exception(message)

class CryptoException(message: String?) : Exception(message)

class ParamException(message: String?) : Exception(message)

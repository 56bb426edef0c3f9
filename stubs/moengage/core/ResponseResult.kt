// Stand-in for the MoEngage SDK's network call result (the MoEngage SDK is not served here).
package core

sealed class ResponseResult<out T>

class Success<out T>(val data: T) : ResponseResult<T>()

class Failure(val data: Any? = null) : ResponseResult<Nothing>()

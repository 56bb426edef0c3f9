// Stand-in for the MoEngage SDK's HTTP client (the MoEngage SDK is not served here): sends the
// request's JSON with HttpURLConnection, without compression or encryption.
package rest

import app.model.SdkInstance
import java.net.HttpURLConnection
import java.net.URL

sealed class RestResponse

class RestSuccess(val body: String) : RestResponse()

class RestError(val code: Int, val body: String) : RestResponse()

class RestClient(private val request: RequestParams, private val sdkInstance: SdkInstance) {
    /** Request type 1 is a GET, any other a POST; a 2xx answer is a success. */
    fun execute(): RestResponse {
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = if (request.requestType == 1) "GET" else "POST"
            connection.connectTimeout = request.timeout * 1000
            connection.readTimeout = request.timeout * 1000
            connection.setRequestProperty("Content-Type", request.contentType)
            request.params.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            request.payload?.let { payload ->
                connection.doOutput = true
                connection.outputStream.use { it.write(payload.toString().toByteArray()) }
            }
            val code = connection.responseCode
            val body = (if (code in 200..299) connection.inputStream else connection.errorStream)
                ?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
            sdkInstance.logger.log { "RestClient ${request.uri} : $code" }
            return if (code in 200..299) RestSuccess(body) else RestError(code, body)
        } finally {
            connection.disconnect()
        }
    }
}

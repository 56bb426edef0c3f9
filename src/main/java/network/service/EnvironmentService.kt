package network.service

/**
 * The server environment the app talks to: the stored base URL, blank until one is chosen.
 */
interface EnvironmentService {
    val environmentBaseUrl: String
    fun setEnvironmentBaseUrl(baseUrl: String?)
}

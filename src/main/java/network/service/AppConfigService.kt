package network.service

/**
 * Service for app-level configuration and metadata
 */
interface AppConfigService {
    /**
     * Get the device's advertising id, null when it is unknown
     */
    suspend fun getAppConfig(): String?
}

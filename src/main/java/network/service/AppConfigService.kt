package network.service

/**
 * Service for app-level configuration and metadata
 */
interface AppConfigService {
    /**
     * Get app configuration
     */
    suspend fun getAppConfig(): Result<Any?>
}

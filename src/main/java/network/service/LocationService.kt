package network.service

/**
 * Service for location-based operations
 */
interface LocationService {
    /**
     * Gets detailed location information
     *
     * @return Result containing detailed location information
     */
    suspend fun getLocationDetails(params: String): Result<Any?>
}

/*
 * Exposes a LocationService, named packageRepository, as its only property.
 */
package usecase

import network.service.LocationService

class PackageUseCases(
    val packageRepository: LocationService
)

package network.service

import com.synolin.consumer.domain.model.verticals.CreateVerticalPackageRequestBody

/**
 * A single-call contract whose success value is an untyped Any?.
 */
interface VerticalPackageService {
    suspend fun createVerticalPackage(body: CreateVerticalPackageRequestBody): Result<Any?>
}

/*
 * Holds one address suggestion with optional coordinates and two origin flags.
 */
package com.synolin.consumer.domain.model.address

data class PlacePrediction(
    var id: String,
    var title: String?,
    var details: String?,
    var lat: Double? = null,
    var lon: Double? = null,
    var isUserAddress: Boolean = false,
    var isRecentSearch: Boolean = false
) {
    /**
     * Mutates this instance instead of returning a copy.
     */
    fun markRecentSearch() {
        this.isRecentSearch = true
    }
}

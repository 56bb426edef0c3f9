// Stand-in for HMS Site Kit's place, com.huawei.hms:site (HMS is not served here). The stand-in
// search service makes the id from the coordinates, "lat,lng", so a detail search can find it again.
package com.huawei.hms.site.api.model

class Site(
    val siteId: String,
    val name: String,
    val formatAddress: String,
    val location: Coordinate,
    val address: AddressDetail?,
)

// Stand-in for HMS Site Kit's nearby request, com.huawei.hms:site (HMS is not served here). Pages
// count from 1.
package com.huawei.hms.site.api.model

class NearbySearchRequest {
    var location: Coordinate? = null
    var pageIndex: Int? = null
    var pageSize: Int? = null
}

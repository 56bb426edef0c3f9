// Stand-in for HMS Site Kit's nearby answer, com.huawei.hms:site (HMS is not served here): the
// sites of the requested page.
package com.huawei.hms.site.api.model

class NearbySearchResponse(val sites: List<Site>)

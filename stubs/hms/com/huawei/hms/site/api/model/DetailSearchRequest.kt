// Stand-in for HMS Site Kit's detail request, com.huawei.hms:site (HMS is not served here).
package com.huawei.hms.site.api.model

class DetailSearchRequest {
    var siteId: String? = null
}

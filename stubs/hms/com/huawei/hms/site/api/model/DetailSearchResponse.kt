// Stand-in for HMS Site Kit's detail answer, com.huawei.hms:site (HMS is not served here); no site
// when nothing is found at the id.
package com.huawei.hms.site.api.model

class DetailSearchResponse(val site: Site?)

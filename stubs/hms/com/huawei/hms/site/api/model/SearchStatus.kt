// Stand-in for HMS Site Kit's error status, com.huawei.hms:site (HMS is not served here).
package com.huawei.hms.site.api.model

class SearchStatus(val errorMessage: String)

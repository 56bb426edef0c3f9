// Stand-in for HMS Site Kit's autocomplete answer, com.huawei.hms:site (HMS is not served here).
package com.huawei.hms.site.api.model

class QueryAutocompleteResponse(val sites: List<Site>)

// Stand-in for HMS Site Kit's autocomplete request, com.huawei.hms:site (HMS is not served here).
package com.huawei.hms.site.api.model

class QueryAutocompleteRequest {
    var query: String? = null
}

// Stand-in for HMS Site Kit's search service, com.huawei.hms:site (HMS is not served here).
package com.huawei.hms.site.api

import com.huawei.hms.site.api.model.DetailSearchRequest
import com.huawei.hms.site.api.model.DetailSearchResponse
import com.huawei.hms.site.api.model.NearbySearchRequest
import com.huawei.hms.site.api.model.NearbySearchResponse
import com.huawei.hms.site.api.model.QueryAutocompleteRequest
import com.huawei.hms.site.api.model.QueryAutocompleteResponse

/**
 * Declares three searches; Site Kit's interface also has textSearch and querySuggestion.
 */
interface SearchService {
    fun detailSearch(request: DetailSearchRequest, listener: SearchResultListener<DetailSearchResponse>)
    fun nearbySearch(request: NearbySearchRequest, listener: SearchResultListener<NearbySearchResponse>)
    fun queryAutocomplete(request: QueryAutocompleteRequest, listener: SearchResultListener<QueryAutocompleteResponse>)
}

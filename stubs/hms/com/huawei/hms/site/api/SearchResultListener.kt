// Stand-in for HMS Site Kit's result listener, com.huawei.hms:site (HMS is not served here). One
// of the two methods is called once per search, on the main thread.
package com.huawei.hms.site.api

import com.huawei.hms.site.api.model.SearchStatus

interface SearchResultListener<T> {
    fun onSearchResult(results: T?)
    fun onSearchError(status: SearchStatus)
}

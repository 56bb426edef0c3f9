// Stand-in for the Google Places SDK's autocomplete request (only Places 6.x is served, and it
// needs Compose and Kotlin 2.4).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.TypeFilter

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val typeFilter: TypeFilter?,
    val sessionToken: AutocompleteSessionToken?,
) {
    /**
     * Unlike the Places SDK's builder, this one sets no location bias, restriction or countries.
     */
    class Builder internal constructor() {
        private var query: String? = null
        private var typeFilter: TypeFilter? = null
        private var sessionToken: AutocompleteSessionToken? = null

        fun setQuery(query: String?): Builder = apply { this.query = query }
        fun setTypeFilter(typeFilter: TypeFilter?): Builder = apply { this.typeFilter = typeFilter }
        fun setSessionToken(sessionToken: AutocompleteSessionToken?): Builder = apply { this.sessionToken = sessionToken }
        fun build() = FindAutocompletePredictionsRequest(query, typeFilter, sessionToken)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

// Stand-in for the Google Places SDK's session token (only Places 6.x is served, and it needs
// Compose and Kotlin 2.4).
package com.google.android.libraries.places.api.model

import java.util.UUID

class AutocompleteSessionToken private constructor(private val token: String) {
    override fun toString() = token

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}

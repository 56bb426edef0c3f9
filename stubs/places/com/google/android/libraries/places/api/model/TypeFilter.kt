// Stand-in for the Google Places SDK's place-type filter (only Places 6.x is served, and it needs
// Compose and Kotlin 2.4).
package com.google.android.libraries.places.api.model

enum class TypeFilter { ESTABLISHMENT }

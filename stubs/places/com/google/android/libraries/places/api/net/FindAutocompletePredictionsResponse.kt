// Stand-in for the Google Places SDK's autocomplete answer (only Places 6.x is served, and it
// needs Compose and Kotlin 2.4).
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction

class FindAutocompletePredictionsResponse internal constructor(val autocompletePredictions: List<AutocompletePrediction>)

// Stand-in for the Google Places SDK's prediction (only Places 6.x is served, and it needs Compose
// and Kotlin 2.4). The style for matched text is not applied.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.style.CharacterStyle

class AutocompletePrediction internal constructor(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
) {
    fun getPrimaryText(matchStyle: CharacterStyle?) = SpannableString(primaryText)
    fun getSecondaryText(matchStyle: CharacterStyle?) = SpannableString(secondaryText)
}

/*
 * Pairs a title with a drawable resource ID for one start-screen entry.
 */
package onboarding

import androidx.annotation.DrawableRes

data class StartScreenItem(
	val title: String,
	@DrawableRes val imageId: Int
)

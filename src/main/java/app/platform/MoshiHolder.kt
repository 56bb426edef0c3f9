/*
 * Exposes an injected Moshi instance through one injectable holder class.
 */
package app.platform

import com.squareup.moshi.Moshi
import javax.inject.Inject

class MoshiHolder @Inject constructor(val moshi: Moshi)

/*
 * Pairs the fragment shown in a tab with its title.
 */
package app.bookings.tabs

import androidx.fragment.app.Fragment

internal data class BookingsTab(val fragment: Fragment, val title: String)

/*
 * Lists the tab values a deep link can carry, including NONE.
 */
package com.synolin.consumer.domain.model

enum class DeepLinkTab {
    HOME, MY_BOOKINGS, PROFILE, NONE
}

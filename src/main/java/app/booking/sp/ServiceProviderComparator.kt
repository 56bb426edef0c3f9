/*
 * Sorts the Any entry ahead of every other provider; two entries with equal isAny compare as 0.
 */
package app.booking.sp

import com.synolin.consumer.booking.model.ServiceProvider

class ServiceProviderComparator : Comparator<ServiceProvider> {

    override fun compare(spOne: ServiceProvider, spTwo: ServiceProvider) =
            compareValues(spTwo.isAny, spOne.isAny)
}

package app.common

import com.synolin.consumer.booking.model.PackageDetails
import com.synolin.consumer.domain.model.booking.TotalWorkItem
import com.synolin.consumer.domain.model.booking.WeekDay
import com.synolin.consumer.domain.model.region.FullPackageData

/**
 * The package as the schedule screen takes it. A visit lasts the package's hours; week days are
 * matched by name, ignoring case, and unknown ones are left out; work item prices and quantities
 * arrive as strings, and an unparsable one counts as 0.
 */
fun FullPackageData.toPackageDetails() = with(packageData) {
    PackageDetails(
        availableFrom = availableFrom,
        availableTo = availableTo,
        currency = currency.orEmpty(),
        description = description,
        caption = caption,
        durationWeeksCount = durationWeeksCount,
        daysPerWeek = (occurrencesPerSps / (durationWeeksCount?.takeIf { it != 0 } ?: 1)).coerceAtLeast(1),
        id = id,
        interval = interval,
        isHotDeal = isHotDeal,
        allowBnpl = allowBnpl,
        isFlexi = isFlexi,
        name = name,
        occurrences = occurrences ?: 1,
        packageOriginalPrice = packageOriginalPrice,
        spsCount = spsCount ?: 1,
        totalPrice = totalPrice,
        visitDuration = hours,
        weekDays = weekDays.orEmpty().mapNotNull { day -> WeekDay.values().firstOrNull { it.name.equals(day, ignoreCase = true) } },
        totalWorkItems = packageWorkItems.orEmpty().map {
            TotalWorkItem(
                id = it.id?.toLongOrNull(),
                name = it.name,
                default = it.default == "1",
                price = it.price?.toDoubleOrNull() ?: 0.0,
                quantity = it.quantity?.toDoubleOrNull(),
                total = it.priceTotal ?: 0.0
            )
        },
        serviceFee = serviceFee ?: 0.0,
        taxAmount = taxAmount ?: 0.0,
        taxPercentage = taxPercentage,
        isCleaning = isCleaning,
        vertical = vertical,
        subVertical = subVertical,
        successImage = successImage,
        workItemFilters = workItemFilters
    )
}

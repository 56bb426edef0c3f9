package app.bookings.unrated

import com.synolin.consumer.domain.model.region.FullPackageData

// orders packages with a sort label first, then pinned ones, then featured ones
object PackageComparator:
    Function2<FullPackageData, FullPackageData, Int> {

    override fun invoke(
        a: FullPackageData,
        b: FullPackageData
    ): Int = when {
        // The earlier tier is placed first. Packages in the same tier, or matching no tier,
        // compare equal.
        a.packageData.sortLabel() != null -> if (b.packageData.sortLabel() != null) 0 else -1

        b.packageData.sortLabel() != null -> 1

        // A null isPinned counts as not pinned.
        a.packageData.isPinned() == true -> if (b.packageData.isPinned() == true) 0 else -1

        b.packageData.isPinned() == true -> 1

        a.packageData.isFeatured() -> if (b.packageData.isFeatured()) 0 else -1

        b.packageData.isFeatured() -> 1

        else -> 0
    }
}

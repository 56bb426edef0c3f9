/*
 * Handles a click on a vertical package row. A VerticalPackageData with a non-null id becomes the
 * view model's selected package. A VerticalPackageRequestData for it is serialized to JSON with
 * the view model's Moshi, Base64-encoded from UTF-8 bytes and offered to
 * createVerticalPackageRequestActor. A null id does nothing.
 */
package app.packages.adapter

import android.util.Base64
import com.synolin.consumer.booking.verticals.digital.VerticalPackagesFragment
import com.synolin.consumer.domain.model.verticals.VerticalPackageData
import com.synolin.consumer.domain.model.verticals.VerticalPackageRequestData
import java.nio.charset.StandardCharsets

class VerticalPackageSelectHandler(private val fragment: VerticalPackagesFragment) :
    (Any) -> Unit {
    override fun invoke(packageObject: Any) {
        (packageObject as VerticalPackageData).id?.let {
            val packageId = it.toInt()
            fragment.viewModel.apply {
                selectedPackageId = packageId
                val jsonEncodedRequest =
                    this.moshiHolder.moshi.adapter(
                        VerticalPackageRequestData::class.java
                    ).toJson(
                        VerticalPackageRequestData(packageId)
                    )
                // Base64.DEFAULT wraps long output and ends it with a newline, so the sent string
                // carries those line breaks.
                val base64EncodedRequest =
                    Base64.encodeToString(
                        jsonEncodedRequest.toByteArray(StandardCharsets.UTF_8),
                        Base64.DEFAULT
                    )
                createVerticalPackageRequestActor.trySend(base64EncodedRequest)
            }

        }
    }
}

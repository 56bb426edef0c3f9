// Shared by the stand-ins that answer place searches from the platform Geocoder (stubs/hms site
// search and stubs/places): waits for the Geocoder's answer on the calling background thread.
package stubs.geocoder

import android.location.Address
import android.location.Geocoder
import android.os.Build
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

private const val GEOCODER_TIMEOUT_SECONDS = 30L

/**
 * The Geocoder's answer: through the listener API from Android 13, as the blocking calls are
 * deprecated there, else through the blocking calls.
 */
fun geocode(listen: (Geocoder.GeocodeListener) -> Unit, block: () -> List<Address>?): List<Address> {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return block().orEmpty()
    val done = CountDownLatch(1)
    var found: List<Address> = emptyList()
    var error: String? = null
    listen(object : Geocoder.GeocodeListener {
        override fun onGeocode(addresses: MutableList<Address>) { found = addresses; done.countDown() }
        override fun onError(message: String?) { error = message ?: "geocoder failed"; done.countDown() }
    })
    if (!done.await(GEOCODER_TIMEOUT_SECONDS, TimeUnit.SECONDS)) throw IOException("geocoder timed out")
    error?.let { throw IOException(it) }
    return found
}

// Stand-in for the MoEngage SDK's core helpers that the cards UI calls (the MoEngage SDK is not served here).
package coreutils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.model.SdkInstance
import java.net.URL
import java.security.MessageDigest

object StringUtils {
    /** The SDK's guard before an action: the instance must be registered. */
    fun checkInit(sdkInstance: SdkInstance) =
        check(app.sdk.SdkInstanceManager.getInstance(sdkInstance.config.appId) != null) { "SDK not initialised" }

    fun toUri(url: String): Uri = Uri.parse(url)

    /** The uri with each pair added as a query parameter. */
    fun buildUri(uri: Uri, kvPairs: Map<String, Any>): Uri =
        uri.buildUpon().apply { kvPairs.forEach { (key, value) -> appendQueryParameter(key, value.toString()) } }.build()

    fun isWebViewEnabled(context: Context) = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)

    fun downloadBitmap(url: String): Bitmap? = URL(url).openStream().use { BitmapFactory.decodeStream(it) }

    /** A file name for an image url: its MD5 in hex. */
    fun getFileName(url: String) =
        MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}

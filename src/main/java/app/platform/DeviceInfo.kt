/*
 * Thin wrapper over an injected Context; getString resolves resource ids through it.
 */
package app.platform

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.annotation.StringRes
import javax.inject.Inject

/** Provides the device's Android id and string resources.  */
@SuppressLint("HardwareIds")
class DeviceInfo @Inject constructor(val context: Context) {

    /**
     * Queried afresh on every read, and null when no value is stored.
     */
    val androidId: String?
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getString(@StringRes resId: Int): String = context.getString(resId)
}

/*
 * Fetches LocaleHelper from Koin through the given callbacks, with no qualifier or parameters,
 * each time it is invoked.
 */
package com.synolin.consumer.profile

import android.content.ComponentCallbacks
import app.core.LocaleHelper
import org.koin.android.ext.android.getKoin

class ServiceLookup(private val callbacks: ComponentCallbacks) : () -> LocaleHelper {
    override fun invoke(): LocaleHelper =
        callbacks.getKoin().get(
            LocaleHelper::class,
            null,
            null,
        )
}

/*
 * Each call resolves a fresh LocaleHelper lookup from the Koin container reachable through the
 * wrapped component.
 */
package com.synolin.consumer.auth.verify

import android.content.ComponentCallbacks
import app.core.LocaleHelper
import org.koin.android.ext.android.getKoin

class RegionServiceLazy(private val component: ComponentCallbacks) : () -> LocaleHelper {
    override fun invoke(): LocaleHelper =
        component.getKoin().get(LocaleHelper::class)
}

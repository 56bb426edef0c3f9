package com.synolin.consumer.profile

import android.content.ComponentCallbacks
import app.core.LocaleHelper

class ServiceLookup(private val callbacks: ComponentCallbacks) : () -> LocaleHelper {
    /**
     * Looks up LocaleHelper by class, with both other arguments null.
     */
    override fun invoke(): LocaleHelper =
        cs.d_2.h(callbacks).a(
            null,
            LocaleHelper::class,
            null,
        )
}

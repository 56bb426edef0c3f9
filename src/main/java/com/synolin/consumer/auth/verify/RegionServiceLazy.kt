package com.synolin.consumer.auth.verify

import android.content.ComponentCallbacks
import app.core.LocaleHelper
import scopes.ComponentScopes

class RegionServiceLazy(private val component: ComponentCallbacks) : () -> LocaleHelper {
    /**
     * Looks up LocaleHelper in the scope tied to this component. Reached once, through the
     * fragment's lazy delegate.
     */
    override fun invoke(): LocaleHelper =
        ComponentScopes.scopeOf(component).get(null, LocaleHelper::class, null)
}

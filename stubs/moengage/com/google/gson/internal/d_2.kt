// Stand-in for the MoEngage cards SDK's base of its widget styles (WidgetStyle; the SDK is not
// served here) under the R8 name that app/ui/styles extend: `a` is the widget's background colour.
package com.google.gson.internal

open class d_2(@JvmField val a: String)

// Stand-in for MoEngage push-base's LaterDialog fragment (the MoEngage SDK is not served here): its log texts only.
package com.moengage.pushbase.internal.fragments

class LaterDialogFragment {
    companion object {
        @JvmStatic
        fun n() = "PushBase_LaterDialogFragment onDismiss() : "
    }
}

// Stand-in for MoEngage push-base's TimePicker fragment (the MoEngage SDK is not served here): its log texts only.
package com.moengage.pushbase.internal.fragments

class TimePickerFragment {
    companion object {
        @JvmStatic
        fun o() = "PushBase_TimePickerFragment onCreateDialog() : "
        @JvmStatic
        fun n() = "PushBase_TimePickerFragment onDismiss() : "
    }
}

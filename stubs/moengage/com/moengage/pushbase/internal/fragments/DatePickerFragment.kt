// Stand-in for MoEngage push-base's DatePicker fragment (the MoEngage SDK is not served here): its log texts only.
package com.moengage.pushbase.internal.fragments

class DatePickerFragment {
    companion object {
        @JvmStatic
        fun o() = "PushBase_DatePickerFragment onCreateDialog() : "
    }
}

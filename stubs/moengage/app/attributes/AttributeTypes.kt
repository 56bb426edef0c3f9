// Stand-in for the MoEngage SDK's attribute types (the MoEngage SDK is not served here).
package app.attributes

import java.util.Date

enum class AttributeTypes {
    GENERAL, TIMESTAMP;

    companion object {
        fun typeOf(value: Any): AttributeTypes = if (value is Date) TIMESTAMP else GENERAL
    }
}

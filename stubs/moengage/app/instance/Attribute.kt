// Stand-in for the MoEngage SDK's user attribute (the MoEngage SDK is not served here).
package app.instance

import app.attributes.AttributeTypes

class Attribute(val name: String, val value: Any, val type: AttributeTypes)

// Stand-in for the MoEngage SDK's request errors (the MoEngage SDK is not served here).
package com.moengage.core.internal.rest.exceptions

class UTF8EncodingException : Exception()

// Stand-in for the MoEngage SDK's request errors (the MoEngage SDK is not served here).
package com.moengage.core.internal.rest.exceptions

class InvalidRequestException : Exception("A GET request cannot carry a body")

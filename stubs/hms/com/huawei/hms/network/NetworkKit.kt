// Stand-in for HMS Network Kit's entry point (Network Kit is not served here): only its
// initialisation callback type.
package com.huawei.hms.network

class NetworkKit {
    abstract class Callback
}

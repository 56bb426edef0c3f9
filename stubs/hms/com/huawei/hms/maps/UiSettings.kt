// Stand-in for Huawei Map Kit's UI settings, com.huawei.hms:maps (HMS is not served here): holds the
// map toolbar switch (the stand-in map draws no toolbar).
package com.huawei.hms.maps

class UiSettings internal constructor() {
    var isMapToolbarEnabled: Boolean = true
}

// Stand-in for HMS Location Kit's settings answer, com.huawei.hms:location (HMS is not served
// here). Its callers only need to know that the check passed.
package com.huawei.hms.location

class LocationSettingsResponse internal constructor()

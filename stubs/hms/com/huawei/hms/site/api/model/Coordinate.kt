// Stand-in for HMS Site Kit's coordinate, com.huawei.hms:site (HMS is not served here).
package com.huawei.hms.site.api.model

class Coordinate(val lat: Double, val lng: Double)

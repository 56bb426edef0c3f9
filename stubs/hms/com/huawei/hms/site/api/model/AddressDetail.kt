// Stand-in for HMS Site Kit's structured address, com.huawei.hms:site (HMS is not served here).
package com.huawei.hms.site.api.model

class AddressDetail(val locality: String?, val subLocality: String?, val adminArea: String?, val country: String?)

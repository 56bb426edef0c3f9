// Stand-in for HMS Network Kit's REST client GET marker (Network Kit is not served here).
package com.huawei.hms.network.restclient.anno

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class GET

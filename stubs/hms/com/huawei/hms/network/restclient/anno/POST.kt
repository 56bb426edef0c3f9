// Stand-in for HMS Network Kit's REST client POST marker (Network Kit is not served here).
package com.huawei.hms.network.restclient.anno

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class POST

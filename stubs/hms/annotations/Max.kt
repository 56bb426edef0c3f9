// Stand-in for Huawei KFS's Max constraint (KFS is not served here): the value is at most `value`.
package annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Max(val value: Long)

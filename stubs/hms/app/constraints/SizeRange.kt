// Stand-in for Huawei KFS's Size constraint (KFS is not served here): a length or element count
// from min to max, both included.
package app.constraints

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SizeRange(val min: Int = 0, val max: Int = Int.MAX_VALUE)

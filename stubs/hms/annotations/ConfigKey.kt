// Stand-in for Huawei location-kit's config-field annotation (HMS is not served here): names the key a field is read from.
package annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ConfigKey(val value: String)

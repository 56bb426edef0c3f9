// Stand-in for the MoEngage SDK's base of its data records (the MoEngage SDK is not served here): one value,
// the account record. location/report/TypedHolder.kt (kind 14) is its R8 merge with other SDK classes,
// final and not generic, so the in-app data extends this instead.
package account

open class BaseData<T>(@JvmField val value: T)

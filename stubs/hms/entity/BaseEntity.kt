// Stand-in for Huawei location-kit's config entity base (HMS is not served here); ConfigStore's entity extends it.
package entity

open class BaseEntity

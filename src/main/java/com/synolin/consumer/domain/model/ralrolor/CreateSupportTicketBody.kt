/*
 * Request body for creating a support ticket, mapping camel-case properties to snake-case JSON
 * keys. Only description, type, priority and customFields may be null. No field has a default, so
 * every one of them must be passed when the object is built.
 */
package com.synolin.consumer.domain.model.ralrolor

import com.squareup.moshi.Json

data class CreateSupportTicketBody(
    @Json(name = "requester_id")
    var requesterId: Long,
    @Json(name = "name")
    var name: String,
    @Json(name = "email")
    var email: String,
    @Json(name = "phone")
    var phone: String,
    @Json(name = "unique_external_id")
    var uniqueExternalId: String,
    @Json(name = "subject")
    var subject: String,
    @Json(name = "description")
    var description: String?,
    @Json(name = "type")
    var type: String?,
    @Json(name = "status")
    var status: Int,
    @Json(name = "priority")
    var priority: Int?,
    @Json(name = "source")
    var source: Int,
    @Json(name = "responder_id")
    var responderId: Long,
    @Json(name = "custom_fields")
    var customFields: CustomFields?,
)

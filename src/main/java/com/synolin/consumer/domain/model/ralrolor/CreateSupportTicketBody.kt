package com.synolin.consumer.domain.model.ralrolor

import com.squareup.moshi.Json as k_2

/**
 * Only description, type, priority and customFields may be null; status, source and both ids must
 * always be supplied.
 */
data class CreateSupportTicketBody(
    @k_2(name = "requester_id")
    var requesterId: Long,
    @k_2(name = "name")
    var name: String,
    @k_2(name = "email")
    var email: String,
    @k_2(name = "phone")
    var phone: String,
    @k_2(name = "unique_external_id")
    var uniqueExternalId: String,
    @k_2(name = "subject")
    var subject: String,
    @k_2(name = "description")
    var description: String?,
    @k_2(name = "type")
    var type: String?,
    @k_2(name = "status")
    var status: Int,
    @k_2(name = "priority")
    var priority: Int?,
    @k_2(name = "source")
    var source: Int,
    @k_2(name = "responder_id")
    var responderId: Long,
    @k_2(name = "custom_fields")
    var customFields: CustomFields?,
)

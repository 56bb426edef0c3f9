/*
 * Carries Facebook profile fields and token as read-only values.
 */
package com.synolin.consumer.domain.model.auth

class FacebookUserInfo (
    val email: String,
    val name: String,
    val method : String,
    val fbToken: String,
    val fbId: String
)

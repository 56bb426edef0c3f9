/*
 * Runtime-retained Moshi qualifier that makes Moshi use an adapter registered for this annotation.
 */
package com.synolin.consumer.domain.model

import com.squareup.moshi.JsonQualifier

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class BooleanString

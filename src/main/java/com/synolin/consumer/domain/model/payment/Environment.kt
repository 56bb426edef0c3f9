/*
 * Plain enum constants naming the environments DEV, STAGING, LIVE and FEATER.
 */
package com.synolin.consumer.domain.model.payment

enum class Environment { DEV, STAGING, LIVE, FEATER }

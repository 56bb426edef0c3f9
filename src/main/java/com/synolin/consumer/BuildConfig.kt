package com.synolin.consumer

/**
 * What the Android Gradle plugin would generate; the Maven build writes no BuildConfig.
 */
object BuildConfig {
    const val APPLICATION_ID = "com.synolin.consumer"
}
